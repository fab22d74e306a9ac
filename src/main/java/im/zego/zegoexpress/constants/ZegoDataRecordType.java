/*
 * Four record content kinds with codes 0 to 3; DEFAULT is 0, the ZegoDataRecordConfig default.
 */
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordType {
    DEFAULT(0),
    ONLY_AUDIO(1),
    ONLY_VIDEO(2),
    AUDIO_AND_VIDEO(3);

    private int value;

    private ZegoDataRecordType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
