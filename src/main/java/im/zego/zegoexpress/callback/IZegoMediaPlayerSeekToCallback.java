/*
 * Single-method callback taking only an int error code, usable as a lambda.
 */
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerSeekToCallback {
    void onSeekToTimeCallback(int errorCode);
}
