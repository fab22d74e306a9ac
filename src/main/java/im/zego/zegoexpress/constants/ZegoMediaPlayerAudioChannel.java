/*
 * Three player channel selections with codes 0 to 2, and ALL is 2.
 */
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerAudioChannel {
    LEFT(0),
    RIGHT(1),
    ALL(2);

    private int value;

    private ZegoMediaPlayerAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
