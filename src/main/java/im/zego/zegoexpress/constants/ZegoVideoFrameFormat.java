/*
 * Five pixel formats with codes 1 to 5, and UNKNOWN is 0; value() gives each code.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormat {
    UNKNOWN(0),
    I420(1),
    NV12(2),
    NV21(3),
    BGRA32(4),
    RGBA32(5);

    private int value;

    private ZegoVideoFrameFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
