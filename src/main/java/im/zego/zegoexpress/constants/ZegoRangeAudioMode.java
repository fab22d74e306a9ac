/*
 * Two range audio modes, WORLD as 0 and TEAM as 1, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoRangeAudioMode {
    WORLD(0),
    TEAM(1);

    private int value;

    private ZegoRangeAudioMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
