/*
 * Three audio source kinds with codes 0 to 2, matching declaration order, read via value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioSourceType {
    DEFAULT(0),
    CUSTOM(1),
    MEDIA_PLAYER(2);

    private int value;

    private ZegoAudioSourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
