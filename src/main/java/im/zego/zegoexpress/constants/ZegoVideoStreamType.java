/*
 * Three video stream sizes with codes 0 to 2, and DEFAULT is 0.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoStreamType {
    DEFAULT(0),
    SMALL(1),
    BIG(2);

    private int value;

    private ZegoVideoStreamType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
