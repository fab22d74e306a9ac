/*
 * Raw frame layout: format, up to four strides, size and rotation. videoFrameParam fills one in
 * for each callback frame.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

public class ZegoVideoFrameParam {
    public ZegoVideoFrameFormat format = ZegoVideoFrameFormat.UNKNOWN;
    public int[] strides = new int[4];
    public int width = 0;
    public int height = 0;
    public int rotation = 0;
}
