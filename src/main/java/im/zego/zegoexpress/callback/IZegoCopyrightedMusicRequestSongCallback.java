/*
 * Single-method callback receiving an error code and a resource String.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicRequestSongCallback {
    void onRequestSongCallback(int errorCode, String resource);
}
