/*
 * Two room modes, SINGLE_ROOM as 0 and MULTI_ROOM as 1, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoRoomMode {
    SINGLE_ROOM(0),
    MULTI_ROOM(1);

    private int value;

    private ZegoRoomMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
