/*
 * Three layer choices for played video with codes 0 to 2, and AUTO is 0.
 */
package im.zego.zegoexpress.constants;

public enum ZegoPlayerVideoLayer {
    AUTO(0),
    BASE(1),
    BASE_EXTEND(2);

    private int value;

    private ZegoPlayerVideoLayer(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
