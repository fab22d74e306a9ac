/*
 * Voice changer setting made of one pitch value, 0 by default.
 */
package im.zego.zegoexpress.entity;

public class ZegoVoiceChangerParam {
    public float pitch = 0.0f;
}
