/*
 * Two raw int codes default to 0, and engine rendering starts disabled.
 */
package im.zego.zegoexpress.entity;

public class ZegoCustomVideoRenderConfig {
    public int bufferType = 0;
    public int frameFormatSeries = 0;
    public boolean enableEngineRender = false;
}
