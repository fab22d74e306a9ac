/*
 * Holds a cache time and a size, both 0 by default.
 */
package im.zego.zegoexpress.entity;

public class ZegoNetWorkResourceCache {
    public int time = 0;
    public int size = 0;
}
