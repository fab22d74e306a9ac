/*
 * Video settings for a mixer task; bitrate starts at 600.
 */
package im.zego.zegoexpress.entity;

public class ZegoMixerVideoConfig {
    public int bitrate = 600;
}
