/*
 * The constructor sets target, which stays public and mutable, and videoConfig starts as a new
 * non-null default object.
 */
package im.zego.zegoexpress.entity;

public class ZegoMixerOutput {
    public String target;
    public ZegoMixerOutputVideoConfig videoConfig = new ZegoMixerOutputVideoConfig();

    public ZegoMixerOutput(String target) {
        this.target = target;
    }
}
