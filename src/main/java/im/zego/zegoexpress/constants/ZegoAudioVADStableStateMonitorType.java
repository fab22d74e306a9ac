/*
 * Two VAD monitoring points, CAPTURED as 0 and CUSTOM_PROCESSED as 1, each exposed as an int code.
 */
package im.zego.zegoexpress.constants;

public enum ZegoAudioVADStableStateMonitorType {
    CAPTURED(0),
    CUSTOM_PROCESSED(1);

    private int value;

    private ZegoAudioVADStableStateMonitorType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
