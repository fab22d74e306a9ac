/*
 * Four flip modes with codes 0 to 3, where XY is 3.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoFlipMode {
    NONE(0),
    X(1),
    Y(2),
    XY(3);

    private int value;

    private ZegoVideoFlipMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
