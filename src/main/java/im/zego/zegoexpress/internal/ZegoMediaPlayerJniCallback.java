/*
 * Routes native media-player events to the Java handlers registered for each player. Every static
 * entry point receives a native instance index, scans the shared map
 * ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler for entries whose kMediaPlayerIdx
 * equals it, and reads the handler or callback stored in that entry. Video and audio frames are
 * handed to their handlers directly on the calling thread. Load, seek, state, network, progress,
 * SEI, sound-level, spectrum and snapshot results are wrapped in a Runnable and posted to a UI
 * Handler. Raw integers for enum-typed values are converted by ordinal before dispatch, so an
 * out-of-range value throws before any lookup happens.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.os.Handler;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state of its own; all player lookups depend on the map
 * owned by ZegoMediaPlayerInternalImpl, which must already contain the player for a call to reach
 * any handler.
 */
class ZegoMediaPlayerJniCallback {

    /* ZegoMediaPlayerVideoFrame回调 */
    public static void onMediaPlayerVideoHandlerCallback(int idx, final ByteBuffer[] buffer,
                                                         final int[] datalength, int[] strides, int format, int width,
                                                         int height, int rotation, String extraInfo) {

        // A new frame description is built for each call. Strides are copied one element at a time
        // into the param's own array, so the incoming strides array must not be longer than that
        // array, or an ArrayIndexOutOfBoundsException is thrown.
        ZegoVideoFrameParam videoFrameParam = new ZegoVideoFrameParam();
        videoFrameParam.height = height;
        for (int i = 0; i < strides.length; i++) {
            videoFrameParam.strides[i] = strides[i];
        }
        videoFrameParam.width = width;
        // format is an enum ordinal: 0 maps to the first declared ZegoVideoFrameFormat constant, 1
        // to the second, and so on; a value outside the declared range throws before any handler
        // is looked up.
        videoFrameParam.format = ZegoVideoFrameFormat.values()[format];
        videoFrameParam.rotation = rotation;
        JSONObject jsonExtraInfo = null;
        // A null extraInfo (NullPointerException) or malformed text (JSONException) falls back to
        // an empty JSONObject after printing the stack trace, so the handler always receives a
        // non-null object.
        try {
            jsonExtraInfo = new JSONObject(extraInfo);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            jsonExtraInfo = new JSONObject();
        }
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        // The map is keyed by player object, not by index, so finding the player for idx takes one
        // pass over all registered players; iterating a ConcurrentHashMap does not throw if
        // players are added or removed during the pass.
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                final Object mediaPlayerVideoHandler = item.getValue().videoHandler;

                // This is return, not continue: a matching entry with no video handler ends the
                // whole call, so later entries with the same idx are not visited.
                if (mediaPlayerVideoHandler == null) {
                    return;
                }

                // The handler is stored as a plain Object and invoked through ZegoCallbackHelpers,
                // synchronously on the calling thread; the buffer and length arrays are passed
                // along as received.
                ZegoCallbackHelpers.callMediaVideoFrameMethod(mediaPlayerVideoHandler, item.getKey(), buffer, datalength, videoFrameParam, jsonExtraInfo);
            }
        }
    }

    /* ZegoMediaPlayerAudioFrame回调 */
    public static void onMediaPlayerAudioHandlerCallback(int idx, final ByteBuffer buffer,
                                                         final int bufferLength, int channel, int sampleRate) {

        ZegoAudioFrameParam audioFrameParam = new ZegoAudioFrameParam();
        // channel is converted by enum ordinal, while sampleRate goes through
        // getZegoAudioSampleRate instead, so the two fields follow different mappings from the
        // native integers.
        audioFrameParam.channel = ZegoAudioChannel.values()[channel];
        audioFrameParam.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {

                final IZegoMediaPlayerAudioHandler mediaPlayerAudioHandler = item.getValue().audioHandler;

                if (mediaPlayerAudioHandler == null) {
                    return;
                }

                // Runs on the calling thread with no posting to the UI Handler, the same as the
                // video path above.
                mediaPlayerAudioHandler.onAudioFrame(item.getKey(), buffer, bufferLength, audioFrameParam);
            }
        }
    }

    /* loadResourceCallback回调 */
    public static void onLoadResourceCallback(int idx, final int errorCode) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {

                // Each player has a single load-callback slot, so the result goes to whichever
                // callback is stored in the entry when this report arrives.
                final IZegoMediaPlayerLoadResourceCallback iZegoMediaPlayerLoadResourceCallback = item.getValue().loadResourceCallback;

                if (iZegoMediaPlayerLoadResourceCallback == null) {
                    return;
                }
                // Delivery is moved to the main thread. errorCode is captured by value, so the
                // result does not depend on when the runnable runs.
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerLoadResourceCallback != null) {
                            iZegoMediaPlayerLoadResourceCallback.onLoadResourceCallback(errorCode);
                        }

                    }
                });
            }
        }
    }

    /* seekTotimeCallback回调 */
    public static void onSeekToTimeCallback(final int seq, int idx, final int errorCode) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {

                // Seek callbacks are stored per request in seekToTimeCallbackHashMap, keyed by
                // seq, so overlapping seeks each receive their own result. An unknown seq ends the
                // call without delivering anything.
                final IZegoMediaPlayerSeekToCallback seekToTimeCallback = item.getValue().seekToTimeCallbackHashMap.get(seq);

                if (seekToTimeCallback == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seekToTimeCallback != null) {
                            seekToTimeCallback.onSeekToTimeCallback(errorCode);
                        }

                        // The seq entry is removed inside the runnable, after the callback has run
                        // on the UI thread, so the callback stays registered until its result has
                        // been delivered.
                        if (item != null && item.getValue() != null && item.getValue().seekToTimeCallbackHashMap != null) {
                            item.getValue().seekToTimeCallbackHashMap.remove(seq);
                        }
                    }
                });
            }
        }
    }

    /**
     * 回调状态更新
     */
    public static void onMediaPlayerStateUpdateCallback(int state, final int errorCode, int idx) {
        // The state ordinal is converted before the lookup, so an out-of-range value throws even
        // when no player has this idx.
        final ZegoMediaPlayerState zegoMediaPlayerState = ZegoMediaPlayerState.values()[state];

        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {

                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;

                if (iZegoMediaPlayerEventHandler == null) {
                    return;
                }

                // The state and errorCode are final values captured now. Posted runnables run in
                // order on the Handler's looper, so the handler sees successive reports in the
                // order they arrived, each with its own values.
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerStateUpdate(item.getKey(), zegoMediaPlayerState, errorCode);
                        }
                    }
                });
            }
        }
    }


    public static void onMediaPlayerNetWorkEventCallback(int event, int idx) {

        // This uses the same ordinal conversion as the state callback: event 0 is the first
        // declared ZegoMediaPlayerNetworkEvent constant, and it is resolved before the lookup.
        final ZegoMediaPlayerNetworkEvent zegoMediaPlayerNetworkEvent = ZegoMediaPlayerNetworkEvent.values()[event];
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {

                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;

                if (iZegoMediaPlayerEventHandler == null) {
                    return;
                }

                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerNetworkEvent(item.getKey(), zegoMediaPlayerNetworkEvent);
                        }
                    }
                });
            }
        }
    }

    /**
     * 播放进度回调
     */
    public static void onMediaPlayerPlayingProgressCallback(int idx, final long millisecond) {

        // millisecond is passed on unchanged. Each report posts its own runnable, so while the UI
        // thread is busy, progress updates queue up and are delivered in order rather than merged.
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {

                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;

                if (iZegoMediaPlayerEventHandler == null) {
                    return;
                }

                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerPlayingProgress(item.getKey(), millisecond);
                        }
                    }
                });
            }
        }
    }

    /**
     * SEI回调
     */
    public static void onMediaPlayerRecvSEICallback(int idx, final byte[] data) {
        // The SEI byte array is captured by the runnable and passed to the handler as received
        // when the runnable runs.
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {

                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;

                if (iZegoMediaPlayerEventHandler == null) {
                    return;
                }

                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerRecvSEI(item.getKey(), data);
                        }
                    }
                });
            }
        }
    }


    /**
     * 音量大小回调
     */
    public static void onMediaPlayerSoundLevelUpdateCallback(final float soundLevel, int idx) {

        // soundLevel is forwarded unchanged; like the other event-handler callbacks, it is dropped
        // at once if the matching player has no event handler.
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {

                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;

                if (iZegoMediaPlayerEventHandler == null) {
                    return;
                }

                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerSoundLevelUpdate(item.getKey(), soundLevel);
                        }
                    }
                });
            }
        }
    }


    /**
     * 频谱回调
     */
    public static void onMediaPlayerFrequencySpectrumUpdateCallback(final float[] spectrumList, int idx) {

        // The spectrum array is captured by reference and handed to the handler as received when
        // the runnable runs on the UI thread.
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {

                final IZegoMediaPlayerEventHandler iZegoMediaPlayerEventHandler = item.getValue().eventHandler;

                if (iZegoMediaPlayerEventHandler == null) {
                    return;
                }

                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (iZegoMediaPlayerEventHandler != null && item != null) {
                            iZegoMediaPlayerEventHandler.onMediaPlayerFrequencySpectrumUpdate(item.getKey(), spectrumList);
                        }
                    }
                });
            }
        }
    }



    public static void onTakeSnapshotResult(int idx, final int errorCode,final Bitmap image) {
        // Snapshot results use the engine's UI Handler rather than the media player's. If that
        // handler is null, the result is dropped before any player lookup.
        final Handler handler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (handler == null) {
            return;
        }
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == idx) {
                // The snapshot callback is stored as a plain Object, like the video handler, and
                // is invoked through ZegoCallbackHelpers rather than through a typed interface
                // call.
                final Object takeSnapshotCallback = item.getValue().mediaPlayerTakeSnapshotCallback;
                if (takeSnapshotCallback == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // A failed snapshot is delivered too, with its error code and a null
                        // image.
                        if (null != takeSnapshotCallback) {
                            ZegoCallbackHelpers.callMediaPlayerSnapshotMethod(takeSnapshotCallback, errorCode,image);
                        }
                    }
                });
            }
        }
    }
    /**
     * Returns the first registered player whose native index equals instanceIndex, or null when
     * none matches. If several entries share an index, which one is found depends on
     * ConcurrentHashMap iteration order, which is unspecified.
     */
    public static ZegoMediaPlayer getMediaPlayerWithInstanceIndex(int instanceIndex) {
        ConcurrentHashMap<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler>
                mMediaplayerToIdxAndEventhandler = ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler;
        for (Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : mMediaplayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kMediaPlayerIdx == instanceIndex) {
                return item.getKey();
            }
        }
        return null;
    }
}
