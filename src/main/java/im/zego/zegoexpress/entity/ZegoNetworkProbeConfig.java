/*
 * Network probe options; traceroute stays off unless enableTraceroute is set.
 */
package im.zego.zegoexpress.entity;

public class ZegoNetworkProbeConfig {
    public boolean enableTraceroute = false;
}
