/*
 * Turns calls from native code into Java callbacks. Results of one-shot requests and recording
 * state updates are posted to the UI thread, while frame and audio data callbacks call the app's
 * handler on the calling thread. onAudioMixingCopyData returns the app's answer straight back to
 * native code. Integer codes become enums by indexing values(), except the sample rate, so each
 * must be a valid ordinal. All shared state is held in static fields of
 * ZegoExpressEngineInternalImpl: the pending-result maps, the UI handler, the app's handlers and
 * the destroy completion callback.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry points called from native code with the engine's answers. Each one takes the one-shot
 * callback stored under the sequence number (or channel, or stream ID) that the request returned
 * out of its pending-result map under the class lock, and posts it on the UI handler with the
 * result. A callback that is not stored, or was already delivered, or was dropped by destroyEngine,
 * is not called. The handlers that the app sets and keeps (custom video and audio, audio data,
 * mixing, recording) are read when the engine calls.
 */
public class ZegoExpressEngineJniCallback {

    /**
     * Without the engine's UI handler the result is dropped.
     */
    private static void post(Runnable runnable) {
        // Read into a local once, so the null check and the post use the same handler even if the
        // field is cleared in between.
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler != null) {
            uiHandler.post(runnable);
        }
    }

    /**
     * Removing under the class lock makes delivery one-shot: a repeated answer for the same seq
     * finds nothing and returns.
     */
    public static void onRoomSetRoomExtraInfoResult(final int seq, final int errorCode) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoRoomSetRoomExtraInfoCallback callback = ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.remove(seq);
            if (callback == null) {
                return;
            }
            // Only the enqueue happens under the lock; the app's callback runs later on the UI
            // thread, outside it.
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onRoomSetRoomExtraInfoResult(errorCode);
                }
            });
        }
    }

    /**
     * Same one-shot pattern, using sPublisherUpdateCDNURLHandler; the app sees only the error
     * code.
     */
    public static void onPublisherUpdateCdnUrlResult(final int seq, final int errorCode) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoPublisherUpdateCdnUrlCallback callback = ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onPublisherUpdateCdnUrlResult(errorCode);
                }
            });
        }
    }

    public static void onPublisherSetStreamExtraInfoResult(final int seq, final int errorCode) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // The callback is taken from sPublisherUpdateStreamExtraInfoHandler, whose name
            // differs from the callback type.
            final IZegoPublisherSetStreamExtraInfoCallback callback = ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onPublisherSetStreamExtraInfoResult(errorCode);
                }
            });
        }
    }

    /**
     * messageID is a String here, while the broadcast result below carries a long.
     */
    public static void onIMSendBarrageMessageResult(final int seq, final int errorCode, final String messageID) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoIMSendBarrageMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onIMSendBarrageMessageResult(errorCode, messageID);
                }
            });
        }
    }

    /**
     * messageID is a long; it is final so the posted Runnable can read it later.
     */
    public static void onIMSendBroadcastMessageResult(final int seq, final int errorCode, final long messageID) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoIMSendBroadcastMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onIMSendBroadcastMessageResult(errorCode, messageID);
                }
            });
        }
    }

    /**
     * seq only selects the callback; only the error code reaches the app.
     */
    public static void onIMSendCustomCommandResult(final int seq, final int errorCode) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoIMSendCustomCommandCallback callback = ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onIMSendCustomCommandResult(errorCode);
                }
            });
        }
    }

    /**
     * Parsing runs before the lock, so an answer whose seq has no stored callback is still parsed,
     * and the lock covers only the map removal and the post.
     */
    public static void onMixerStartResult(final int seq, final int errorCode, String extendedData) {
        // Malformed or missing extended data falls back to an empty JSONObject.
        JSONObject json;
        try {
            json = new JSONObject(extendedData);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
        // Copied into a final local because json is assigned in two branches and the anonymous
        // Runnable may only capture effectively final variables.
        final JSONObject jsonExtendedData = json;
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoMixerStartCallback callback = ZegoExpressEngineInternalImpl.sMixerStartResultHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onMixerStartResult(errorCode, jsonExtendedData);
                }
            });
        }
    }

    /**
     * Same one-shot pattern as the start result, using sMixerStopResultHandler; there is no
     * extended data.
     */
    public static void onMixerStopResult(final int seq, final int errorCode) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoMixerStopCallback callback = ZegoExpressEngineInternalImpl.sMixerStopResultHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onMixerStopResult(errorCode);
                }
            });
        }
    }

    /**
     * Keyed by the publish channel instead of a seq, so the first answer for a channel takes the
     * one stored callback. The Bitmap is passed on as native code gave it.
     */
    public static void onPublisherTakeSnapshotResult(final int channel, final int errorCode, final Bitmap image) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoPublisherTakeSnapshotCallback callback = ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.remove(channel);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onPublisherTakeSnapshotResult(errorCode, image);
                }
            });
        }
    }

    /**
     * Keyed by stream ID; a second answer for the same stream, with nothing stored again, finds no
     * callback.
     */
    public static void onPlayerTakeSnapshotResult(final String streamID, final int errorCode, final Bitmap image) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoPlayerTakeSnapshotCallback callback = ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler.remove(streamID);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onPlayerTakeSnapshotResult(errorCode, image);
                }
            });
        }
    }

    /**
     * connectCost is passed to the app together with the error code.
     */
    public static void onTestNetworkConnectivityResult(final int seq, final int errorCode, final int connectCost) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoTestNetworkConnectivityCallback callback = ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onTestNetworkConnectivityResult(errorCode, connectCost);
                }
            });
        }
    }

    /**
     * Same one-shot pattern, using sNetworkProbeResultHandler.
     */
    public static void onNetworkProbeResult(final int seq, final int errorCode) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoNetworkProbeResultCallback callback = ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onNetworkProbeResult(errorCode);
                }
            });
        }
    }

    /**
     * Same one-shot pattern, using sUploadLogResultHandler.
     */
    public static void onUploadLogResult(final int seq, final int errorCode) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoUploadLogResultCallback callback = ZegoExpressEngineInternalImpl.sUploadLogResultHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadLogResult(errorCode);
                }
            });
        }
    }

    /**
     * Native uninit has finished. It arrives after release() has cleared the engine's UI handler,
     * so it is posted on a main-looper handler of its own.
     */
    public static void onDestroyCompletion() {
        // Reading and clearing the field in one locked step means no other call can take the same
        // callback.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoDestroyCompletionCallback callback = ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback;
            // Cleared before the null check, so a second completion finds null and posts nothing.
            ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback = null;
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onDestroyCompletion();
                }
            });
        }
    }

    /**
     * Copies strides one by one into the four slots of a new ZegoVideoFrameParam. An input of
     * {720, 360, 360} leaves the fourth slot 0, and an input with more than four entries throws
     * ArrayIndexOutOfBoundsException.
     */
    private static ZegoVideoFrameParam videoFrameParam(int[] strides, int width, int height, int format, int rotation) {
        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        for (int i = 0; i < strides.length; i++) {
            param.strides[i] = strides[i];
        }
        param.width = width;
        param.height = height;
        // format is an ordinal of ZegoVideoFrameFormat.
        param.format = ZegoVideoFrameFormat.values()[format];
        param.rotation = rotation;
        return param;
    }

    /**
     * The sample rate is mapped by value through getZegoAudioSampleRate, while the audio channel
     * is an index into ZegoAudioChannel.values().
     */
    private static ZegoAudioFrameParam audioFrameParam(int sampleRate, int channel) {
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
        param.channel = ZegoAudioChannel.values()[channel];
        return param;
    }

    // Custom video capture, render and processing. The handlers are read when the engine calls,
    // and are called on the engine's thread.

    public static void onCustomVideoCaptureStart(int channel) {
        // The field is cast on each call, so it must hold an IZegoCustomVideoCaptureHandler or
        // null; otherwise the cast throws ClassCastException.
        IZegoCustomVideoCaptureHandler handler = (IZegoCustomVideoCaptureHandler) ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
        if (handler != null) {
            // An index outside ZegoPublishChannel.values() throws before the handler is called.
            handler.onStart(ZegoPublishChannel.values()[channel]);
        }
    }

    public static void onCustomVideoCaptureStop(int channel) {
        IZegoCustomVideoCaptureHandler handler = (IZegoCustomVideoCaptureHandler) ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
        if (handler != null) {
            handler.onStop(ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * Builds a new ZegoVideoFrameParam for every frame and passes the data and dataLength arrays
     * on unchanged; flipMode and channel become enums by index.
     */
    public static void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, int[] strides, int width,
            int height, int format, int rotation, int flipMode, int channel) {
        IZegoCustomVideoRenderHandler handler = (IZegoCustomVideoRenderHandler) ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler != null) {
            handler.onCapturedVideoFrameRawData(data, dataLength, videoFrameParam(strides, width, height, format, rotation),
                    ZegoVideoFlipMode.values()[flipMode], ZegoPublishChannel.values()[channel]);
        }
    }

    /**
     * Same as the captured path, but addressed by streamID and without a flip mode.
     */
    public static void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, int[] strides, int width,
            int height, int format, int rotation, String streamID) {
        IZegoCustomVideoRenderHandler handler = (IZegoCustomVideoRenderHandler) ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler != null) {
            handler.onRemoteVideoFrameRawData(data, dataLength, videoFrameParam(strides, width, height, format, rotation), streamID);
        }
    }

    public static void onCustomVideoProcessStart(int channel) {
        // Reads mCustomVideoProcessHandler, a different field from the capture handler, with the
        // same cast rule.
        IZegoCustomVideoProcessHandler handler = (IZegoCustomVideoProcessHandler) ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler != null) {
            handler.onStart(ZegoPublishChannel.values()[channel]);
        }
    }

    public static void onCustomVideoProcessStop(int channel) {
        IZegoCustomVideoProcessHandler handler = (IZegoCustomVideoProcessHandler) ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler != null) {
            handler.onStop(ZegoPublishChannel.values()[channel]);
        }
    }

    // Audio data, processing and mixing, called on the engine's audio thread; the buffer is valid
    // only during the call.

    public static void onProcessCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel, double timestamp) {
        // Each processing callback builds a new ZegoAudioFrameParam and hands the handler the same
        // ByteBuffer object that native code passed in.
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessCapturedAudioData(data, dataLength, audioFrameParam(sampleRate, channel), timestamp);
        }
    }

    public static void onProcessCapturedAudioDataAfterHeadphoneMonitor(ByteBuffer data, int dataLength, int sampleRate, int channel, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessCapturedAudioDataAfterHeadphoneMonitor(data, dataLength, audioFrameParam(sampleRate, channel), timestamp);
        }
    }

    /**
     * streamID comes before the timestamp in the handler call.
     */
    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel, String streamID, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessRemoteAudioData(data, dataLength, audioFrameParam(sampleRate, channel), streamID, timestamp);
        }
    }

    public static void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            handler.onProcessPlaybackAudioData(data, dataLength, audioFrameParam(sampleRate, channel), timestamp);
        }
    }

    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        // The data callbacks use iZegoAudioDataHandler, separate from the processing handler, and
        // carry no timestamp.
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onCapturedAudioData(data, dataLength, audioFrameParam(sampleRate, channel));
        }
    }

    public static void onPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onPlaybackAudioData(data, dataLength, audioFrameParam(sampleRate, channel));
        }
    }

    public static void onMixedAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onMixedAudioData(data, dataLength, audioFrameParam(sampleRate, channel));
        }
    }

    /**
     * Only this data callback carries a stream ID.
     */
    public static void onPlayerAudioData(ByteBuffer data, int dataLength, int sampleRate, int channel, String streamID) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            handler.onPlayerAudioData(data, dataLength, audioFrameParam(sampleRate, channel), streamID);
        }
    }

    /**
     * Asks the app for the data to mix in; null when there is no handler or nothing to mix.
     */
    public static ZegoAudioMixingData onAudioMixingCopyData(int expectedDataLength) {
        // Runs on the caller's thread and returns the handler's object as it is, without posting.
        IZegoAudioMixingHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler;
        return handler != null ? handler.onAudioMixingCopyData(expectedDataLength) : null;
    }

    /**
     * Recording state events reach the app on the UI handler. state and recordType are ordinals.
     */
    public static void onCapturedDataRecordStateUpdate(int state, final int errorCode, String filePath, int recordType, int channel) {
        // The handler is not removed, so every update reaches the same handler; no lock is taken.
        final IZegoDataRecordEventHandler handler = ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler;
        if (handler == null) {
            return;
        }
        // The conversions run on the calling thread before posting, so an out-of-range ordinal
        // throws there and nothing is posted.
        final ZegoDataRecordState recordState = ZegoDataRecordState.values()[state];
        // A new config for each update, so values held by a posted Runnable are not changed by a
        // later update.
        final ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        config.filePath = filePath;
        config.recordType = ZegoDataRecordType.values()[recordType];
        final ZegoPublishChannel publishChannel = ZegoPublishChannel.values()[channel];
        post(new Runnable() {
            @Override
            public void run() {
                handler.onCapturedDataRecordStateUpdate(recordState, errorCode, config, publishChannel);
            }
        });
    }
}
