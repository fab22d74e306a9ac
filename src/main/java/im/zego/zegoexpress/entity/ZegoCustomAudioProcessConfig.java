/*
 * Every field starts at code 0, with sample rate and channel both UNKNOWN and samples 0, so each
 * must be assigned explicitly.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

public class ZegoCustomAudioProcessConfig {
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.UNKNOWN;
    public ZegoAudioChannel channel = ZegoAudioChannel.UNKNOWN;
    public int samples = 0;
}
