/*
 * Maps three AEC strengths to int codes 0 to 2, and AGGRESSIVE is 0 here.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAECMode {
    AGGRESSIVE(0),
    MEDIUM(1),
    SOFT(2);

    private int value;

    private ZegoAECMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
