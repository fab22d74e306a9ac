/*
 * UNKNOWN uses code 100, not its ordinal 4, so convert with value() rather than ordinal().
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID {
    DEFAULT(0),
    SVC(1),
    VP8(2),
    H265(3),
    UNKNOWN(100);

    private int value;

    private ZegoVideoCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
