/*
 * Echo settings passed whole to setReverbEchoParamJni; the delay and decay arrays have seven slots
 * each.
 */
package im.zego.zegoexpress.entity;

public class ZegoReverbEchoParam {
    public float inGain = 1.0f;
    public float outGain = 1.0f;
    public int numDelays = 0;
    public int[] delay = new int[7];
    public float[] decay = new float[7];
}
