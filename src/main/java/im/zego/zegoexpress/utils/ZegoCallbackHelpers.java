/*
 * Casts an untyped handler to its callback interface and forwards the arguments unchanged. This
 * lets code that holds handlers as Object deliver video frames and snapshot results.
 */
package im.zego.zegoexpress.utils;

import android.graphics.Bitmap;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * Invokes handlers that the media player keeps as Object.
 */
public class ZegoCallbackHelpers {

    /**
     * A handler that is not an IZegoMediaPlayerVideoHandler throws ClassCastException here, and a
     * null handler throws NullPointerException on the call.
     */
    public static void callMediaVideoFrameMethod(Object videoHandler, ZegoMediaPlayer mediaPlayer, ByteBuffer[] data,
            int[] dataLength, ZegoVideoFrameParam param, JSONObject extraInfo) {
        ((IZegoMediaPlayerVideoHandler) videoHandler).onVideoFrame(mediaPlayer, data, dataLength, param, extraInfo);
    }

    /**
     * The same cast rule applies: the callback must implement
     * IZegoMediaPlayerTakeSnapshotCallback.
     */
    public static void callMediaPlayerSnapshotMethod(Object callback, int errorCode, Bitmap image) {
        ((IZegoMediaPlayerTakeSnapshotCallback) callback).onPlayerTakeSnapshotResult(errorCode, image);
    }
}
