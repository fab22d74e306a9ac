/*
 * INPUT is code 0 and OUTPUT is code 1, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceType {
    INPUT(0),
    OUTPUT(1);

    private int value;

    private ZegoAudioDeviceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
