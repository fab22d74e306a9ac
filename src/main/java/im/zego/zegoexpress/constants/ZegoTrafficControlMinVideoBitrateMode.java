/*
 * Two fallbacks for the minimum video bitrate, NO_VIDEO as 0 and ULTRA_LOW_FPS as 1, read through
 * value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlMinVideoBitrateMode {
    NO_VIDEO(0),
    ULTRA_LOW_FPS(1);

    private int value;

    private ZegoTrafficControlMinVideoBitrateMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
