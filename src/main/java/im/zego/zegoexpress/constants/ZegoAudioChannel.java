/*
 * Channel codes where the value equals the channel count, with UNKNOWN as 0.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioChannel {
    UNKNOWN(0),
    MONO(1),
    STEREO(2);

    private int value;

    private ZegoAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
