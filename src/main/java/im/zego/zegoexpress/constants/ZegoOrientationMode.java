/*
 * Four orientation handling modes with codes 0 to 3, matching declaration order, read via value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoOrientationMode {
    CUSTOM(0),
    ADAPTION(1),
    ALIGNMENT(2),
    FIXED_RESOLUTION_RATIO(3);

    private int value;

    private ZegoOrientationMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
