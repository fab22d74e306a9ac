/*
 * Video settings that default to 360 by 640 for both capture and encode, 15 fps, bitrate 600 and
 * the DEFAULT codec.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoVideoConfig {
    public int captureWidth = 360;
    public int captureHeight = 640;
    public int encodeWidth = 360;
    public int encodeHeight = 640;
    public int fps = 15;
    public int bitrate = 600;
    public ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;
}
