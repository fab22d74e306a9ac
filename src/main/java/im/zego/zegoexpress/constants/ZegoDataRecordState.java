/*
 * Three record states with codes 0 to 2; handlers receive these as ZegoDataRecordState.
 */
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    IDLE(0),
    RECORDING(1),
    SUCCESS(2);

    private int value;

    private ZegoDataRecordState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
