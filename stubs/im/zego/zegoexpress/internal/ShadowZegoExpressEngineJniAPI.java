package im.zego.zegoexpress.internal;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpresssdk.BuildConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native engine library (libZegoExpressEngine.so), which can't be had here: a
 * Robolectric shadow of ZegoExpressEngineJniAPI's native methods. It keeps the engine's state,
 * refuses bad input with ZegoExpressErrorCode codes and answers later requests through
 * ZegoExpressEngineJniCallback on the main looper, as the engine does. No media is captured,
 * encoded or sent anywhere. Natives not shadowed here return 0, success.
 */
@Implements(ZegoExpressEngineJniAPI.class)
public class ShadowZegoExpressEngineJniAPI {

    /** What the engine keeps for one publish channel. */
    static class Channel {
        boolean previewing;
        String streamID;
        ZegoVideoConfig videoConfig = new ZegoVideoConfig();
        ZegoAudioConfig audioConfig = new ZegoAudioConfig();
    }

    /** The stand-in camera's largest zoom factor. */
    static final float MAX_ZOOM_FACTOR = 10.0f;

    public static String advancedConfig;
    static Application application;
    static boolean debugVerbose;
    static ZegoUser user;
    static final Set<String> rooms = new LinkedHashSet<>();
    static final Map<Integer, Channel> channels = new HashMap<>();
    static final Set<String> playingStreams = new HashSet<>();
    static final Set<String> mixerTasks = new HashSet<>();
    static boolean microphoneMuted;
    static boolean speakerMuted;
    static boolean speakerOn = true;
    static int nextSeq;
    static long nextMessageID;

    @Resetter
    public static void reset() {
        application = null;
        debugVerbose = false;
        user = null;
        rooms.clear();
        channels.clear();
        playingStreams.clear();
        mixerTasks.clear();
        microphoneMuted = false;
        speakerMuted = false;
        speakerOn = true;
        nextSeq = 0;
        nextMessageID = 0;
    }

    static Channel channel(int channel) {
        Channel state = channels.get(channel);
        if (state == null) {
            state = new Channel();
            channels.put(channel, state);
        }
        return state;
    }

    /** Runs an answer on the main looper after the Java side has stored what it waits for. */
    static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    // Engine lifecycle

    static int init(long appID, String appSign, Application app) {
        if (appID == 0) {
            return ZegoExpressErrorCode.EngineAppidZero;
        }
        if (isEmpty(appSign)) {
            return ZegoExpressErrorCode.EngineAppsignNull;
        }
        if (appSign.length() != 64) {
            return ZegoExpressErrorCode.EngineAppsignInvalidLength;
        }
        if (!appSign.matches("[0-9a-fA-F]+")) {
            return ZegoExpressErrorCode.EngineAppsignInvalidCharacter;
        }
        reset();
        application = app;
        return 0;
    }

    @Implementation
    protected static int engineInitWithProfileJni(long appID, String appSign, int scenario, Application application) {
        return init(appID, appSign, application);
    }

    @Implementation
    protected static int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Application application) {
        return init(appID, appSign, application);
    }

    @Implementation
    protected static int engineUninitAsyncJni() {
        reset();
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onDestroyCompletion();
            }
        });
        return 0;
    }

    @Implementation
    protected static String getVersionJni() {
        return BuildConfig.VERSION_NAME;
    }

    // Configuration and diagnostics

    /** Set before init, so it outlives reset(). */
    @Implementation
    protected static void setEngineInitConfigToJni(ZegoEngineConfig config, String logPath, long logSize, String advancedConfig) {
        ShadowZegoExpressEngineJniAPI.advancedConfig = advancedConfig;
    }

    @Implementation
    protected static int setDebugVerboseJni(boolean enable, int language) {
        debugVerbose = enable;
        return 0;
    }

    /** Names the function, the code and the code's constant in ZegoExpressErrorCode. */
    @Implementation
    protected static String printDebugInfoJni(int module, String funcName, int errorCode) {
        String name = "unknown";
        for (Field field : ZegoExpressErrorCode.class.getFields()) {
            try {
                if (field.getInt(null) == errorCode) {
                    name = field.getName();
                    break;
                }
            } catch (IllegalAccessException e) {
                // Every field is a public constant.
            }
        }
        return String.format("%s: %d (%s)", funcName, errorCode, name);
    }

    /** With debug verbose on, a failing call shows its message. */
    @Implementation
    protected static void showDebugMessageBoxJni(int errorCode, String funcName, String msg) {
        if (debugVerbose && errorCode != 0) {
            ZegoExpressEngineInternalImpl.showToastMsg(msg, application);
        }
    }

    @Implementation
    protected static String callExperimentalAPIJni(String params) {
        int code = 0;
        try {
            new JSONObject(params);
        } catch (JSONException | NullPointerException e) {
            code = ZegoExpressErrorCode.EngineExperimentalJsonStrInvalid;
        }
        return "{\"code\":" + code + "}";
    }

    @Implementation
    protected static int uploadLogJni() {
        final int seq = ++nextSeq;
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onUploadLogResult(seq, 0);
            }
        });
        return seq;
    }

    // Rooms

    static int login(ZegoUser loginUser, String roomID) {
        if (isEmpty(roomID)) {
            return ZegoExpressErrorCode.RoomRoomidNull;
        }
        if (loginUser == null || isEmpty(loginUser.userID)) {
            return ZegoExpressErrorCode.RoomUserIdNull;
        }
        user = loginUser;
        rooms.add(roomID);
        return 0;
    }

    @Implementation
    protected static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config) {
        return login(user, roomID);
    }

    @Implementation
    protected static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token) {
        return login(user, roomID);
    }

    /** Another room for the user of the first login. */
    @Implementation
    protected static int loginMultiRoomJni(String roomID, ZegoRoomConfig config) {
        if (rooms.isEmpty()) {
            return ZegoExpressErrorCode.CommonNotLoginRoom;
        }
        return login(user, roomID);
    }

    @Implementation
    protected static int logoutAllRoomJni() {
        rooms.clear();
        return 0;
    }

    @Implementation
    protected static int logoutRoomJni(String roomID) {
        return rooms.remove(roomID) ? 0 : ZegoExpressErrorCode.CommonNotLoginRoom;
    }

    @Implementation
    protected static int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        if (!rooms.contains(fromRoomID)) {
            return ZegoExpressErrorCode.CommonNotLoginRoom;
        }
        if (isEmpty(toRoomID)) {
            return ZegoExpressErrorCode.RoomRoomidNull;
        }
        rooms.remove(fromRoomID);
        rooms.add(toRoomID);
        return 0;
    }

    @Implementation
    protected static int renewTokenJni(String roomID, String token) {
        return rooms.contains(roomID) ? 0 : ZegoExpressErrorCode.CommonNotLoginRoom;
    }

    @Implementation
    protected static int setRoomExtraInfoJni(String roomID, String key, String value) {
        final int seq = ++nextSeq;
        final int code = !rooms.contains(roomID) ? ZegoExpressErrorCode.CommonNotLoginRoom
                : isEmpty(key) ? ZegoExpressErrorCode.RoomRoomExtraInfoKeyEmpty : 0;
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onRoomSetRoomExtraInfoResult(seq, code);
            }
        });
        return seq;
    }

    // Publishing

    @Implementation
    protected static int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel) {
        channel(channel).previewing = true;
        return 0;
    }

    @Implementation
    protected static int stopPreviewJni(int channel) {
        channel(channel).previewing = false;
        return 0;
    }

    static int publish(String streamID, int channel, String roomID) {
        if (rooms.isEmpty() || (!isEmpty(roomID) && !rooms.contains(roomID))) {
            return ZegoExpressErrorCode.CommonNotLoginRoom;
        }
        if (isEmpty(streamID)) {
            return ZegoExpressErrorCode.CommonStreamIdNull;
        }
        channel(channel).streamID = streamID;
        return 0;
    }

    @Implementation
    protected static int startPublishingStreamJni(String streamID, int channel) {
        return publish(streamID, channel, null);
    }

    @Implementation
    protected static int startPublishingStreamWithConfigJni(String streamID, int channel, ZegoPublisherConfig config) {
        return publish(streamID, channel, config != null ? config.roomID : null);
    }

    @Implementation
    protected static int stopPublishingStreamJni(int channel) {
        channel(channel).streamID = null;
        return 0;
    }

    @Implementation
    protected static int setStreamExtraInfoJni(String extraInfo, int channel) {
        final int seq = ++nextSeq;
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onPublisherSetStreamExtraInfoResult(seq, 0);
            }
        });
        return seq;
    }

    static int updateCdnUrl(String streamID, String targetURL) {
        final int seq = ++nextSeq;
        final int code = isEmpty(streamID) ? ZegoExpressErrorCode.CommonStreamIdNull : 0;
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onPublisherUpdateCdnUrlResult(seq, code);
            }
        });
        return seq;
    }

    @Implementation
    protected static int addPublishCdnUrlJni(String streamID, String targetURL) {
        return updateCdnUrl(streamID, targetURL);
    }

    @Implementation
    protected static int removePublishCdnUrlJni(String streamID, String targetURL) {
        return updateCdnUrl(streamID, targetURL);
    }

    @Implementation
    protected static int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID) {
        channel(channel).videoConfig = config != null ? config : new ZegoVideoConfig();
        return 0;
    }

    @Implementation
    protected static ZegoVideoConfig getVideoConfigJni(int channel) {
        return channel(channel).videoConfig;
    }

    @Implementation
    protected static int setAudioConfigJni(int bitrate, int audioChannel, int codecID, int channel) {
        ZegoAudioConfig config = new ZegoAudioConfig();
        if (bitrate >= 0) {
            config.bitrate = bitrate;
            config.channel = ZegoAudioChannel.values()[audioChannel];
            config.codecID = ZegoAudioCodecID.values()[codecID];
        }
        channel(channel).audioConfig = config;
        return 0;
    }

    @Implementation
    protected static ZegoAudioConfig getAudioConfigJni(int channel) {
        return channel(channel).audioConfig;
    }

    /** A channel that neither previews nor publishes has no picture to take. */
    @Implementation
    protected static int takePublishStreamSnapshotJni(final int channel) {
        Channel state = channel(channel);
        final int code = state.previewing || state.streamID != null ? 0
                : ZegoExpressErrorCode.PublisherTakePublishStreamSnapshotFailed;
        final Bitmap image = code != 0 ? null : Bitmap.createBitmap(state.videoConfig.encodeWidth,
                state.videoConfig.encodeHeight, Bitmap.Config.ARGB_8888);
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onPublisherTakeSnapshotResult(channel, code, image);
            }
        });
        return 0;
    }

    // Playing

    @Implementation
    protected static int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor,
            ZegoCDNConfig cdnConfig, int layer, int streamResourceMode, String roomID, int videoCodecID) {
        if (rooms.isEmpty() || (!isEmpty(roomID) && !rooms.contains(roomID))) {
            return ZegoExpressErrorCode.CommonNotLoginRoom;
        }
        if (isEmpty(streamID)) {
            return ZegoExpressErrorCode.CommonStreamIdNull;
        }
        playingStreams.add(streamID);
        return 0;
    }

    @Implementation
    protected static int stopPlayingStreamJni(String streamID) {
        playingStreams.remove(streamID);
        return 0;
    }

    /** The picture has the encode size of the local channel publishing the stream, if any. */
    @Implementation
    protected static int takePlayStreamSnapshotJni(final String streamID) {
        ZegoVideoConfig size = new ZegoVideoConfig();
        for (Channel state : channels.values()) {
            if (streamID != null && streamID.equals(state.streamID)) {
                size = state.videoConfig;
            }
        }
        final int code = playingStreams.contains(streamID) ? 0 : ZegoExpressErrorCode.PlayerTakePlayStreamSnapshotFailed;
        final Bitmap image = code != 0 ? null : Bitmap.createBitmap(size.encodeWidth, size.encodeHeight, Bitmap.Config.ARGB_8888);
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onPlayerTakeSnapshotResult(streamID, code, image);
            }
        });
        return 0;
    }

    // Mixer

    static int mix(final String taskID, int outputs, final boolean start) {
        final int seq = ++nextSeq;
        final int code = isEmpty(taskID) ? ZegoExpressErrorCode.MixerTaskIdNull
                : start && outputs == 0 ? ZegoExpressErrorCode.MixerNoOutputTarget : 0;
        if (code == 0 && start) {
            mixerTasks.add(taskID);
        } else if (code == 0) {
            mixerTasks.remove(taskID);
        }
        answer(new Runnable() {
            @Override
            public void run() {
                if (start) {
                    ZegoExpressEngineJniCallback.onMixerStartResult(seq, code, "{\"taskID\":\"" + taskID + "\"}");
                } else {
                    ZegoExpressEngineJniCallback.onMixerStopResult(seq, code);
                }
            }
        });
        return seq;
    }

    @Implementation
    protected static int startMixerJni(ZegoMixerTask task) {
        return mix(task.taskID, task.outputList == null ? 0 : task.outputList.size(), true);
    }

    @Implementation
    protected static int stopMixerJni(ZegoMixerTask task) {
        return mix(task.taskID, 0, false);
    }

    @Implementation
    protected static int startOrStopAutoMixerJni(ZegoAutoMixerTask task, boolean enable) {
        return mix(task.taskID, task.outputList == null ? 0 : task.outputList.size(), enable);
    }

    // Messages

    static int roomMessageCode(String roomID, String content) {
        return !rooms.contains(roomID) ? ZegoExpressErrorCode.CommonNotLoginRoom
                : isEmpty(content) ? ZegoExpressErrorCode.IMContentNull : 0;
    }

    @Implementation
    protected static int sendBroadcastMessageJni(String roomID, String content) {
        final int seq = ++nextSeq;
        final int code = roomMessageCode(roomID, content);
        final long messageID = code == 0 ? ++nextMessageID : 0;
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onIMSendBroadcastMessageResult(seq, code, messageID);
            }
        });
        return seq;
    }

    @Implementation
    protected static int sendBarrageMessageJni(String roomID, String message) {
        final int seq = ++nextSeq;
        final int code = roomMessageCode(roomID, message);
        final String messageID = code == 0 ? String.valueOf(++nextMessageID) : "";
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onIMSendBarrageMessageResult(seq, code, messageID);
            }
        });
        return seq;
    }

    @Implementation
    protected static int sendCustomerMessageJni(String command, ZegoUser[] userList, String roomID) {
        final int seq = ++nextSeq;
        final int code = roomMessageCode(roomID, command);
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onIMSendCustomCommandResult(seq, code);
            }
        });
        return seq;
    }

    // Devices

    @Implementation
    protected static int muteMicrophoneJni(boolean mute) {
        microphoneMuted = mute;
        return 0;
    }

    @Implementation
    protected static boolean isMicrophoneMutedJni() {
        return microphoneMuted;
    }

    @Implementation
    protected static int muteSpeakerJni(boolean mute) {
        speakerMuted = mute;
        return 0;
    }

    @Implementation
    protected static boolean isSpeakerMutedJni() {
        return speakerMuted;
    }

    @Implementation
    protected static int setAudioRouteToSpeakerJni(boolean defaultToSpeaker) {
        speakerOn = defaultToSpeaker;
        return 0;
    }

    @Implementation
    protected static int setBuiltInSpeakerOnJni(boolean enable) {
        speakerOn = enable;
        return 0;
    }

    @Implementation
    protected static int getAudioRouteTypeJni() {
        return (speakerOn ? ZegoAudioRoute.SPEAKER : ZegoAudioRoute.RECEIVER).value();
    }

    @Implementation
    protected static boolean isCameraFocusSupportedJni(int channel) {
        return true;
    }

    @Implementation
    protected static float getCameraMaxZoomFactorJni(int channel) {
        return MAX_ZOOM_FACTOR;
    }

    @Implementation
    protected static int setCameraZoomFactorJni(float factor, int channel) {
        return factor < 1.0f || factor > MAX_ZOOM_FACTOR ? ZegoExpressErrorCode.DeviceZoomFactorInvalid : 0;
    }

    static boolean isMonitorInterval(int millisecond) {
        return millisecond >= 100 && millisecond <= 3000;
    }

    @Implementation
    protected static int startSoundLevelMonitorJni(int millisecond, boolean enableVAD) {
        return isMonitorInterval(millisecond) ? 0 : ZegoExpressErrorCode.DeviceSouldLevelIntervalInvalid;
    }

    @Implementation
    protected static int startFrequencySpectrumMonitorJni(int millisecond) {
        return isMonitorInterval(millisecond) ? 0 : ZegoExpressErrorCode.DeviceAudioSpectrumIntervalInvalid;
    }

    // Network utilities

    @Implementation
    protected static int testNetworkConnectivityJni() {
        final int seq = ++nextSeq;
        final long start = SystemClock.elapsedRealtime();
        answer(new Runnable() {
            @Override
            public void run() {
                int cost = (int) (SystemClock.elapsedRealtime() - start);
                ZegoExpressEngineJniCallback.onTestNetworkConnectivityResult(seq, 0, cost);
            }
        });
        return seq;
    }

    @Implementation
    protected static int startNetworkProbeJni(ZegoNetworkProbeConfig config) {
        final int seq = ++nextSeq;
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onNetworkProbeResult(seq, 0);
            }
        });
        return seq;
    }

    @Implementation
    protected static ZegoNetworkTimeInfo getNetworkTimeInfo() {
        ZegoNetworkTimeInfo info = new ZegoNetworkTimeInfo();
        info.timestamp = System.currentTimeMillis();
        return info;
    }
}
