/*
 * Answers that depend on a real device, server or network come here from fixed values or local
 * state. Every camera supports focus and zooms to a factor of 10, connectivity tests and probes
 * always succeed, and network time is the local clock.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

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
        boolean customCapture;
        boolean captureStarted;
        int flipMode;
        boolean customProcess;
        boolean processStarted;
        boolean customAudio;
        String recordPath;
        int recordType;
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
    static boolean microphoneMuted;
    static boolean speakerMuted;
    static boolean speakerOn = true;
    static int nextSeq;
    static long nextMessageID;
    static boolean customRender;
    static int audioDataMask;
    static boolean audioProcessing;
    static boolean audioProcessingAfterMonitor;
    static boolean remoteAudioProcessing;
    static boolean playbackAudioProcessing;
    static boolean audioMixing;
    static byte[] lastPCM = new byte[0];

    /** Forgets the engine's state, and its modules' with it, as a new or destroyed engine has none. */
    public static void reset() {
        application = null;
        debugVerbose = false;
        user = null;
        rooms.clear();
        channels.clear();
        playingStreams.clear();
        microphoneMuted = false;
        speakerMuted = false;
        speakerOn = true;
        nextSeq = 0;
        nextMessageID = 0;
        customRender = false;
        audioDataMask = 0;
        audioProcessing = false;
        audioProcessingAfterMonitor = false;
        remoteAudioProcessing = false;
        playbackAudioProcessing = false;
        audioMixing = false;
        lastPCM = new byte[0];
        ShadowZegoMediaPlayerJniAPI.reset();
        ShadowZegoAudioEffectPlayerJniAPI.reset();
        ShadowZegoRangeAudioJniAPI.reset();
        ShadowZegoCopyrightedMusicJniAPI.reset();
        ShadowZegoRealTimeSequentialDataManagerInternalImpl.reset();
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
        updateCustomVideo(channel);
        return 0;
    }

    @Implementation
    protected static int stopPreviewJni(int channel) {
        channel(channel).previewing = false;
        updateCustomVideo(channel);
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
        updateCustomVideo(channel);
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
        updateCustomVideo(channel);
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
        // The image is a blank bitmap of the channel's encode size, unlike the real engine, whose
        // snapshot holds the captured picture.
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
        // This bitmap is also blank, where the real engine returns the decoded frame of the played
        // stream.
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
        return mix(task.taskID, task.outputList.size(), true);
    }

    @Implementation
    protected static int stopMixerJni(ZegoMixerTask task) {
        return mix(task.taskID, 0, false);
    }

    @Implementation
    protected static int startOrStopAutoMixerJni(ZegoAutoMixerTask task, boolean enable) {
        return mix(task.taskID, task.outputList.size(), enable);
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
        // Only speaker or receiver is ever reported; headsets and other routes that a real device
        // can report never appear here.
        return (speakerOn ? ZegoAudioRoute.SPEAKER : ZegoAudioRoute.RECEIVER).value();
    }

    @Implementation
    protected static boolean isCameraFocusSupportedJni(int channel) {
        // Any channel reports focus support, whatever camera the device has.
        return true;
    }

    @Implementation
    protected static float getCameraMaxZoomFactorJni(int channel) {
        // The maximum zoom is the same for every channel and device, where the real engine asks
        // the camera.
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

    // Custom video capture, render and processing

    /**
     * The capture and processing of an enabled channel start with its preview or publishing, and
     * stop when both have ended.
     */
    static void updateCustomVideo(final int channel) {
        Channel state = channel(channel);
        final boolean active = state.previewing || state.streamID != null;
        if (active != state.captureStarted && (state.customCapture || state.captureStarted)) {
            state.captureStarted = active;
            answer(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        ZegoExpressEngineJniCallback.onCustomVideoCaptureStart(channel);
                    } else {
                        ZegoExpressEngineJniCallback.onCustomVideoCaptureStop(channel);
                    }
                }
            });
        }
        if (active != state.processStarted && (state.customProcess || state.processStarted)) {
            state.processStarted = active;
            answer(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        ZegoExpressEngineJniCallback.onCustomVideoProcessStart(channel);
                    } else {
                        ZegoExpressEngineJniCallback.onCustomVideoProcessStop(channel);
                    }
                }
            });
        }
    }

    @Implementation
    protected static int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int channel) {
        channel(channel).customCapture = enable;
        return 0;
    }

    @Implementation
    protected static int enableCustomVideoProcessingJni(boolean enable, ZegoCustomVideoProcessConfig config, int channel) {
        channel(channel).customProcess = enable;
        return 0;
    }

    @Implementation
    protected static int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config) {
        customRender = enable;
        return 0;
    }

    @Implementation
    protected static int setCustomVideoCaptureFlipModeJni(int flipMode, int channel) {
        channel(channel).flipMode = flipMode;
        return 0;
    }

    /**
     * A raw frame sent on a previewing channel comes back to the custom renderer as a captured
     * frame, and as a remote frame of each played stream that this channel publishes.
     */
    @Implementation
    protected static int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides,
            int width, int height, long referenceTimeMillisecond, int channel, int rotation) {
        Channel state = channel(channel);
        if (!state.customCapture) {
            return ZegoExpressErrorCode.CustomVideoIONoCustomVideoCapture;
        }
        if (customRender && state.previewing) {
            ByteBuffer[] planes = {data};
            int[] lengths = {dataLength};
            ZegoExpressEngineJniCallback.onCapturedVideoFrameRawData(planes, lengths, strides, width, height, format,
                    rotation, state.flipMode, channel);
            if (playingStreams.contains(state.streamID)) {
                ZegoExpressEngineJniCallback.onRemoteVideoFrameRawData(planes, lengths, strides, width, height, format,
                        rotation, state.streamID);
            }
        }
        return 0;
    }

    @Implementation
    protected static int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double referenceTimeMillisecond, int channel) {
        return channel(channel).customCapture ? 0 : ZegoExpressErrorCode.CustomVideoIONoCustomVideoCapture;
    }

    @Implementation
    protected static int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int format, boolean isKeyFrame,
            int width, int height, byte[] SEIData, int SEIDataLength, int rotation, long referenceTimeMillisecond, int channel) {
        return channel(channel).customCapture ? 0 : ZegoExpressErrorCode.CustomVideoIONoCustomVideoCapture;
    }

    @Implementation
    protected static SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel) {
        return channel(channel).customCapture ? new SurfaceTexture(0) : null;
    }

    @Implementation
    protected static int sendCustomVideoProcessedTextureDataJni(int textureID, int width, int height, long referenceTimeMillisecond, int channel) {
        return channel(channel).customProcess ? 0 : ZegoExpressErrorCode.CustomVideoIONoCustomVideoProcessing;
    }

    @Implementation
    protected static SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width, int height, int channel) {
        if (!channel(channel).customProcess) {
            return null;
        }
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(width, height);
        return surfaceTexture;
    }

    // Custom audio I/O, audio data, processing and mixing

    @Implementation
    protected static int enableCustomAudioIOJni(boolean enable, int sourceType, int channel) {
        channel(channel).customAudio = enable && sourceType == ZegoAudioSourceType.CUSTOM.value();
        return 0;
    }

    @Implementation
    protected static int enableAudioDataCallbackJni(boolean enable, int callbackBitMask, int sampleRate, int channel) {
        audioDataMask = enable ? callbackBitMask : 0;
        return 0;
    }

    @Implementation
    protected static int startAudioDataObserver(int observerBitMask, int sampleRate, int channel) {
        audioDataMask = observerBitMask;
        return 0;
    }

    @Implementation
    protected static int stopAudioDataObserver() {
        audioDataMask = 0;
        return 0;
    }

    @Implementation
    protected static int enableCustomAudioCaptureProcessingJni(boolean enable, int samples, int channel, int sampleRate) {
        audioProcessing = enable;
        return 0;
    }

    @Implementation
    protected static int enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(boolean enable, int samples, int channel, int sampleRate) {
        audioProcessingAfterMonitor = enable;
        return 0;
    }

    @Implementation
    protected static int enableCustomAudioRemoteProcessingJni(boolean enable, int samples, int channel, int sampleRate) {
        remoteAudioProcessing = enable;
        return 0;
    }

    @Implementation
    protected static int enableCustomAudioPlaybackProcessingJni(boolean enable, int samples, int channel, int sampleRate) {
        playbackAudioProcessing = enable;
        return 0;
    }

    @Implementation
    protected static int enableAudioMixingJni(boolean enable) {
        audioMixing = enable;
        return 0;
    }

    /**
     * The PCM goes through custom capture processing (before, then after the headphone monitor),
     * then has the app's mixing data added in; the result is what is published and played back.
     * Each played stream's copy goes through remote processing, the playback copy through playback
     * processing; the main channel's playback is fetched for rendering. The observer mask picks the
     * audio-data callbacks: 1 captured, 2 playback, 4 mixed, 8 player.
     */
    @Implementation
    protected static int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, int channel) {
        final Channel state = channel(channel);
        if (!state.customAudio) {
            return ZegoExpressErrorCode.CustomAudioIOCapturerNotCreated;
        }
        double timestamp = SystemClock.elapsedRealtime();
        byte[] pcm = new byte[dataLength];
        data.duplicate().get(pcm, 0, dataLength);
        if (audioProcessing) {
            ZegoExpressEngineJniCallback.onProcessCapturedAudioData(ByteBuffer.wrap(pcm), dataLength, sampleRate, audioChannel, timestamp);
        }
        if (audioProcessingAfterMonitor) {
            ZegoExpressEngineJniCallback.onProcessCapturedAudioDataAfterHeadphoneMonitor(ByteBuffer.wrap(pcm), dataLength,
                    sampleRate, audioChannel, timestamp);
        }
        if ((audioDataMask & 1) != 0) {
            ZegoExpressEngineJniCallback.onCapturedAudioData(ByteBuffer.wrap(pcm.clone()), dataLength, sampleRate, audioChannel);
        }
        if (audioMixing) {
            ZegoAudioMixingData mixing = ZegoExpressEngineJniCallback.onAudioMixingCopyData(dataLength);
            if (mixing != null && mixing.audioData != null) {
                ByteBuffer in = mixing.audioData.duplicate().order(ByteOrder.LITTLE_ENDIAN);
                ByteBuffer out = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i + 1 < Math.min(dataLength, mixing.audioDataLength); i += 2) {
                    int sum = out.getShort(i) + in.getShort(i);
                    out.putShort(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum)));
                }
            }
        }
        if ((audioDataMask & 4) != 0) {
            ZegoExpressEngineJniCallback.onMixedAudioData(ByteBuffer.wrap(pcm.clone()), dataLength, sampleRate, audioChannel);
        }
        byte[] playback = pcm.clone();
        if (playbackAudioProcessing) {
            ZegoExpressEngineJniCallback.onProcessPlaybackAudioData(ByteBuffer.wrap(playback), dataLength, sampleRate,
                    audioChannel, timestamp);
        }
        if (channel == 0) {
            lastPCM = playback;
        }
        if ((audioDataMask & 2) != 0) {
            ZegoExpressEngineJniCallback.onPlaybackAudioData(ByteBuffer.wrap(playback.clone()), dataLength, sampleRate, audioChannel);
        }
        if (playingStreams.contains(state.streamID)) {
            byte[] remote = pcm.clone();
            if (remoteAudioProcessing) {
                ZegoExpressEngineJniCallback.onProcessRemoteAudioData(ByteBuffer.wrap(remote), dataLength, sampleRate,
                        audioChannel, state.streamID, timestamp);
            }
            if ((audioDataMask & 8) != 0) {
                ZegoExpressEngineJniCallback.onPlayerAudioData(ByteBuffer.wrap(remote), dataLength, sampleRate,
                        audioChannel, state.streamID);
            }
        }
        return 0;
    }

    @Implementation
    protected static int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLength, int configLength,
            long referenceTimeMillisecond, int sampleRate, int audioChannel, int channel) {
        return channel(channel).customAudio ? 0 : ZegoExpressErrorCode.CustomAudioIOCapturerNotCreated;
    }

    /** Renders the main channel's last playback, then silence. */
    @Implementation
    protected static int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int audioChannel) {
        if (!channel(0).customAudio) {
            return ZegoExpressErrorCode.CustomAudioIORendererNotCreated;
        }
        for (int i = 0; i < dataLength; i++) {
            data.put(i, i < lastPCM.length ? lastPCM[i] : 0);
        }
        return 0;
    }

    // Data recording

    @Implementation
    protected static int startRecordingCapturedDataJni(final String filePath, final int recordType, final int channel) {
        if (filePath == null || !filePath.matches(".*\\.(mp4|flv|aac)")) {
            return ZegoExpressErrorCode.RecorderFileSuffixNameFormatNotSupport;
        }
        Channel state = channel(channel);
        state.recordPath = filePath;
        state.recordType = recordType;
        // The RECORDING state is reported at once, and the stop below reports SUCCESS, but no file
        // is ever written to filePath.
        answer(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onCapturedDataRecordStateUpdate(ZegoDataRecordState.RECORDING.value(), 0,
                        filePath, recordType, channel);
            }
        });
        return 0;
    }

    @Implementation
    protected static int stopRecordingCapturedDataJni(final int channel) {
        final Channel state = channel(channel);
        final String filePath = state.recordPath;
        if (filePath != null) {
            state.recordPath = null;
            answer(new Runnable() {
                @Override
                public void run() {
                    ZegoExpressEngineJniCallback.onCapturedDataRecordStateUpdate(ZegoDataRecordState.SUCCESS.value(), 0,
                            filePath, state.recordType, channel);
                }
            });
        }
        return 0;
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
                // The code is always 0 and the cost is only the looper delay, because no server is
                // contacted.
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
                // Every probe succeeds with code 0 without touching the network, whatever the
                // config asks.
                ZegoExpressEngineJniCallback.onNetworkProbeResult(seq, 0);
            }
        });
        return seq;
    }

    @Implementation
    protected static ZegoNetworkTimeInfo getNetworkTimeInfo() {
        ZegoNetworkTimeInfo info = new ZegoNetworkTimeInfo();
        // The timestamp is the device's wall clock rather than time synchronised with a server,
        // and the other fields keep their defaults.
        info.timestamp = System.currentTimeMillis();
        return info;
    }
}
