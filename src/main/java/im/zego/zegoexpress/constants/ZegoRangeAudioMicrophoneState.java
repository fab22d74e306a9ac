/*
 * Three microphone states with codes 0 to 2, reported with an error code.
 */
package im.zego.zegoexpress.constants;

public enum ZegoRangeAudioMicrophoneState {
    OFF(0),
    TURNING_ON(1),
    ON(2);

    private int value;

    private ZegoRangeAudioMicrophoneState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
