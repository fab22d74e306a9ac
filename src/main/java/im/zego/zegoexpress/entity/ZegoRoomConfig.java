/*
 * Room login options: member limit 0, user status notification off and an empty token.
 */
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public int maxMemberCount = 0;
    public boolean isUserStatusNotify = false;
    public String token = "";
}
