/*
 * Four basic reverb settings; setReverbParamJni takes them in a different order.
 */
package im.zego.zegoexpress.entity;

public class ZegoReverbParam {
    public float roomSize = 0;
    public float reverberance = 0;
    public float damping = 0;
    public float dryWetRatio = 0;
}
