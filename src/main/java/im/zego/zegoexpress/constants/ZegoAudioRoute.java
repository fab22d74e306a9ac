package im.zego.zegoexpress.constants;

/**
 * Codes run 0 to 3; getZegoAudioRoute reverses value().
 */
public enum ZegoAudioRoute {
    SPEAKER(0),
    HEADPHONE(1),
    BLUETOOTH(2),
    RECEIVER(3);

    private int value;

    private ZegoAudioRoute(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Maps a native value back to its constant; an unknown value gives null.
     */
    public static ZegoAudioRoute getZegoAudioRoute(int value) {
        // Linear scan over the four constants; a value such as 7 matches nothing and yields null.
        for (ZegoAudioRoute item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
