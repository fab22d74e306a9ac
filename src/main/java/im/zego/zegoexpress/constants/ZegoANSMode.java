/*
 * Maps three ANS strengths to codes 0 to 2, with AGGRESSIVE as 2, the reverse of ZegoAECMode.
 */
package im.zego.zegoexpress.constants;

public enum ZegoANSMode {
    SOFT(0),
    MEDIUM(1),
    AGGRESSIVE(2);

    private int value;

    private ZegoANSMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
