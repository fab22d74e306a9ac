/*
 * Options for playing a stream, which startPlayingStreamJni receives as separate arguments.
 * videoLayer and cdnConfig start null, the room ID starts empty and the codec starts at UNKNOWN.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoPlayerConfig {
    public ZegoPlayerVideoLayer videoLayer;
    public ZegoCDNConfig cdnConfig;
    public ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
    public String roomID = "";
    public ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
}
