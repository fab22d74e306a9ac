/*
 * Describes one encoded video frame. Its fields match the frame arguments of
 * sendCustomVideoCaptureEncodedDataJni, and SEIData starts null.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

public class ZegoVideoEncodedFrameParam {
    public ZegoVideoFrameFormat format = ZegoVideoFrameFormat.UNKNOWN;
    public boolean isKeyFrame = false;
    public int width = 0;
    public int height = 0;
    public byte[] SEIData;
    public int SEIDataLength = 0;
    public int rotation = 0;
}
