/*
 * Single-method callback receiving an error code and a resource String.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicGetMusicByTokenCallback {
    void onGetMusicByTokenCallback(int errorCode, String resource);
}
