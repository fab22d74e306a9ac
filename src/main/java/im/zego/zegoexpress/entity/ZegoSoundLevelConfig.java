/*
 * Sound level monitoring options: a 100 millisecond interval with VAD off.
 */
package im.zego.zegoexpress.entity;

public class ZegoSoundLevelConfig {
    public int millisecond = 100;
    public boolean enableVAD = false;
}
