/*
 * Two stereo capture modes, NONE as 0 and ALWAYS as 1, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioCaptureStereoMode {
    NONE(0),
    ALWAYS(1);

    private int value;

    private ZegoAudioCaptureStereoMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
