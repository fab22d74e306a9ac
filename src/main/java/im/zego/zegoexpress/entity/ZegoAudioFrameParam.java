/*
 * Describes an audio frame format that defaults to 16000 Hz and mono, so set both fields for any
 * other format.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

public class ZegoAudioFrameParam {
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K;
    public ZegoAudioChannel channel = ZegoAudioChannel.MONO;
}
