/*
 * Holds one mutable long timeout field, which defaults to 5000.
 */
package im.zego.zegoexpress.entity;

public class ZegoAccurateSeekConfig {
    public long timeout = 5000;
}
