/*
 * Mutable settings for a mixer's output video: codec and encode profile start at DEFAULT, and
 * bitrate and encode latency start at 0.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoEncodeProfile;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoMixerOutputVideoConfig {
    public ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.DEFAULT;
    public int bitrate = 0;
    public ZegoEncodeProfile encodeProfile = ZegoEncodeProfile.DEFAULT;
    public int encodeLatency = 0;
}
