/*
 * Source type defaults to CUSTOM, which is code 1.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioSourceType;

public class ZegoCustomAudioConfig {
    public ZegoAudioSourceType sourceType = ZegoAudioSourceType.CUSTOM;
}
