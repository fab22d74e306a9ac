/*
 * Five remote device states with codes 0 to 4; OPEN is 0 and DISABLE is 4.
 */
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN(0),
    GENERIC_ERROR(1),
    NO_AUTHORIZATION(2),
    MUTE(3),
    DISABLE(4);

    private int value;

    private ZegoRemoteDeviceState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
