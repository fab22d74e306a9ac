/*
 * Five voice changer presets with codes 0 to 4; NONE is 0, and value() gives each code.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVoiceChangerPreset {
    NONE(0),
    MEN_TO_CHILD(1),
    MEN_TO_WOMEN(2),
    WOMEN_TO_CHILD(3),
    WOMEN_TO_MEN(4);

    private int value;

    private ZegoVoiceChangerPreset(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
