/*
 * Ten reverb settings in the same order as the arguments of setReverbAdvancedParam; toneLow and
 * toneHigh start at 100, the rest at 0 or false.
 */
package im.zego.zegoexpress.entity;

public class ZegoReverbAdvancedParam {
    public float roomSize = 0;
    public float reverberance = 0;
    public float damping = 0;
    public boolean wetOnly = false;
    public float wetGain = 0;
    public float dryGain = 0;
    public float toneLow = 100;
    public float toneHigh = 100;
    public float preDelay = 0;
    public float stereoWidth = 0;
}
