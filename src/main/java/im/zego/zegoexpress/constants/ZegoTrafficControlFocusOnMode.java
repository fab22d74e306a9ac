/*
 * Two traffic control focus modes, LOCAL_ONLY as 0 and REMOTE as 1, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlFocusOnMode {
    LOCAL_ONLY(0),
    REMOTE(1);

    private int value;

    private ZegoTrafficControlFocusOnMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
