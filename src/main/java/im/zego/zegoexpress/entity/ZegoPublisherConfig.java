/*
 * Publishing options: a room ID that starts empty and forceSynchronousNetworkTime, which starts at
 * 0.
 */
package im.zego.zegoexpress.entity;

public class ZegoPublisherConfig {
    public String roomID = "";
    public int forceSynchronousNetworkTime = 0;
}
