/*
 * Two volume kinds, LOCAL as 0 and REMOTE as 1.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVolumeType {
    LOCAL(0),
    REMOTE(1);

    private int value;

    private ZegoVolumeType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
