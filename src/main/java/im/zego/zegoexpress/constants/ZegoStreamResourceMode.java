/*
 * Four stream resource modes with codes 0 to 3, matching declaration order, read via value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    DEFAULT(0),
    ONLY_CDN(1),
    ONLY_L3(2),
    ONLY_RTC(3);

    private int value;

    private ZegoStreamResourceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
