/*
 * Single-method callback taking an int error code, so a lambda can implement it.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicDownloadCallback {
    void onDownloadCallback(int errorCode);
}
