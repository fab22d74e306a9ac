/*
 * Single-method callback receiving an error code and the pitch as a String.
 */
package im.zego.zegoexpress.callback;

public interface IZegoCopyrightedMusicGetStandardPitchCallback {
    void onGetStandardPitchCallback(int errorCode, String pitch);
}
