/*
 * Two capture scale stages, PRE as 0 and POST as 1, read through value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoCapturePipelineScaleMode {
    PRE(0),
    POST(1);

    private int value;

    private ZegoCapturePipelineScaleMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
