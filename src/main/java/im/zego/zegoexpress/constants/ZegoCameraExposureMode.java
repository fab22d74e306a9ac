/*
 * Two exposure modes, AUTO_EXPOSURE as 0 and CONTINUOUS_AUTO_EXPOSURE as 1, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoCameraExposureMode {
    AUTO_EXPOSURE(0),
    CONTINUOUS_AUTO_EXPOSURE(1);

    private int value;

    private ZegoCameraExposureMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
