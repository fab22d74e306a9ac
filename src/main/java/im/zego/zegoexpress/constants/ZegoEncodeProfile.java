/*
 * Four encoder profile choices with codes 0 to 3, matching declaration order, read via value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoEncodeProfile {
    DEFAULT(0),
    BASELINE(1),
    MAIN(2),
    HIGH(3);

    private int value;

    private ZegoEncodeProfile(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
