/*
 * Abstract handler with two empty hooks, each passed the music object and a resource ID, carrying
 * a float progress rate or an int duration and pitch value.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoCopyrightedMusic;

public abstract class IZegoCopyrightedMusicEventHandler {
    public void onDownloadProgressUpdate(ZegoCopyrightedMusic copyrightedMusic, String resourceID, float progressRate) {
    }

    public void onCurrentPitchValueUpdate(ZegoCopyrightedMusic copyrightedMusic, String resourceID, int currentDuration, int pitchValue) {
    }
}
