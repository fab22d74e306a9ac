/*
 * Three codec choices with codes 0 to 2, matching declaration order.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    DEFAULT(0),
    NORMAL(1),
    LOW(2);

    private int value;

    private ZegoAudioCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
