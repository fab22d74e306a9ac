/*
 * Describes one mix job by its task ID. The output list starts empty and the video config starts
 * at its defaults.
 */
package im.zego.zegoexpress.entity;

import java.util.ArrayList;

public class ZegoMixerTask {
    public String taskID;
    public ArrayList<ZegoMixerOutput> outputList = new ArrayList<ZegoMixerOutput>();
    public ZegoMixerVideoConfig videoConfig = new ZegoMixerVideoConfig();

    public ZegoMixerTask(String taskID) {
        this.taskID = taskID;
    }
}
