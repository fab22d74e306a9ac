/*
 * Single-method callback receiving an error code and an Android Bitmap image.
 */
package im.zego.zegoexpress.callback;

import android.graphics.Bitmap;

public interface IZegoMediaPlayerTakeSnapshotCallback {
    void onPlayerTakeSnapshotResult(int errorCode, Bitmap image);
}
