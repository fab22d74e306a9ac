package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry points called from native code with the engine's answers. Each one takes the one-shot
 * callback stored under the sequence number (or channel, or stream ID) that the request returned
 * out of its pending-result map under the class lock, and posts it on the UI handler with the
 * result. A callback that is not stored, or was already delivered, or was dropped by destroyEngine,
 * is not called.
 */
public class ZegoExpressEngineJniCallback {

    /**
     * Without the engine's UI handler the result is dropped.
     */
    private static void post(Runnable runnable) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler != null) {
            uiHandler.post(runnable);
        }
    }

    public static void onRoomSetRoomExtraInfoResult(final int seq, final int errorCode) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoRoomSetRoomExtraInfoCallback callback = ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.remove(seq);
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onRoomSetRoomExtraInfoResult(errorCode);
                }
            });
        }
    }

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

    public static void onIMSendBarrageMessageResult(final int seq, final int errorCode, final String messageID) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoIMSendBarrageMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendBarragetMssageHandler.remove(seq);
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

    public static void onIMSendBroadcastMessageResult(final int seq, final int errorCode, final long messageID) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoIMSendBroadcastMessageCallback callback = ZegoExpressEngineInternalImpl.sIMSendBoradcastMssageHandler.remove(seq);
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

    public static void onMixerStartResult(final int seq, final int errorCode, String extendedData) {
        // Malformed or missing extended data falls back to an empty JSONObject.
        JSONObject json;
        try {
            json = new JSONObject(extendedData);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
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
        synchronized (ZegoExpressEngineInternalImpl.class) {
            final IZegoDestroyCompletionCallback callback = ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback;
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
}
