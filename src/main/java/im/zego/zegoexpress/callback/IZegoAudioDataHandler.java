package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * Receives audio data. The bitmask given to startAudioDataObserver selects the methods called:
 * 1 captured, 2 playback, 4 mixed, 8 player.
 */
public abstract class IZegoAudioDataHandler {
    /**
     * Empty defaults let a subclass override only the methods whose bits it set.
     */
    public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }

    public void onPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }

    public void onMixedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }

    /**
     * Only this method carries a streamID; the other three take none.
     */
    public void onPlayerAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID) {
    }
}
