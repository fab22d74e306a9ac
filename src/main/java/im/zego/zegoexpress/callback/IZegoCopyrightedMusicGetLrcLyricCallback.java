/*
 * Single-method callback receiving an error code and the lyrics as a String.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicGetLrcLyricCallback {
    void onGetLrcLyricCallback(int errorCode, String lyrics);
}
