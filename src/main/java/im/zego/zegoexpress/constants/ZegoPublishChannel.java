/*
 * Four publish channels with codes 0 to 3; the handler hooks receive these constants.
 */
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN(0),
    AUX(1),
    THIRD(2),
    FOURTH(3);

    private int value;

    private ZegoPublishChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
