/*
 * Four reverb presets with codes 0 to 3; NONE is 0, and value() gives each code.
 */
package im.zego.zegoexpress.constants;

public enum ZegoReverbPreset {
    NONE(0),
    SOFT_ROOM(1),
    LARGE_ROOM(2),
    CONCERT_HALL(3);

    private int value;

    private ZegoReverbPreset(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
