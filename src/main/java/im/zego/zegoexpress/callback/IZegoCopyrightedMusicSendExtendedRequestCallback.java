/*
 * Single-method callback receiving an error code, the command and its result String.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicSendExtendedRequestCallback {
    void onSendExtendedRequestCallback(int errorCode, String command, String result);
}
