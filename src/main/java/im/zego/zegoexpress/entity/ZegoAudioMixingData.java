/*
 * Bundles a ByteBuffer, its byte count and its format; audioData starts null and param starts
 * non-null.
 */
package im.zego.zegoexpress.entity;

import java.nio.ByteBuffer;

public class ZegoAudioMixingData {
    public ByteBuffer audioData;
    public int audioDataLength;
    public ZegoAudioFrameParam param = new ZegoAudioFrameParam();
}
