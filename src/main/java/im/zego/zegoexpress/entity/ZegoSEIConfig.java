/*
 * SEI settings made of a single type value, 0 by default.
 */
package im.zego.zegoexpress.entity;

public class ZegoSEIConfig {
    public int type = 0;
}
