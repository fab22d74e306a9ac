/*
 * Single-method callback receiving an error code and a resource String.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicRequestAccompanimentClipCallback {
    void onRequestAccompanimentClipCallback(int errorCode, String resource);
}
