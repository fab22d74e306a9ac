/*
 * One int bufferType field holding a raw code, defaulting to 0.
 */
package im.zego.zegoexpress.entity;

public class ZegoCustomVideoCaptureConfig {
    public int bufferType = 0;
}
