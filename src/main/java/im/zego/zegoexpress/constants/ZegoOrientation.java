/*
 * Codes 0 to 3 are quarter-turn steps, so ORIENTATION_270 is 3 and not 270.
 */
package im.zego.zegoexpress.constants;

public enum ZegoOrientation {
    ORIENTATION_0(0),
    ORIENTATION_90(1),
    ORIENTATION_180(2),
    ORIENTATION_270(3);

    private int value;

    private ZegoOrientation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
