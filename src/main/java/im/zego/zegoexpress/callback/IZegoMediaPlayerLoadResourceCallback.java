/*
 * Single-method callback taking only an int error code, usable as a lambda.
 */
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
