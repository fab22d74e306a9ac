/*
 * Four mirror modes with codes 0 to 3; ONLY_PREVIEW_MIRROR is 0 and NO_MIRROR is 2.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoMirrorMode {
    ONLY_PREVIEW_MIRROR(0),
    BOTH_MIRROR(1),
    NO_MIRROR(2),
    ONLY_PUBLISH_MIRROR(3);

    private int value;

    private ZegoVideoMirrorMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
