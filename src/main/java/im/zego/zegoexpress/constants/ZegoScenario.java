/*
 * Four scenarios with codes 0 to 3; DEFAULT is 0, the ZegoEngineProfile default.
 */
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    DEFAULT(0),
    GENERAL(1),
    COMMUNICATION(2),
    LIVE(3);

    private int value;

    private ZegoScenario(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
