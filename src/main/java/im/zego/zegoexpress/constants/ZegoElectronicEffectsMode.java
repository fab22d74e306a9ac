/*
 * Three musical modes for electronic effects with codes 0 to 2, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoElectronicEffectsMode {
    MAJOR(0),
    MINOR(1),
    HARMONIC_MINOR(2);

    private int value;

    private ZegoElectronicEffectsMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
