/*
 * Single-method callback receiving an error code and a resource String.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicRequestAccompanimentCallback {
    void onRequestAccompanimentCallback(int errorCode, String resource);
}
