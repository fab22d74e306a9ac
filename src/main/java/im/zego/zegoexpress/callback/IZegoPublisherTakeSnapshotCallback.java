/*
 * Single-method callback receiving an error code and an Android Bitmap image.
 */
package im.zego.zegoexpress.callback;

import android.graphics.Bitmap;

public interface IZegoPublisherTakeSnapshotCallback {
    void onPublisherTakeSnapshotResult(int errorCode, Bitmap image);
}
