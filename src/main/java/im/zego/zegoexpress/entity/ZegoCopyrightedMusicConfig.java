/*
 * Holds one ZegoUser, which is null until assigned.
 */
package im.zego.zegoexpress.entity;

public class ZegoCopyrightedMusicConfig {
    public ZegoUser user;
}
