/*
 * Abstract handler whose four empty hooks each receive a ByteBuffer, a byte count, a
 * ZegoAudioFrameParam giving sample rate and channels, and a double timestamp. Only the
 * remote-audio hook also receives the stream ID. Override only the hooks needed.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

public abstract class IZegoCustomAudioProcessHandler {
    public void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
    }

    public void onProcessCapturedAudioDataAfterHeadphoneMonitor(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
    }

    public void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID, double timestamp) {
    }

    public void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
    }
}
