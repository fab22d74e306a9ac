/*
 * Lists sample rates whose value() is the rate in hertz, with UNKNOWN as 0. A static lookup maps
 * an int back to its constant.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    UNKNOWN(0),
    ZEGO_AUDIO_SAMPLE_RATE_8K(8000),
    ZEGO_AUDIO_SAMPLE_RATE_16K(16000),
    ZEGO_AUDIO_SAMPLE_RATE_32K(32000),
    ZEGO_AUDIO_SAMPLE_RATE_44K(44100),
    ZEGO_AUDIO_SAMPLE_RATE_48K(48000);

    private int value;

    private ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Maps a native value back to its constant; an unknown value gives null.
     */
    public static ZegoAudioSampleRate getZegoAudioSampleRate(int value) {
        // A linear scan returns the first equal value: 44100 matches ZEGO_AUDIO_SAMPLE_RATE_44K,
        // while 22050 matches no constant.
        for (ZegoAudioSampleRate item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
