/*
 * Network time as a timestamp plus its maximum deviation, both 0 until filled in.
 */
package im.zego.zegoexpress.entity;

public class ZegoNetworkTimeInfo {
    public long timestamp = 0;
    public int maxDeviation = 0;
}
