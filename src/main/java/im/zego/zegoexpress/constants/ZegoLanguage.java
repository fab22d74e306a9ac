/*
 * Two languages, ENGLISH as 0 and CHINESE as 1, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoLanguage {
    ENGLISH(0),
    CHINESE(1);

    private int value;

    private ZegoLanguage(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
