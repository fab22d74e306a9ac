/*
 * Speed test options: both directions are tested by default, and the expected bitrates start at 0.
 */
package im.zego.zegoexpress.entity;

public class ZegoNetworkSpeedTestConfig {
    public boolean testUplink = true;
    public int expectedUplinkBitrate = 0;
    public boolean testDownlink = true;
    public int expectedDownlinkBitrate = 0;
}
