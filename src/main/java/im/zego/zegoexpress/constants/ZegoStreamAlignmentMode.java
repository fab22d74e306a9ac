/*
 * Two stream alignment modes, NONE as 0 and TRY as 1, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoStreamAlignmentMode {
    NONE(0),
    TRY(1);

    private int value;

    private ZegoStreamAlignmentMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
