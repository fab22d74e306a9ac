/*
 * Task and room IDs start as empty strings, and outputList starts as an empty, non-null ArrayList.
 */
package im.zego.zegoexpress.entity;

import java.util.ArrayList;

public class ZegoAutoMixerTask {
    public String taskID = "";
    public String roomID = "";
    public ArrayList<ZegoMixerOutput> outputList = new ArrayList<ZegoMixerOutput>();
}
