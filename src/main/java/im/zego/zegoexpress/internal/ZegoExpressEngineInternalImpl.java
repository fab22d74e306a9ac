/*
 * Implements the engine facade as a process-wide singleton that passes almost every public call to
 * the native layer through ZegoExpressEngineJniAPI and reports the returned code through
 * printDebugInfo. createEngine runs native init under the class lock and only then stores the
 * main-thread Handler and the Application. destroyEngine runs release() to drop Java-side state,
 * then starts the asynchronous native uninit. Calls that finish later store their callback in a
 * static map, keyed by the sequence number the native call returns or by a channel or stream ID.
 * Reports go to the API-called listener and, on error or when forced by config, to the event
 * handler's onDebugError, both posted to the main thread.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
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
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceType;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoCameraExposureMode;
import im.zego.zegoexpress.constants.ZegoCameraFocusMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoElectronicEffectsMode;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoOrientationMode;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoVideoStreamType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoMixerOutput;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbAdvancedParam;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * All engine state lives in static fields, so the instance methods carry no per-object data and
 * only forward to native code. A second createEngine returns the stored instance instead of
 * building another.
 */
public class ZegoExpressEngineInternalImpl extends ZegoExpressEngine {
    /**
     * The singleton, or null before a successful createEngine and after release(). It is volatile
     * so getEngine() sees the value written inside the class-locked createEngine without taking
     * the lock itself.
     */
    private static volatile ZegoExpressEngine engine = null;
    /**
     * Set by the static initializer when the default library name loads. ensureSoLoaded may set it
     * later from a custom path or the packaged file, and it is never reset to false once true.
     */
    private static volatile boolean hasSoLoaded;
    /**
     * Main-looper handler created only after native init succeeds and nulled by release().
     * onApiCalledResult falls back to a fresh main-looper handler when this is null, while
     * onDebugError and showToastMsg rely on it.
     */
    public static Handler mUIHandler;
    /**
     * The Application given at creation. It is kept only while the engine exists and is cleared by
     * release().
     */
    private static Application context;
    /**
     * True until an engine is created. The profile-based createEngine sets it to false, and the
     * legacy overload copies its isTestEnv argument.
     */
    private static boolean mIsTestEnv = true;
    /**
     * When true, onDebugError also fires for successful calls. setEngineConfig sets it from the
     * advanced config key enable_debug_error_always.
     */
    private static boolean enableDebugErrorAlways = false;
    /**
     * Picks the text of the exception thrown when createEngine gets no Application. release()
     * resets it to English, and no method in this class assigns any other value.
     */
    private static ZegoLanguage language = ZegoLanguage.ENGLISH;
    /**
     * The single listener for onDebugError. It is static, so setEventHandler writes the same field
     * through this regardless of instance, and release() clears it.
     */
    public static IZegoEventHandler eventHandler = null;
    /**
     * Receives onApiCalledResult for each call that printDebugInfoEx reports. It is independent of
     * the engine's life: it can be set before createEngine, and release() does not clear it.
     */
    public static IZegoApiCalledEventHandler apiCalledEventHandler = null;
    /**
     * Set through setCustomAudioProcessHandler and nulled by release().
     */
    public static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = null;
    /**
     * Each map from here to the end of the block links a pending asynchronous request to the
     * caller's callback. Writers in this class hold the class lock, and release() clears them all.
     * Because HashMap.put overwrites, a key returned twice keeps only the later callback.
     */
    public static HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback>();
    public static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback>();
    public static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback>();
    public static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarrageMessageHandler = new HashMap<Integer, IZegoIMSendBarrageMessageCallback>();
    public static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<Integer, IZegoMixerStartCallback>();
    public static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<Integer, IZegoMixerStopCallback>();
    public static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBroadcastMessageHandler = new HashMap<Integer, IZegoIMSendBroadcastMessageCallback>();
    public static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<Integer, IZegoIMSendCustomCommandCallback>();
    /**
     * Keyed by the publish channel's int value rather than a sequence, so a second snapshot
     * request on the same channel, made before the first result, replaces the first callback.
     */
    public static HashMap<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new HashMap<Integer, IZegoPublisherTakeSnapshotCallback>();
    /**
     * Keyed by stream ID, so two snapshot requests for the same stream keep only the callback of
     * the later one.
     */
    public static HashMap<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new HashMap<String, IZegoPlayerTakeSnapshotCallback>();
    public static HashMap<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new HashMap<Integer, IZegoTestNetworkConnectivityCallback>();
    public static HashMap<Integer, IZegoNetworkProbeResultCallback> sNetworkProbeResultHandler = new HashMap<Integer, IZegoNetworkProbeResultCallback>();
    public static HashMap<Integer, IZegoUploadLogResultCallback> sUploadLogResultHandler = new HashMap<Integer, IZegoUploadLogResultCallback>();
    private static final int MAX_EVENT_HANDLE_COUNT = 16;
    private static final int ZEGO_EXPRESS_MODULE_JNI = 12;
    private static final int RESERVE_SEGMENT = 1000000;
    private static final int ERRCODE_OFFSET = 1000;
    /**
     * Zero means success throughout this class. printDebugInfoEx raises onDebugError only for
     * other values unless the debug flag is set, and the custom I/O senders report only non-zero
     * codes.
     */
    private static final int ZEGO_ERRCODE_SUCCESS = 0;
    private static final int ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED = 1000001;
    private static final int ZEGO_ERRCODE_ENGINE_APPID_ZERO = 1001000;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_LENGTH = 1001001;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_INVALID_CHARACTER = 1001002;
    private static final int ZEGO_ERRCODE_ENGINE_APPSIGN_NULL = 1001003;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_NULL = 1001027;
    private static final int ZEGO_ERRCODE_ENGINE_EVENT_HANDLER_COUNT_EXCEED = 1001028;
    static {
        // Tries the default library name when the class loads. A link error is logged and
        // remembered instead of rethrown, so the class still loads and ensureSoLoaded can retry
        // from another location.
        try {
            System.loadLibrary("ZegoExpressEngine");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("ZEGO", "load ZegoExpressSDK native library failed", e);
            hasSoLoaded = false;
        }
    }

    @Override
    public void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler) {
        // The handler is a static field, shared by all instances and cleared by release().
        ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler = iZegoCustomAudioProcessHandler;
    }

    /**
     * Module ids passed to the native formatter along with each reported call.
     */
    public final static class ZegoInnerModule {
        public final static int COMMON = 0;
        public final static int ENGINE = 1;
        public final static int ROOM = 2;
        public final static int PUBLISHER = 3;
        public final static int PLAYER = 4;
        public final static int MIXER = 5;
        public final static int DEVICE = 6;
        public final static int PREPROCESS = 7;
        public final static int MEDIAPLAYER = 8;
        public final static int IM = 9;
        public final static int RECODER = 10;
        public final static int CUSTOM_VIDEO_IO = 11;
        public final static int CUSTOM_AUDIO_IO = 12;
        public final static int AUDIO_EFFECT_PLAYER = 14;
        public final static int UTILITIES = 15;
        public final static int RANGE_AUDIO = 16;
        public final static int COPYRIGHTED_MUSIC = 17;
    }

    /**
     * Returns whether the native library is usable. Once hasSoLoaded is true, later calls return
     * true at once without loading anything.
     */
    static boolean ensureSoLoaded(Context appContext, String customizeSoPath) {
        // A non-empty custom path is tried first, and only while nothing is loaded. A link error
        // or any other exception there returns false at once, without falling back to the packaged
        // file.
        if (!hasSoLoaded && !TextUtils.isEmpty(customizeSoPath)) {
            try {
                hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(customizeSoPath, appContext);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", String.format("Load library %s failed", customizeSoPath), e);
                return false;
            } catch (Exception e) {
                Log.e("ZEGO", String.format("Load library %s failed", customizeSoPath), e);
                return false;
            }
        }
        // Reached when nothing is loaded yet, including when the custom loader returned false
        // without throwing. The packaged libZegoExpressEngine.so is then loaded through
        // ZegoLibraryLoadUtil with the given context.
        if (!hasSoLoaded) {
            try {
                hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressEngine.so", appContext);
                return hasSoLoaded;
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", "Load library libZegoExpressEngine.so failed", e);
                return false;
            }
        }
        return true;
    }

    /**
     * The last config given to setEngineConfig. After the first call it is never null, because a
     * null argument is replaced with a default ZegoEngineConfig.
     */
    private static ZegoEngineConfig mEngineConfig;

    /**
     * Same as the two-argument form with a null Application. That Application only matters when
     * soFullPath is set, because it is then handed to ensureSoLoaded.
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
        setEngineConfig(config, null);
    }

    /**
     * Stores the config, flattens its advanced map into one string, optionally loads the native
     * library from soFullPath, then pushes the config, log path, log size and flattened string to
     * native code. A null config never touches enableDebugErrorAlways, so the previous setting is
     * kept.
     */
    public static void setEngineConfig(ZegoEngineConfig config, Application application) {

        if (config != null) {
            // 解析config
            if (config.advancedConfig != null) {
                if (config.advancedConfig.containsKey("enable_debug_error_always")) {
                    String value = config.advancedConfig.get("enable_debug_error_always");
                    // A null value leaves the flag unchanged. Any other value except the exact
                    // string false turns it on, so true, 1 or FALSE all enable it.
                    if (value != null) {
                        enableDebugErrorAlways = !value.equals("false");
                    }
                }
            }
            mEngineConfig = config;
        } else {
            // With no config, a fresh default object is stored, so mEngineConfig can be
            // dereferenced below without a check.
            mEngineConfig = new ZegoEngineConfig();
        }

        // Builds key=value; pairs in the map's iteration order. For example, a map holding a→1 and
        // b→2 yields a=1;b=2; or b=2;a=1;.
        String advanceConfig = "";
        if (mEngineConfig.advancedConfig != null) {
            for (String key : mEngineConfig.advancedConfig.keySet()) {
                advanceConfig += key + "=" + mEngineConfig.advancedConfig.get(key) + ";";
            }
        }
        // A custom library path is loaded before the native call below, so that call runs in the
        // library found at soFullPath. The boolean result is ignored; a failed load only shows up
        // in the log.
        if (!TextUtils.isEmpty(mEngineConfig.soFullPath)) {
            ensureSoLoaded(application, mEngineConfig.soFullPath);
        }
        // Precondition: logConfig must be non-null, because its logPath and logSize are read
        // directly here.
        ZegoExpressEngineJniAPI.setEngineInitConfigToJni(mEngineConfig, mEngineConfig.logConfig.logPath, mEngineConfig.logConfig.logSize, advanceConfig);

    }

    /**
     * A null argument is replaced by a default ZegoLogConfig. Only its path and size go to native
     * code; nothing is stored on the Java side.
     */
    public static void setLogConfig(ZegoLogConfig config) {
        ZegoLogConfig tmpConfig = config;
        if (tmpConfig == null) {
            tmpConfig = new ZegoLogConfig();
        }

        ZegoExpressEngineJniAPI.setLogConfigToJni(tmpConfig.logPath, tmpConfig.logSize);
    }

    /**
     * Creates the singleton under the class lock, or returns the existing one, in which case
     * profile and eventHandler are ignored and success is reported. A library version mismatch
     * throws a RuntimeException, as does a null Application under the English or Chinese language
     * setting. A non-zero native init code is reported and null is returned, leaving the static
     * fields as they were.
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                printDebugInfo(ZegoInnerModule.ENGINE, "createEngine", ZEGO_ERRCODE_SUCCESS);
                return engine;
            }
            // The native library must report exactly this version string. The check comes before
            // any native init, so a library reporting another version is never initialised through
            // this path.
            if (!"2.17.3.20649".equals(ZegoExpressEngineInternalImpl.getVersion())) {
                throw new RuntimeException("ZegoExpressEngine.jar and libZegoExpressEngine.so versions do not match");
            }
            // The exception text follows the language field, which is English unless changed.
            if (profile.application == null) {
                switch (language) {
                    case ENGLISH:
                        throw new RuntimeException("Input application parameter abnormal");
                    case CHINESE:
                        throw new RuntimeException("输入application参数异常");
                }
            }
            // profile.scenario must be non-null, because its value() is taken inline as the third
            // argument.
            int returnCode = ZegoExpressEngineJniAPI.engineInitWithProfileJni(
                    profile.appID,
                    profile.appSign,
                    profile.scenario.value(),
                    profile.application);
            // This report comes before mUIHandler is set. Its onApiCalledResult therefore goes
            // through a temporary main-looper handler, and onDebugError posts nothing because
            // there is no handler yet.
            printDebugInfo(ZegoInnerModule.ENGINE, "createEngine", returnCode);
            if (returnCode != ZEGO_ERRCODE_SUCCESS) {
                return null;
            }
            // Handler and context are assigned only after native init returns success. A failed
            // attempt leaves the previous values, which are null unless an earlier engine is still
            // alive.
            ZegoExpressEngineInternalImpl.mUIHandler = new Handler(Looper.getMainLooper());
            ZegoExpressEngineInternalImpl.context = profile.application;

            // The profile form carries no test-environment flag, so it records false.
            mIsTestEnv = false;
            engine = new ZegoExpressEngineInternalImpl();
            // The engine field is assigned first because setEventHandler reports
            // engine-not-created and changes nothing while engine is null.
            if (null != eventHandler) {
                engine.setEventHandler(eventHandler);
            }
            return engine;
        }
    }

    /**
     * Legacy overload with an explicit app ID, app sign and test-environment flag. It follows the
     * same steps as the profile form; it differs only in the native init entry point and in
     * storing isTestEnv.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
            Application application, IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                printDebugInfo(ZegoInnerModule.ENGINE, "createEngine", ZEGO_ERRCODE_SUCCESS);
                return engine;
            }
            if (!"2.17.3.20649".equals(ZegoExpressEngineInternalImpl.getVersion())) {
                throw new RuntimeException("ZegoExpressEngine.jar and libZegoExpressEngine.so versions do not match");
            }
            if (application == null) {
                switch (language) {
                    case ENGLISH:
                        throw new RuntimeException("Input application parameter abnormal");
                    case CHINESE:
                        throw new RuntimeException("输入application参数异常");
                }
            }
            int returnCode = ZegoExpressEngineJniAPI.engineInitJni(appID, appSign, isTestEnv, scenario.value(),
                    application);
            printDebugInfo(ZegoInnerModule.ENGINE, "createEngine", returnCode);
            if (returnCode != ZEGO_ERRCODE_SUCCESS) {
                return null;
            }
            ZegoExpressEngineInternalImpl.mUIHandler = new Handler(Looper.getMainLooper());
            ZegoExpressEngineInternalImpl.context = application;
            // Unlike the profile form, the caller's flag is stored.
            mIsTestEnv = isTestEnv;
            engine = new ZegoExpressEngineInternalImpl();
            if (null != eventHandler) {
                engine.setEventHandler(eventHandler);
            }
            return engine;
        }

    }

    /**
     * Static, so it can be called with or without an engine. The mode's int value goes straight to
     * native code and the result is reported under the ENGINE module.
     */
    public static void setRoomMode(ZegoRoomMode mode) {
        int returnCode = ZegoExpressEngineJniAPI.setRoomModeJni(mode.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "setRoomMode", returnCode);
    }

    /**
     * Returns the current singleton without locking. It is null before a successful createEngine
     * and after destroyEngine.
     */
    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /**
     * Overloads without a channel argument throughout this class delegate to the channel form with
     * ZegoPublishChannel.MAIN.
     */
    @Override
    public ZegoAudioConfig getAudioConfig() {
        return getAudioConfig(ZegoPublishChannel.MAIN);
    }
    @Override
    public ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel) {
        // Returns whatever object the native layer builds. This getter reports no result code.
        return ZegoExpressEngineJniAPI.getAudioConfigJni(channel.value());
    }

    @Override
    public ZegoAudioRoute getAudioRouteType() {
        // The native call returns an int, which ZegoAudioRoute.getZegoAudioRoute maps back to the
        // enum.
        return ZegoAudioRoute.getZegoAudioRoute(ZegoExpressEngineJniAPI.getAudioRouteTypeJni());
    }

    @Override
    public void setPublishStreamEncryptionKey(String key) {
        setPublishStreamEncryptionKey(key, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel) {
        // The key and the channel's int value pass through unchanged, and the code is reported
        // under PUBLISHER.
        int returnCode = ZegoExpressEngineJniAPI.setPublishStreamEncryptionKeyJni(key, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setPublishStreamEncryptionKey", returnCode);
    }

    @Override
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback) {
        takePublishStreamSnapshot(callback, ZegoPublishChannel.MAIN);
    }

    @Override
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel) {

        // The callback is stored before the native request is issued, under the channel's int
        // value. The entry is stored even if the native call then returns an error.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.put(channel.value(), callback);
        }
        // Unlike the sequence-keyed calls, the snapshot request's return value is a result code,
        // and it is reported.
        int returnCode = ZegoExpressEngineJniAPI.takePublishStreamSnapshotJni(channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "takePublishStreamSnapshot", returnCode);
    }

    @Override
    public void mutePublishStreamAudio(boolean mute) {
        mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    @Override
    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getVideoConfigJni(channel.value());
    }

    @Override
    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        setVideoMirrorMode(mode, ZegoPublishChannel.MAIN);
    }

    /**
     * Runs under the class lock. With an engine, it stores the completion callback, clears
     * Java-side state through release(), then starts the asynchronous native uninit. With no
     * engine, the callback passed in this call is invoked at once. The result goes only to
     * printDebugInfoJni, and the returned text is discarded, so no listener hears about
     * destroyEngine.
     */
    public static void destroyEngine(final IZegoDestroyCompletionCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {

            int returnCode = ZEGO_ERRCODE_SUCCESS;
            if (engine != null) {
                // Stored in a static field that release() does not touch, so the callback survives
                // the teardown of the engine's other state.
                iZegoDestroyCompletionCallback = callback;
                ((ZegoExpressEngineInternalImpl)engine).release();
                // The uninit starts after release() has nulled engine. Once this method leaves the
                // lock, a new createEngine goes through native init again.
                returnCode = ZegoExpressEngineJniAPI.engineUninitAsyncJni();
            } else {
                // With no engine there is nothing to release, so the callback passed in this call,
                // if any, is invoked right away on the calling thread. It is not stored.
                if (callback != null) {
                    callback.onDestroyCompletion();
                }
            }
            ZegoExpressEngineJniAPI.printDebugInfoJni(ZegoInnerModule.ENGINE, "destroyEngine", returnCode);
        }
    }
    /**
     * Installs a handler when none is set, and accepts null at any time to clear it. Replacing a
     * non-null handler with another non-null one is refused with CommonEventHandlerExists, and
     * that code is reported. With no engine, nothing changes.
     */
    @Override
    public void setEventHandler(IZegoEventHandler eventHandler) {
        int code = ZEGO_ERRCODE_SUCCESS;
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine == null) {
                code = ZEGO_ERRCODE_COMMON_ENGINE_NOT_CREATED;
            } else {
                // this.eventHandler names the static field, so the instance makes no difference.
                // For example, with A installed, setEventHandler(B) is refused and A stays;
                // setEventHandler(null) followed by setEventHandler(B) installs B.
                if (this.eventHandler == null || eventHandler == null) {
                    this.eventHandler = eventHandler;
                } else {
                    code = ZegoExpressErrorCode.CommonEventHandlerExists;
                    printDebugInfo(ZegoInnerModule.ENGINE, "setEventHandler", code);
                }
            }
        }
    }

    /**
     * Static and independent of the engine. Setting it before createEngine lets the createEngine
     * report reach it, because the listener is read only when the posted task runs.
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler apiCalledEventHandler) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.apiCalledEventHandler = apiCalledEventHandler;
        }
    }

    /**
     * Drops the Java-side references tied to the engine: the event handler, the pending callback
     * maps, the custom audio and video handlers, the context, the singleton and the main handler.
     * It also resets the language to English and finally destroys all media players. It runs under
     * the class lock from destroyEngine. The API-called listener, the destroy completion callback
     * and the stored engine config are left in place.
     */
    private void release() {
        eventHandler = null;

        // Clearing the maps drops callbacks for requests still in flight, so none of them are kept
        // past destroy.
        if (ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler != null) {
            ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler != null) {
            ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler != null) {
            ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sMixerStartResultHandler != null) {
            ZegoExpressEngineInternalImpl.sMixerStartResultHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sMixerStopResultHandler != null) {
            ZegoExpressEngineInternalImpl.sMixerStopResultHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler != null) {
            ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler != null) {
            ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler != null) {
            ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler != null) {
            ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler != null) {
            ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler != null) {
            ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler != null) {
            ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler.clear();
        }
        if (ZegoExpressEngineInternalImpl.sUploadLogResultHandler != null) {
            ZegoExpressEngineInternalImpl.sUploadLogResultHandler.clear();
        }

        // The mixing, audio-data, custom video render, capture and process, data-record and custom
        // audio process handlers are nulled. A later engine therefore starts without them until
        // the setters are called again.
        iZegoAudioMixingHandler = null;
        iZegoAudioDataHandler = null;
        mCustomVideoRenderHandler = null;
        mCustomVideoCaptureHandler = null;
        mCustomVideoProcessHandler = null;
        iZegoDataRecordEventHandler = null;
        iZegoCustomAudioProcessHandler = null;
        context = null;
        // From here getEngine() returns null, and onDebugError posts nothing because mUIHandler is
        // nulled next.
        engine = null;
        mUIHandler = null;
        language = ZegoLanguage.ENGLISH;

        // Media players are destroyed last, after the engine fields are cleared.
        ZegoMediaPlayerInternalImpl.destroyAllMediaPlayer();
    }

    /**
     * Asks the native library directly. createEngine uses this for its version check.
     */
    public static String getVersion() {
        return ZegoExpressEngineJniAPI.getVersionJni();
    }

    /**
     * The language goes only to native code; the static language field used for Java-side
     * exceptions is not changed. The native call's result is not read, and success is always
     * reported.
     */
    @Override
    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
        ZegoExpressEngineJniAPI.setDebugVerboseJni(enable, language.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "setDebugVerbose", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public String callExperimentalAPI(String params) {
        return ZegoExpressEngineJniAPI.callExperimentalAPIJni(params);
    }

    @Override
    public void setDummyCaptureImagePath(String filePath, ZegoPublishChannel channel) {
        // The native result is not read, and success is reported regardless.
        ZegoExpressEngineJniAPI.setDummyCaptureImagePathJni(filePath, channel.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "setDummyCaptureImagePath", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null);

    }

    @Override
    public void uploadLog() {
        ZegoExpressEngineJniAPI.uploadLogJni();
        printDebugInfo(ZegoInnerModule.ENGINE, "uploadLog", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void uploadLog(IZegoUploadLogResultCallback callback) {
        int seq = ZegoExpressEngineJniAPI.uploadLogJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // The lock is taken only around the map write, not around the native call.
            ZegoExpressEngineInternalImpl.sUploadLogResultHandler.put(seq, callback);
        }
        printDebugInfo(ZegoInnerModule.ENGINE, "uploadLog", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void enableDebugAssistant(boolean enable) {
        ZegoExpressEngineJniAPI.enableDebugAssistant(enable);
        printDebugInfo(ZegoInnerModule.ENGINE, "enableDebugAssistant", ZEGO_ERRCODE_SUCCESS);
    }


    /**
     * A null room ID becomes an empty string before the native call. The user and config pass
     * through as given, and the config is null when called from the two-argument overload.
     */
    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        int returnCode;
        // The replacement changes only the local parameter.
        if (roomID == null) {
            roomID = "";
        }
        returnCode = ZegoExpressEngineJniAPI.loginRoomJni(user, roomID, config);
        printDebugInfo(ZegoInnerModule.ROOM, "loginRoom", returnCode);
    }

    @Override
    public void loginMultiRoom(String roomID, ZegoRoomConfig config) {
        int returnCode;
        if (roomID == null) {
            roomID = "";
        }
        returnCode = ZegoExpressEngineJniAPI.loginMultiRoomJni(roomID, config);
        printDebugInfo(ZegoInnerModule.ROOM, "loginMultiRoom", returnCode);
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, String token) {
        int returnCode = ZegoExpressEngineJniAPI.loginRoomJni(user, roomID, config, token);
        printDebugInfo(ZegoInnerModule.ROOM, "loginRoom", returnCode);
    }

    @Override
    public void startPublishingStream(String streamID) {
        startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }

    @Override
    public boolean isMicrophoneMuted() {
        return ZegoExpressEngineJniAPI.isMicrophoneMutedJni();
    }

    @Override
    public boolean isSpeakerMuted() {
        return ZegoExpressEngineJniAPI.isSpeakerMutedJni();
    }

    @Override
    public void enableHeadphoneMonitor(boolean enable) {
        int returnCode = ZegoExpressEngineJniAPI.enableHeadphoneMonitorJni(enable);

        printDebugInfo(ZegoInnerModule.DEVICE, "enableHeadphoneMonitor", returnCode);
    }

    @Override
    public void enableAudioDataCallback(boolean enable, int callbackBitMask, ZegoAudioFrameParam param) {
        ZegoAudioFrameParam tmpParam = param;
        if (tmpParam == null) {
            tmpParam = new ZegoAudioFrameParam();
        }
        int returnCode = ZegoExpressEngineJniAPI.enableAudioDataCallbackJni(enable,
                callbackBitMask,
                tmpParam.sampleRate.value(),
                tmpParam.channel.value());
        printDebugInfo(ZegoInnerModule.CUSTOM_AUDIO_IO, "enableAudioDataCallback", returnCode);
    }

    @Override
    public void startAudioDataObserver(int observerBitMask, ZegoAudioFrameParam param) {
        ZegoAudioFrameParam tmpParam = param;
        if (tmpParam == null) {
            tmpParam = new ZegoAudioFrameParam();
        }
        int returnCode = ZegoExpressEngineJniAPI.startAudioDataObserver(observerBitMask,
                tmpParam.sampleRate.value(),
                tmpParam.channel.value());
        printDebugInfo(ZegoInnerModule.CUSTOM_AUDIO_IO, "startAudioDataObserver", returnCode);
    }

    @Override
    public void stopAudioDataObserver() {
        // The result is reported under CUSTOM_AUDIO_IO, like the start call.
        int returnCode = ZegoExpressEngineJniAPI.stopAudioDataObserver();
        printDebugInfo(ZegoInnerModule.CUSTOM_AUDIO_IO, "stopAudioDataObserver", returnCode);
    }

    @Override
    public void enableVirtualStereo(boolean enable, int angle) {
        // The angle goes to native code unchecked, and the result is reported under PREPROCESS.
        int returnCode = ZegoExpressEngineJniAPI.enableVirtualStereoJni(enable, angle);

        printDebugInfo(ZegoInnerModule.PREPROCESS, "enableVirtualStereo", returnCode);
    }

    @Override
    public void enablePlayStreamVirtualStereo(boolean enable, int angle, String streamID) {
        // Same as enableVirtualStereo but scoped to one played stream by ID.
        int returnCode = ZegoExpressEngineJniAPI.enablePlayStreamVirtualStereoJni(enable, angle, streamID);

        printDebugInfo(ZegoInnerModule.PREPROCESS, "enablePlayStreamVirtualStereo", returnCode);
    }

    @Override
    public ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID) {
        return ZegoRealTimeSequentialDataManagerInternalImpl.createRealTimeSequentialDataManager(roomID);
    }

    @Override
    public void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager zegoRealTimeSequentialDataManager) {
        ZegoRealTimeSequentialDataManagerInternalImpl.destroyRealTimeSequentialDataManager(zegoRealTimeSequentialDataManager);
    }

    @Override
    public void setElectronicEffects(boolean enable, ZegoElectronicEffectsMode mode, int pitch) {
        // mode must be non-null, because its value() is taken inline. The pitch passes through
        // unchanged.
        int returnCode = ZegoExpressEngineJniAPI.setElectronicEffectsJni(enable, mode.value(), pitch);

        printDebugInfo(ZegoInnerModule.PREPROCESS, "setElectronicEffects", returnCode);
    }

    @Override
    public void setAudioEqualizerGain(int bandIndex, float bandGain) {
        int returnCode = ZegoExpressEngineJniAPI.setAudioEqualizerGainJni(bandIndex, bandGain);

        printDebugInfo(ZegoInnerModule.PREPROCESS, "setAudioEqualizerGain", returnCode);
    }

    @Override
    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) {
        // preset must be non-null, because its value() is read before the native call.
        int returnCode = ZegoExpressEngineJniAPI.setVoiceChangerPresetJni(preset.value());
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setVoiceChangerPreset", returnCode);
    }

    @Override
    public void setVoiceChangerParam(ZegoVoiceChangerParam param) {
        // A null param skips the native call and reports PreprocessVoiceChangerParamNull instead.
        // Only the pitch field is sent.
        int returnCode = ZEGO_ERRCODE_SUCCESS;
        if (param != null) {
            returnCode = ZegoExpressEngineJniAPI.setVoiceChangerParamJni(param.pitch);
        } else {
            returnCode = ZegoExpressErrorCode.PreprocessVoiceChangerParamNull;
        }
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setVoiceChangerParam", returnCode);
    }

    @Override
    public void setReverbPreset(ZegoReverbPreset preset) {
        int returnCode = ZegoExpressEngineJniAPI.setReverbPresetJni(preset.value());
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setReverbPreset", returnCode);
    }

    @Override
    public void setReverbParam(ZegoReverbParam param) {
        // A null param reports PreprocessReverbParamNull without calling native code. Otherwise
        // damping, dry/wet ratio, reverberance and room size are sent in that order.
        int returnCode = ZEGO_ERRCODE_SUCCESS;
        if (param != null) {
            returnCode = ZegoExpressEngineJniAPI.setReverbParamJni(param.damping,
                    param.dryWetRatio,
                    param.reverberance,
                    param.roomSize);
        } else {
            returnCode = ZegoExpressErrorCode.PreprocessReverbParamNull;
        }
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setReverbParam", returnCode);
    }

    @Override
    public void setReverbAdvancedParam(ZegoReverbAdvancedParam param) {
        int returnCode = ZEGO_ERRCODE_SUCCESS;
        if (param != null) {
            // The ten fields are passed positionally in this exact order. A null param reports the
            // same PreprocessReverbParamNull code as setReverbParam.
            returnCode = ZegoExpressEngineJniAPI.setReverbAdvancedParam(param.roomSize, param.reverberance, param.damping, param.wetOnly, param.wetGain, param.dryGain, param.toneLow, param.toneHigh, param.preDelay, param.stereoWidth);
        } else {
            returnCode = ZegoExpressErrorCode.PreprocessReverbParamNull;
        }
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setReverbAdvancedParam", returnCode);
    }

    @Override
    public void setReverbEchoParam(ZegoReverbEchoParam param) {
        int returnCode = ZEGO_ERRCODE_SUCCESS;
        if (param != null) {
            // The whole param object is handed to native code. A null param reports
            // PreprocessReverbEchoParamNull instead.
            returnCode = ZegoExpressEngineJniAPI.setReverbEchoParamJni(param);
        } else {
            returnCode = ZegoExpressErrorCode.PreprocessReverbEchoParamNull;
        }
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setReverbEchoParam", returnCode);
    }


    @Override
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        // Reported under ENGINE rather than CUSTOM_VIDEO_IO. The config object, even a null one,
        // passes through unchanged.
        int returnCode = ZegoExpressEngineJniAPI.enableCustomVideoCaptureJni(enable, config, channel.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "enableCustomVideoCapture", returnCode);
    }

    @Override
    public void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {

        // No channel argument; the config passes through as given.
        int returnCode = ZegoExpressEngineJniAPI.enableCustomVideoRenderJni(enable, config);
        printDebugInfo(ZegoInnerModule.ENGINE, "enableCustomVideoRender", returnCode);
    }

    @Override
    public void setHeadphoneMonitorVolume(int volume) {
        int returnCode = ZegoExpressEngineJniAPI.setHeadphoneMonitorVolumeJni(volume);
        printDebugInfo(ZegoInnerModule.DEVICE, "setHeadphoneMonitorVolume", returnCode);
    }

    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        // The overload without a period passes 3000 as the millisecond argument.
        int returnCode = ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), 3000);
        printDebugInfo(ZegoInnerModule.DEVICE, "startAudioVADStableStateMonitor", returnCode);
    }

    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type, int millisecond) {
        // The period passes through unchecked.
        int returnCode = ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(type.value(), millisecond);
        printDebugInfo(ZegoInnerModule.DEVICE, "startAudioVADStableStateMonitor", returnCode);
    }

    @Override
    public void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type) {
        int returnCode = ZegoExpressEngineJniAPI.stopAudioVADStableStateMonitorJni(type.value());
        printDebugInfo(ZegoInnerModule.DEVICE, "stopAudioVADStableStateMonitor", returnCode);
    }

    @Override
    public void logoutRoom() {
        // The no-argument form logs out of all rooms through logoutAllRoomJni, not just one.
        int returnCode = ZegoExpressEngineJniAPI.logoutAllRoomJni();
        printDebugInfo(ZegoInnerModule.ROOM, "logoutRoom", returnCode);
    }

    @Override
    public void logoutRoom(String roomID) {
        // Logs out of the single named room.
        int returnCode = ZegoExpressEngineJniAPI.logoutRoomJni(roomID);
        printDebugInfo(ZegoInnerModule.ROOM, "logoutRoom", returnCode);
    }

    @Override
    public void switchRoom(String fromRoomID, String toRoomID) {
        // Delegates with a null room config.
        switchRoom(fromRoomID, toRoomID, null);
    }

    @Override
    public void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        // Both room IDs and the config, which may be null, pass through unchanged.
        int returnCode = ZegoExpressEngineJniAPI.switchRoomJni(fromRoomID, toRoomID, config);
        printDebugInfo(ZegoInnerModule.ROOM, "switchRoom", returnCode);
    }

    @Override
    public void renewToken(String roomID, String token) {
        // The token is handed to native code for the named room, and the code is reported under
        // ROOM.
        int returnCode = ZegoExpressEngineJniAPI.renewTokenJni(roomID, token);
        printDebugInfo(ZegoInnerModule.ROOM, "renewToken", returnCode);
    }

    @Override
    public void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback handler) {
        int seq = ZegoExpressEngineJniAPI.setRoomExtraInfoJni(roomID, key, value);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler.put(seq, handler);
        }
    }

    @Override
    public void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel) {
        int returnCode;
        if (mode == null) {
            returnCode = ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value(), channel.value());
        } else {
            returnCode = ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(mode.value(), channel.value());
        }
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setVideoMirrorMode", returnCode);
    }

    @Override
    public void setAppOrientation(ZegoOrientation orientation) {
        setAppOrientation(orientation, ZegoPublishChannel.MAIN);
    }

    public void setAppOrientationMode(ZegoOrientationMode mode) {
        int returnCode = ZegoExpressEngineJniAPI.setAppOrientationModeJni(mode.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAppOrientationMode", returnCode);
    }

    @Override
    public void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {
        int returnCode;
        if (orientation == null) {
            returnCode = ZegoExpressEngineJniAPI.setAppOrientationJni(ZegoOrientation.ORIENTATION_0.value(), channel.value());
        } else {
            returnCode = ZegoExpressEngineJniAPI.setAppOrientationJni(orientation.value(), channel.value());
        }
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAppOrientation", returnCode);
    }

    @Override
    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        int returnCode;
        if (canvas == null) {
            returnCode = ZegoExpressEngineJniAPI.startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0, channel.value());
        } else {
            if (canvas.viewMode == null) {
                returnCode = ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, channel.value());
            } else {
                returnCode = ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, canvas.viewMode.value(), canvas.backgroundColor, channel.value());
            }
        }

        printDebugInfo(ZegoInnerModule.PUBLISHER, "startPreview", returnCode);
    }

    public void startPreview() {
        startPreview(null, ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPreview() {
        stopPreview(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPreview(ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.stopPreviewJni(channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopPreview", returnCode);
    }

    @Override
    public void setVideoConfig(ZegoVideoConfig config) {
        setVideoConfig(config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;
        if (config != null && config.codecID != null) {
            codecID = config.codecID;
        }

        int returnCode = ZegoExpressEngineJniAPI.setVideoConfigJni(config,
                channel.value(),
                codecID.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setVideoConfig", returnCode);
    }

    @Override
    public ZegoVideoConfig getVideoConfig() {
        return getVideoConfig(ZegoPublishChannel.MAIN);
    }

    @Override
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        // The stream ID passes through unchanged, and the code is reported under PUBLISHER.
        int returnCode = ZegoExpressEngineJniAPI.startPublishingStreamJni(streamID, channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "startPublishingStream", returnCode);
    }

    @Override
    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        // Reported under the name startPublishingStreamWithConfig, so listeners can tell it apart
        // from the plain form.
        int returnCode = ZegoExpressEngineJniAPI.startPublishingStreamWithConfigJni(streamID, channel.value(), config);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startPublishingStreamWithConfig", returnCode);
    }

    @Override
    public void stopPublishingStream() {
        stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    @Override
    public void stopPublishingStream(ZegoPublishChannel channel) {
        // Stops only the given channel.
        int returnCode = ZegoExpressEngineJniAPI.stopPublishingStreamJni(channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopPublishingStream", returnCode);
    }

    @Override
    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        setStreamExtraInfo(extraInfo, ZegoPublishChannel.MAIN, callback);
    }

    @Override
    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.mutePublishStreamAudioJni(mute, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "mutePublishStreamAudio", returnCode);
    }

    @Override
    public void mutePublishStreamVideo(boolean mute) {
        mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    @Override
    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.mutePublishStreamVideoJni(mute, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "mutePublishStreamVideo", returnCode);
    }

    @Override
    public void setStreamAlignmentProperty(int alignment, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.setStreamAlignmentPropertyJni(alignment, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setStreamAlignmentProperty", returnCode);
    }

    @Override
    public void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback handler) {
        // The extra info goes to native code first, and its returned sequence keys the callback.
        // As with setRoomExtraInfo, nothing is reported through printDebugInfo.
        int seq = ZegoExpressEngineJniAPI.setStreamExtraInfoJni(extraInfo, channel.value());
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler.put(seq, handler);
        }
    }

    @Override
    public void startPreview(ZegoCanvas canvas) {
        startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCaptureVolume(int volume) {
        // The volume goes to native code unchecked.
        int returnCode = ZegoExpressEngineJniAPI.setCaptureVolumeJni(volume);

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setCaptureVolume", returnCode);
    }

    @Override
    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {
        int returnCode = ZegoExpressEngineJniAPI.setAudioCaptureStereoModeJni(mode.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAudioCaptureStereoMode", returnCode);
    }

    @Override
    public void setAudioConfig(ZegoAudioConfig config) {
        setAudioConfig(config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setAudioConfig(ZegoAudioConfig zegoAudioConfig, ZegoPublishChannel zegoPublishChannel) {
        // With a config, its bitrate, channel enum, codec enum and the publish channel are sent.
        // The config's channel and codecID must then be non-null.
        int returnCode = ZEGO_ERRCODE_SUCCESS;
        if (zegoAudioConfig != null) {
            returnCode = ZegoExpressEngineJniAPI.setAudioConfigJni(zegoAudioConfig.bitrate,
                    zegoAudioConfig.channel.value(),
                    zegoAudioConfig.codecID.value(),
                    zegoPublishChannel.value());
        } else {
            // With no config, -1 is sent for all four arguments, and the given publish channel is
            // not used.
            returnCode = ZegoExpressEngineJniAPI.setAudioConfigJni(-1, -1, -1, -1);
        }
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAudioConfig", returnCode);
    }

    @Override
    public void enableTrafficControl(boolean enable, int property) {
        enableTrafficControl(enable, property, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableTrafficControl(boolean enable, int property, ZegoPublishChannel channel) {
        // property is passed through as given.
        int returnCode = ZegoExpressEngineJniAPI.enableTrafficControlJni(enable, property, channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableTrafficControl", returnCode);
    }

    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        setMinVideoBitrateForTrafficControl(bitrate, mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel) {
        // mode must be non-null, because its value() is read inline.
        int returnCode = ZegoExpressEngineJniAPI.setMinVideoBitrateForTrafficControlJni(bitrate, mode.value(), channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setMinVideoBitrateForTrafficControl", returnCode);
    }

    @Override
    public void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.setMinVideoFpsForTrafficControlJni(fps, channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setMinVideoFpsForTrafficControl", returnCode);
    }

    @Override
    public void setMinVideoResolutionForTrafficControl(int width, int height, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.setMinVideoResolutionForTrafficControlJni(width, height, channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setMinVideoResolutionForTrafficControl", returnCode);
    }

    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode) {
        setTrafficControlFocusOn(mode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel) {
        // The focus mode and channel values pass through, and the code is reported under
        // PUBLISHER.
        int returnCode = ZegoExpressEngineJniAPI.setTrafficControlFocusOnJni(mode.value(), channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setTrafficControlFocusOn", returnCode);
    }


    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel) {
        // The CDN config passes through as given, even when null.
        int returnCode = ZegoExpressEngineJniAPI.enablePublishDirectToCDNJni(enable, config, channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "enablePublishDirectToCDN", returnCode);
    }


    @Override
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible) {
        // Delegates with the main channel.
        setPublishWatermark(watermark, isPreviewVisible, ZegoPublishChannel.MAIN);
    }

    @Override
    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback handler) {
        // Add and remove both write to sPublisherUpdateCDNURLHandler, so the native sequence is
        // the only thing that tells the two requests apart.
        int seq = ZegoExpressEngineJniAPI.addPublishCdnUrlJni(streamID, targetURL);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.put(seq, handler);
        }
    }

    @Override
    public void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback handler) {
        // Uses the same map and keying as addPublishCdnUrl; no result code is reported.
        int seq = ZegoExpressEngineJniAPI.removePublishCdnUrlJni(streamID, targetURL);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler.put(seq, handler);
        }
    }

    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
        enablePublishDirectToCDN(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {

        // A single global setting with no channel.
        int returnCode = ZegoExpressEngineJniAPI.setCapturePipelineScaleModeJni(mode.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setCapturePipelineScaleMode", returnCode);
    }

    @Override
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    @Override
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {
        // The watermark object and the preview flag pass through to native code unchanged.
        int returnCode = ZegoExpressEngineJniAPI.setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setPublishWatermark", returnCode);
    }

    @Override
    public void setSEIConfig(ZegoSEIConfig config) {
        // The SEI config object is handed over as is.
        int returnCode = ZegoExpressEngineJniAPI.setSEIConfigJni(config);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setSEIConfig", returnCode);
    }

    @Override
    public void sendSEI(byte[] data) {
        sendSEI(data, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendSEISyncWithCustomVideo(byte[] data, long timeStampNs, ZegoPublishChannel channel) {
        // Unlike sendSEI, this form carries a timestamp in nanoseconds along with the data.
        int returnCode = ZegoExpressEngineJniAPI.sendSEISyncWithCustomVideoJni(data, timeStampNs, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "sendSEISyncWithCustomVideo", returnCode);
    }

    @Override
    public void enableHardwareEncoder(boolean enable) {
        int returnCode = ZegoExpressEngineJniAPI.enableHardwareEncoderJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableHardwareEncoder", returnCode);
    }

    @Override
    public void enableH265EncodeFallback(boolean enable) {
        int returnCode = ZegoExpressEngineJniAPI.enableH265EncodeFallbackJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableH265EncodeFallback", returnCode);
    }

    @Override
    public boolean isVideoEncoderSupported(ZegoVideoCodecID codecID) {
        // Returns the native answer directly, without reporting anything.
        return ZegoExpressEngineJniAPI.isVideoEncoderSupportedJni(codecID.value());
    }

    @Override
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        // With no config, or with a config whose video layer is null, the literal 99 is sent as
        // the layer.
        int layer = 99;
        if (config != null && config.videoLayer != null) {
            layer = config.videoLayer.value();
        }
        // CDN config, resource mode and codec each default separately, so a config may set any
        // subset. Missing ones become null, ZegoStreamResourceMode.DEFAULT and
        // ZegoVideoCodecID.UNKNOWN.
        ZegoCDNConfig cdnConfig = null;
        if (config != null && config.cdnConfig != null) {
            cdnConfig = config.cdnConfig;
        }

        ZegoStreamResourceMode streamResourceMode = ZegoStreamResourceMode.DEFAULT;
        if (config != null && config.resourceMode != null) {
            streamResourceMode = config.resourceMode;
        }
        ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
        if (config != null && config.videoCodecID != null) {
            videoCodecID = config.videoCodecID;
        }

        int returnCode;
        // With no canvas, the stream is played with a null view, and 0 is sent for both view mode
        // and background. The room ID is taken from the config, or sent as an empty string when
        // there is no config.
        if (canvas == null) {
            returnCode = ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID,
                    null,
                    0,
                    0,
                    cdnConfig,
                    layer,
                    streamResourceMode.value(),
                    config != null ? config.roomID : "",
                    videoCodecID.value());
        } else {
            // A canvas with no view mode is sent with ASPECT_FIT, unlike the ASPECT_FILL default
            // of startPreview.
            returnCode = ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID,
                    canvas.view,
                    canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT.value() : canvas.viewMode.value(),
                    canvas.backgroundColor,
                    cdnConfig,
                    layer,
                    streamResourceMode.value(),
                    config != null ? config.roomID : "",
                    videoCodecID.value());
        }

        printDebugInfo(ZegoInnerModule.PLAYER, "startPlayingStream", returnCode);
    }

    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null, null);
    }

    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        startPlayingStream(streamID, null, config);
    }

    @Override
    public void stopPlayingStream(String streamID) {
        // Stops by stream ID.
        int returnCode = ZegoExpressEngineJniAPI.stopPlayingStreamJni(streamID);
        printDebugInfo(ZegoInnerModule.PLAYER, "stopPlayingStream", returnCode);
    }

    @Override
    public void setPlayStreamDecryptionKey(String streamID, String key) {
        int returnCode = ZegoExpressEngineJniAPI.setPlayStreamDecryptionKeyJni(streamID, key);
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamDecryptionKey", returnCode);
    }

    @Override
    public void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback callback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // Stored before the native request and keyed by stream ID, so the entry exists even if
            // the request then fails.
            ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler.put(streamID, callback);
        }
        int returnCode = ZegoExpressEngineJniAPI.takePlayStreamSnapshotJni(streamID);
        printDebugInfo(ZegoInnerModule.PLAYER, "takePlayStreamSnapshot", returnCode);
    }

    @Override
    public void setAllPlayStreamVolume(int volume) {
        // Applies to all played streams at once.
        int returnCode = ZegoExpressEngineJniAPI.setAllPlayStreamVolume(volume);
        printDebugInfo(ZegoInnerModule.PLAYER, "setAllPlayStreamVolume", returnCode);
    }

    @Override
    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        int returnCode = ZegoExpressEngineJniAPI.setAudioRouteToSpeakerJni(defaultToSpeaker);
        printDebugInfo(ZegoInnerModule.DEVICE, "setAudioRouteToSpeaker", returnCode);
    }

    @Override
    public void setPlayVolume(String streamID, int volume) {
        // Applies only to the named stream.
        int returnCode = ZegoExpressEngineJniAPI.setPlayVolumeJni(streamID, volume);
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayVolume", returnCode);
    }

    @Override
    public void setPlayStreamVideoLayer(String streamID, ZegoPlayerVideoLayer layer) {
        // layer must be non-null, because its value() is read inline.
        int returnCode = ZegoExpressEngineJniAPI.setPlayStreamVideoLayerJni(streamID, layer.value());
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamVideoLayer", returnCode);
    }

    @Override
    public void setPlayStreamVideoType(String streamID, ZegoVideoStreamType streamType) {
        // streamType must be non-null for the same reason.
        int returnCode = ZegoExpressEngineJniAPI.setPlayStreamVideoTypeJni(streamID, streamType.value());
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamVideoType", returnCode);
    }

    @Override
    public void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval) {

        // Both bounds go to native code unchecked.
        int returnCode = ZegoExpressEngineJniAPI.setPlayStreamBufferIntervalRangeJni(streamID, minBufferInterval, maxBufferInterval);

        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamBufferIntervalRange", returnCode);
    }

    @Override
    public void setPlayStreamFocusOn(String streamID) {

        int returnCode = ZegoExpressEngineJniAPI.setPlayStreamFocusOnJni(streamID);

        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamFocusOn", returnCode);
    }

    @Override
    public void mutePlayStreamAudio(String streamID, boolean mute) {

        int returnCode = ZegoExpressEngineJniAPI.mutePlayStreamAudioJni(streamID, mute);

        printDebugInfo(ZegoInnerModule.PLAYER, "mutePlayStreamAudio", returnCode);
    }

    @Override
    public void mutePlayStreamVideo(String streamID, boolean mute) {
        int returnCode = ZegoExpressEngineJniAPI.mutePlayStreamVideoJni(streamID, mute);
        printDebugInfo(ZegoInnerModule.PLAYER, "mutePlayStreamVideo", returnCode);
    }

    @Override
    public void muteAllPlayStreamAudio(boolean mute) {

        int returnCode = ZegoExpressEngineJniAPI.muteAllPlayStreamAudioJni(mute);
        printDebugInfo(ZegoInnerModule.PLAYER, "muteAllPlayStreamAudio", returnCode);
    }

    @Override
    public void muteAllPlayStreamVideo(boolean mute) {

        int returnCode = ZegoExpressEngineJniAPI.muteAllPlayStreamVideoJni(mute);
        printDebugInfo(ZegoInnerModule.PLAYER, "muteAllPlayStreamVideo", returnCode);
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {

        int returnCode = ZegoExpressEngineJniAPI.enableHardwareDecoderJni(enable);
        printDebugInfo(ZegoInnerModule.PLAYER, "enableHardwareDecoder", returnCode);
    }

    @Override
    public boolean isVideoDecoderSupported(ZegoVideoCodecID codecID) {

        return ZegoExpressEngineJniAPI.isVideoDecoderSupportedJni(codecID.value());
    }

    @Override
    public void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode mode) {
        int returnCode = ZegoExpressEngineJniAPI.setPlayStreamsAlignmentPropertyJni(mode.value());
        printDebugInfo(ZegoInnerModule.PLAYER, "setPlayStreamsAlignmentProperty", returnCode);
    }

    @Override
    public void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback handler) {
        // Rewrites the task's output list in place before sending. An output whose video bitrate
        // equals that of a new ZegoMixerOutput built for the same target is replaced by that new
        // object with the task-level bitrate. Its codec, encode profile and encode latency are
        // copied from the original. outputList and each output's videoConfig must be non-null.
        for (int i = 0; i < task.outputList.size(); i++) {
            ZegoMixerOutput defaultOutput = new ZegoMixerOutput(task.outputList.get(i).target);
            // For example, if a new output defaults to bitrate D and the task bitrate is 1500, an
            // output still at D is sent with 1500, while an output set to 800 is left alone.
            // Fields of a replaced output other than the three copied come from the new default
            // object.
            if (task.outputList.get(i).videoConfig.bitrate == defaultOutput.videoConfig.bitrate) {
                defaultOutput.videoConfig.bitrate = task.videoConfig.bitrate;
                defaultOutput.videoConfig.videoCodecID = task.outputList.get(i).videoConfig.videoCodecID;
                defaultOutput.videoConfig.encodeProfile = task.outputList.get(i).videoConfig.encodeProfile;
                defaultOutput.videoConfig.encodeLatency = task.outputList.get(i).videoConfig.encodeLatency;
                task.outputList.set(i, defaultOutput);
            }
        }

        // The native call returns a sequence, not a result code, so success is always reported
        // here.
        int seq = ZegoExpressEngineJniAPI.startMixerJni(task);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sMixerStartResultHandler.put(seq, handler);
        }
        printDebugInfo(ZegoInnerModule.MIXER, "startMixerTask", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void startAutoMixerTask(ZegoAutoMixerTask task, final IZegoMixerStartCallback handler) {
        // One native entry point starts or stops an auto mixer, chosen by the boolean. Start
        // callbacks share sMixerStartResultHandler with startMixerTask.
        int seq = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, true);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sMixerStartResultHandler.put(seq, handler);
        }
        printDebugInfo(ZegoInnerModule.MIXER, "startAutoMixerTask", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void stopAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStopCallback handler) {
        // Stop callbacks go to sMixerStopResultHandler, which is shared with stopMixerTask.
        int seq = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, false);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sMixerStopResultHandler.put(seq, handler);
        }
        printDebugInfo(ZegoInnerModule.MIXER, "stopAutoMixerTask", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void enableAudioMixing(boolean enable) {
        // Reported under ENGINE, as are the other audio mixing calls.
        int returnCode = ZegoExpressEngineJniAPI.enableAudioMixingJni(enable);
        printDebugInfo(ZegoInnerModule.ENGINE, "enableAudioMixing", returnCode);
    }

    @Override
    public void setAudioMixingHandler(IZegoAudioMixingHandler iZegoAudioMixingHandler) {
        // Stored in a static field that release() nulls.
        ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler = iZegoAudioMixingHandler;
    }

    @Override
    public void muteLocalAudioMixing(boolean mute) {
        int returnCode = ZegoExpressEngineJniAPI.muteLocalAudioMixingJni(mute);
        printDebugInfo(ZegoInnerModule.ENGINE, "muteLocalAudioMixing", returnCode);
    }

    @Override
    public void setAudioMixingVolume(int volume, ZegoVolumeType type) {
        // This overload sends the volume together with the type's value. The one-argument form
        // uses a separate native call without a type.
        int returnCode = ZegoExpressEngineJniAPI.setAudioMixingVolumeJniWithType(volume, type.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "setAudioMixingVolume", returnCode);
    }

    @Override
    public void setAudioMixingVolume(int volume) {
        int returnCode = ZegoExpressEngineJniAPI.setAudioMixingVolumeJni(volume);
        printDebugInfo(ZegoInnerModule.ENGINE, "setAudioMixingVolume", returnCode);
    }

    @Override
    public void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback handler) {
        // Sequence-keyed like startMixerTask, and success is reported regardless of the outcome.
        int seq = ZegoExpressEngineJniAPI.stopMixerJni(task);

        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sMixerStopResultHandler.put(seq, handler);
        }
        printDebugInfo(ZegoInnerModule.MIXER, "stopMixerTask", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void muteMicrophone(boolean mute) {
        // Reported under PUBLISHER, although it is a device control.
        int returnCode = ZegoExpressEngineJniAPI.muteMicrophoneJni(mute);

        printDebugInfo(ZegoInnerModule.PUBLISHER, "muteMicrophone", returnCode);
    }

    @Override
    public void muteSpeaker(boolean mute) {
        int returnCode = ZegoExpressEngineJniAPI.muteSpeakerJni(mute);

        printDebugInfo(ZegoInnerModule.PUBLISHER, "muteSpeaker", returnCode);
    }

    @Override
    public void enableCamera(boolean enable, ZegoPublishChannel channel) {
        // Both the flag and the channel value go to native code.
        int returnCode = ZegoExpressEngineJniAPI.enableCameraJni(enable, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableCamera", returnCode);
    }

    @Override
    public void useFrontCamera(boolean enable) {
        useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    @Override
    public void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.useFrontCameraJni(enable, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "useFrontCamera", returnCode);
    }

    @Override
    public boolean isCameraFocusSupported(ZegoPublishChannel channel) {
        // Reports success before the query runs, then returns the native answer.
        printDebugInfo(ZegoInnerModule.DEVICE, "isCameraFocusSupported", ZEGO_ERRCODE_SUCCESS);
        return ZegoExpressEngineJniAPI.isCameraFocusSupportedJni(channel.value());
    }

    @Override
    public void setCameraFocusMode(ZegoCameraFocusMode mode, ZegoPublishChannel channel) {
        // mode must be non-null, because its value() is read inline.
        int returnCode = ZegoExpressEngineJniAPI.setCameraFocusModeJni(mode.value(), channel.value());
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraFocusMode", returnCode);
    }

    @Override
    public void setCameraFocusPointInPreview(float x, float y, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.setCameraFocusPointInPreviewJni(x, y, channel.value());
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraFocusPointInPreview", returnCode);
    }

    @Override
    public void setCameraExposureMode(ZegoCameraExposureMode mode, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.setCameraExposureModeJni(mode.value(), channel.value());
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraExposureMode", returnCode);
    }

    @Override
    public void setCameraExposurePointInPreview(float x, float y, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.setCameraExposurePointInPreviewJni(x, y, channel.value());
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraExposurePointInPreview", returnCode);
    }

    @Override
    public void setCameraExposureCompensation(float value) {
        setCameraExposureCompensation(value, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCameraExposureCompensation(float value, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.setCameraExposureCompensationJni(value, channel.value());
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraExposureCompensation", returnCode);
    }

    @Override
    public void setCameraZoomFactor(float factor) {
        setCameraZoomFactor(factor, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCameraZoomFactor(float factor, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.setCameraZoomFactorJni(factor, channel.value());
        printDebugInfo(ZegoInnerModule.DEVICE, "setCameraZoomFactor", returnCode);
    }

    @Override
    public float getCameraMaxZoomFactor() {
        return getCameraMaxZoomFactor(ZegoPublishChannel.MAIN);
    }

    @Override
    public float getCameraMaxZoomFactor(ZegoPublishChannel channel) {
        // Like isCameraFocusSupported, success is reported before the native value is fetched.
        printDebugInfo(ZegoInnerModule.DEVICE, "getCameraMaxZoomFactor", ZEGO_ERRCODE_SUCCESS);
        return ZegoExpressEngineJniAPI.getCameraMaxZoomFactorJni(channel.value());
    }

    @Override
    public void useAudioDevice(String deviceID, ZegoAudioDeviceType type) {
        // The device ID passes through as given; type must be non-null.
        int returnCode = ZegoExpressEngineJniAPI.useAudioDeviceJni(deviceID, type.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "useAudioDevice", returnCode);
    }

    @Override
    public void startSoundLevelMonitor(int millisecond) {
        // This form always disables VAD.
        int returnCode = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(millisecond, false);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", returnCode);
    }

    @Override
    public void startSoundLevelMonitor() {
        // The no-argument form uses a 100 ms period with VAD off.
        int returnCode = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(100, false);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", returnCode);
    }

    @Override
    public void startSoundLevelMonitor(ZegoSoundLevelConfig config) {
        // Reads both the period and the VAD flag from config, which must be non-null.
        int returnCode = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(config.millisecond, config.enableVAD);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startSoundLevelMonitor", returnCode);
    }

    @Override
    public void stopSoundLevelMonitor() {
        int returnCode = ZegoExpressEngineJniAPI.stopSoundLevelMonitorJni();
        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopSoundLevelMonitor", returnCode);
    }

    @Override
    public void startAudioSpectrumMonitor() {
        startAudioSpectrumMonitor(100);
    }

    @Override
    public void startAudioSpectrumMonitor(int millisecond) {
        // Maps to the native frequency-spectrum monitor. The no-argument form above passes 100 ms.
        int returnCode = ZegoExpressEngineJniAPI.startFrequencySpectrumMonitorJni(millisecond);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "startAudioSpectrumMonitor", returnCode);
    }

    @Override
    public void stopAudioSpectrumMonitor() {
        int returnCode = ZegoExpressEngineJniAPI.stopFrequencySpectrumMonitorJni();
        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopAudioSpectrumMonitor", returnCode);
    }

    @Override
    public void startPerformanceMonitor(int millisecond) {
        // Reported under DEVICE.
        int returnCode = ZegoExpressEngineJniAPI.startPerformanceMonitorJni(millisecond);
        printDebugInfo(ZegoInnerModule.DEVICE, "startPerformanceMonitor", returnCode);
    }

    @Override
    public void stopPerformanceMonitor() {
        int returnCode = ZegoExpressEngineJniAPI.stopPerformanceMonitorJni();
        printDebugInfo(ZegoInnerModule.DEVICE, "stopPerformanceMonitor", returnCode);
    }


    @Override
    public void enableAudioCaptureDevice(boolean enable) {
        // The flag passes straight to native code.
        int returnCode = ZegoExpressEngineJniAPI.enableAudioCaptureDeviceJni(enable);

        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableAudioCaptureDevice", returnCode);
    }

    @Override
    public void enableAEC(boolean enable) {
        int returnCode = ZegoExpressEngineJniAPI.enableAECJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableAEC", returnCode);
    }

    @Override
    public void enableHeadphoneAEC(boolean enable) {
        int returnCode = ZegoExpressEngineJniAPI.enableHeadphoneAECJni(enable);

        // enableHeadphoneAEC and setANSMode report under PREPROCESS while their neighbours use
        // PUBLISHER. The module only changes the id given to the native formatter.
        printDebugInfo(ZegoInnerModule.PREPROCESS, "enableHeadphoneAEC", returnCode);
    }

    @Override
    public void setAECMode(ZegoAECMode mode) {
        int returnCode = ZegoExpressEngineJniAPI.setAECModeJni(mode.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "setAECMode", returnCode);
    }

    @Override
    public void enableCheckPoc(boolean enable) {
        // The flag is handed over and the code is reported under PUBLISHER.
        int returnCode = ZegoExpressEngineJniAPI.enableCheckPocJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableCheckPoc", returnCode);
    }

    @Override
    public void enableAGC(boolean enable) {
        int returnCode = ZegoExpressEngineJniAPI.enableAGCJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableAGC", returnCode);
    }

    @Override
    public void enableANS(boolean enable) {
        int returnCode = ZegoExpressEngineJniAPI.enableANSJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableANS", returnCode);
    }

    @Override
    public void enableTransientANS(boolean enable) {
        int returnCode = ZegoExpressEngineJniAPI.enableTransientANSJni(enable);
        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableTransientANS", returnCode);
    }

    @Override
    public void setANSMode(ZegoANSMode mode) {
        int returnCode = ZegoExpressEngineJniAPI.setANSModeJni(mode.value());
        printDebugInfo(ZegoInnerModule.PREPROCESS, "setANSMode", returnCode);
    }

    @Override
    public void enableBeautify(int feature) {
        enableBeautify(feature, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableBeautify(int feature, ZegoPublishChannel channel) {
        // feature is a raw int passed unchanged.
        int returnCode = ZegoExpressEngineJniAPI.enableBeautifyJni(feature, channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableBeautify", returnCode);
    }

    @Override
    public void setBeautifyOption(ZegoBeautifyOption option) {
        setBeautifyOption(option, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.setBeautifyOptionJni(option, channel.value());

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setBeautifyOption", returnCode);
    }

    @Override
    public void startEffectsEnv() {
        // Start and stop take no arguments and only report the native code.
        int returnCode = ZegoExpressEngineJniAPI.startEffectsEnvJni();

        printDebugInfo(ZegoInnerModule.PUBLISHER, "startEffectsEnv", returnCode);
    }

    @Override
    public void stopEffectsEnv() {
        int returnCode = ZegoExpressEngineJniAPI.stopEffectsEnvJni();

        printDebugInfo(ZegoInnerModule.PUBLISHER, "stopEffectsEnv", returnCode);
    }

    @Override
    public void enableEffectsBeauty(boolean enable) {
        int returnCode = ZegoExpressEngineJniAPI.enableEffectsBeautyJni(enable);

        printDebugInfo(ZegoInnerModule.PUBLISHER, "enableEffectsBeauty", returnCode);
    }

    @Override
    public void setEffectsBeautyParam(ZegoEffectsBeautyParam param) {
        // The param object passes through even when null.
        int returnCode = ZegoExpressEngineJniAPI.setEffectsBeautyParamJni(param);

        printDebugInfo(ZegoInnerModule.PUBLISHER, "setEffectsBeautyParam", returnCode);
    }

    @Override
    public void sendSEI(byte[] data, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.sendSEIJni(data, channel.value());
        printDebugInfo(ZegoInnerModule.PUBLISHER, "sendSEI", returnCode);
    }

    @Override
    public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback handler) {
        // The sequence keys the callback, and success is always reported.
        int seq = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler.put(seq, handler);
        }
        printDebugInfo(ZegoInnerModule.IM, "sendBarrageMessage", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public ZegoMediaPlayer createMediaPlayer() {
        // Media players are created through the internal implementation class. release() destroys
        // all of them with destroyAllMediaPlayer.
        return ZegoMediaPlayerInternalImpl.createMediaPlayer();
    }

    @Override
    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        return ZegoAudioEffectPlayerInternalImpl.createAudioEffectPlayer();
    }

    @Override
    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        // Destruction is delegated to the audio effect player's internal class.
        ZegoAudioEffectPlayerInternalImpl.destroyAudioEffectPlayer(audioEffectPlayer);
    }

    @Override
    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        ZegoMediaPlayerInternalImpl.destroyMediaPlayer(mediaPlayer);
    }

    @Override
    public ZegoRangeAudio createRangeAudio() {
        // Range audio instances are created and destroyed by their own internal class. release()
        // does not touch them.
        return ZegoRangeAudioInternalImpl.createRangeAudio();
    }

    @Override
    public void destroyRangeAudio(ZegoRangeAudio instance) {
        ZegoRangeAudioInternalImpl.destroyRangeAudio(instance);
    }

    @Override
    public ZegoCopyrightedMusic createCopyrightedMusic() {
        return ZegoCopyrightedMusicInternalImpl.createCopyrightedMusic();
    }

    @Override
    public void destroyCopyrightedMusic(ZegoCopyrightedMusic instance) {
        ZegoCopyrightedMusicInternalImpl.destroyCopyrightedMusic(instance);
    }

    /**
     * Stored as Object. The setter below accepts only IZegoCustomVideoRenderHandler, and release()
     * nulls the field.
     */
    public static Object mCustomVideoRenderHandler;
    /**
     * Set by destroyEngine when an engine exists. No method in this class clears it.
     */
    public static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback;

    @Override
    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler iZegoCustomVideoRenderHandler) {
        // Replaces any previous render handler without a check.
        mCustomVideoRenderHandler = iZegoCustomVideoRenderHandler;
    }

    /**
     * Set by setCustomVideoCaptureHandler and nulled by release().
     */
    public static Object mCustomVideoCaptureHandler;
    public static boolean isCustomVideoCapturing = false;

    @Override
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config) {
        enableCustomVideoCapture(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler iZegoCustomVideoCaptureHandler) {
        mCustomVideoCaptureHandler = iZegoCustomVideoCaptureHandler;
    }

    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond) {
        sendCustomVideoCaptureRawData(data, dataLength, param, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        enableCustomVideoProcessing(enable, config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler iZegoCustomVideoProcessHandler) {
        mCustomVideoProcessHandler = iZegoCustomVideoProcessHandler;
    }

    public static Object mCustomVideoProcessHandler;

    @Override
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        int returnCode = ZegoExpressEngineJniAPI.enableCustomVideoProcessingJni(enable, config, channel.value());
        printDebugInfo(ZegoInnerModule.ENGINE, "enableCustomVideoProcessing", returnCode);
    }

    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
        sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        // Per-frame calls report only failures, and they pass isToast false so no native message
        // box is raised for them.
        int returnCode = ZegoExpressEngineJniAPI.sendCustomVideoProcessedTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());

        // Success produces no report at all, so onApiCalledResult never sees successful frames.
        if (returnCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoProcessedTextureData", returnCode, false);
        }
    }

    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height) {
        return getCustomVideoProcessOutputSurfaceTexture(width, height, ZegoPublishChannel.MAIN);
    }

    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel) {
        // A null channel falls back to MAIN here, unlike most channel methods, which read
        // channel.value() directly.
        return ZegoExpressEngineJniAPI.getCustomVideoProcessOutputSurfaceTextureJni(width, height,
                channel != null ? channel.value() : ZegoPublishChannel.MAIN.value());
    }

    @Override
    public void sendBroadcastMessage(String roomID, String content, IZegoIMSendBroadcastMessageCallback handler) {
        // The sequence keys the callback, and success is always reported.
        int seq = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, content);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler.put(seq, handler);
        }
        printDebugInfo(ZegoInnerModule.IM, "sendBroadcastMessage", ZEGO_ERRCODE_SUCCESS);

    }

    @Override
    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback handler) {
        ArrayList<ZegoUser> tmpUserList = toUserList;
        // A null recipient list is replaced by an empty one, so native code gets a zero-length
        // array instead of null.
        if (tmpUserList == null) {
            tmpUserList = new ArrayList<ZegoUser>();
        }

        int size = tmpUserList.size();
        // The list is copied into an array of the same size before the native call.
        ZegoUser[] userList = tmpUserList.toArray(new ZegoUser[size]);

        // Argument order differs from the method's: command, users, then room ID.
        int seq = ZegoExpressEngineJniAPI.sendCustomerMessageJni(command, userList, roomID);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler.put(seq, handler);
        }
        printDebugInfo(ZegoInnerModule.IM, "sendCustomCommand", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        // param and its format must be non-null. Strides, size and rotation are read directly from
        // it and sent next to the timestamp and channel.
        int returnCode = ZegoExpressEngineJniAPI.sendCustomVideoCaptureRawDataJni(data,
                dataLength,
                param.format.value(),
                param.strides,
                param.width,
                param.height,
                referenceTimeMillisecond,
                channel.value(),
                param.rotation);

        if (returnCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureRawData", returnCode, false);
        }
    }

    @Override
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond) {
        sendCustomVideoCaptureTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        // Encoded frames also carry the key-frame flag and SEI bytes with their length. Only
        // failures are reported, without the message box.
        int returnCode = ZegoExpressEngineJniAPI.sendCustomVideoCaptureEncodedDataJni(data,
                dataLength,
                param.format.value(),
                param.isKeyFrame,
                param.width,
                param.height,
                param.SEIData,
                param.SEIDataLength,
                param.rotation,
                referenceTimeMillisecond,
                channel.value());

        if (returnCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureEncodedData", returnCode, false);
        }
    }


    @Override
    public void setCustomVideoCaptureFillMode(ZegoViewMode viewMode) {
        setCustomVideoCaptureFillMode(viewMode, ZegoPublishChannel.MAIN);
    }


    @Override
    public void setCustomVideoCaptureFillMode(ZegoViewMode viewMode, ZegoPublishChannel channel) {
        // viewMode must be non-null. Only a failure is reported, and that report does go through
        // printDebugInfo with the message box enabled.
        int returnCode = ZegoExpressEngineJniAPI.setCustomVideoCaptureFillModeJni(viewMode.value(), channel.value());
        if (returnCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfo(ZegoInnerModule.CUSTOM_VIDEO_IO, "setCustomVideoCaptureFillMode", returnCode);
        }
    }

    @Override
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode flipMode) {
        setCustomVideoCaptureFlipMode(flipMode, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode flipMode, ZegoPublishChannel channel) {
        // The flip, rotation, device state and transform matrix setters ignore the native result
        // and report nothing.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFlipModeJni(flipMode.value(), channel.value());
    }

    @Override
    public void setCustomVideoCaptureRotation(int rotation, ZegoPublishChannel channel) {
        // The rotation int passes through unchanged.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRotationJni(rotation, channel.value());
    }

    @Override
    public void setCustomVideoCaptureDeviceState(boolean captureDeviceUsed, ZegoRemoteDeviceState captureDeviceState, ZegoPublishChannel channel) {
        ZegoExpressEngineJniAPI.setCustomVideoCaptureDeviceStateJni(captureDeviceUsed, captureDeviceState.value(), channel.value());
    }

    @Override
    public void setCustomVideoCaptureTransformMatrix(float[] transformMatrix, ZegoPublishChannel channel) {
        // The matrix array is passed through as given.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureTransformMatrixJni(transformMatrix, channel.value());
    }

    @Override
    public void setCustomVideoCaptureRegionOfInterest(ArrayList<ZegoRoiRect> rectList, ZegoPublishChannel channel) {
        ArrayList<ZegoRoiRect> tmpRectList = rectList;
        // A null region list becomes an empty array, so native code never gets null.
        if (tmpRectList == null) {
            tmpRectList = new ArrayList<ZegoRoiRect>();
        }

        int size = tmpRectList.size();
        ZegoRoiRect[] zegoRoiList = tmpRectList.toArray(new ZegoRoiRect[size]);
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRegionOfInterestJni(zegoRoiList, channel.value());
    }

    @Override
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel) {
        // The timestamp is a double here, unlike the long used by the raw and encoded senders.
        int returnCode = ZegoExpressEngineJniAPI.sendCustomVideoCaptureTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());
        if (returnCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(ZegoInnerModule.CUSTOM_VIDEO_IO, "sendCustomVideoCaptureTextureData", returnCode, false);
        }
    }

    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture() {
        // Returns the surface for the main channel directly, without delegating to the channel
        // overload.
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(ZegoPublishChannel.MAIN.value());
    }

    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(channel.value());
    }



    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond) {
        sendCustomVideoCaptureEncodedData(data, dataLength, param, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    @Override
    public void setBuiltInSpeakerOn(boolean enable) {
        // Reported under DEVICE.
        int returnCode = ZegoExpressEngineJniAPI.setBuiltInSpeakerOnJni(enable);
        printDebugInfo(ZegoInnerModule.DEVICE, "setBuiltInSpeakerOn", returnCode);
    }


    @Override
    public void enableCamera(boolean enable) {
        enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * Reports with the native message box enabled. The per-frame senders call printDebugInfoEx
     * with false instead.
     */
    public static void printDebugInfo(int module, final String funcName, final int errorCode) {
        printDebugInfoEx(module, funcName, errorCode, true);
    }

    public static void printDebugInfoEx(int module, final String funcName, final int errorCode, boolean isToast) {

        // Native code turns the module, function name and code into a message string. Every
        // listener and the message box receive this same string.
        String msg = ZegoExpressEngineJniAPI.printDebugInfoJni(module, funcName, errorCode);

        // An empty reply stops here, so no listener or message box is involved for that call.
        if (msg.equals("")) {
            return;
        }

        // The API-called listener gets each non-empty report, whatever the code.
        onApiCalledResult(errorCode, funcName, msg);

        // For example, code 0 with the flag off reaches only the API-called listener, while a
        // non-zero code also reaches onDebugError.
        if (errorCode != ZEGO_ERRCODE_SUCCESS || enableDebugErrorAlways) {
            onDebugError(errorCode, funcName, msg);
        }

        // The message box call is made for successes too, whenever isToast is true.
        if (isToast) {
            ZegoExpressEngineJniAPI.showDebugMessageBoxJni(errorCode, funcName, msg);
        }

    }

    /**
     * Always posts to the main thread, so listeners never run on the caller's thread.
     */
    private static void onApiCalledResult(final int errorCode, final String funcName, final String info) {

        // Before createEngine or after release(), mUIHandler is null and a fresh main-looper
        // handler is used, so these reports still go out.
        Handler uiHandler = mUIHandler;
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, not when it is posted, so a listener
                // set or cleared in between decides the delivery.
                IZegoApiCalledEventHandler handler = apiCalledEventHandler;
                if (handler != null) {
                    handler.onApiCalledResult(errorCode, funcName, info);
                }
            }
        });
    }

    @Override
    public void setAudioDataHandler(IZegoAudioDataHandler iZegoAudioDataHandler) {
        ZegoExpressEngineInternalImpl.iZegoAudioDataHandler = iZegoAudioDataHandler;
    }

    public static IZegoAudioMixingHandler iZegoAudioMixingHandler;
    public static IZegoAudioDataHandler iZegoAudioDataHandler;

    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config) {
        enableCustomAudioIO(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * Shows a long toast with the given text. A null context returns at once.
     */
    public static void showToastMsg(final String msg, final Context context) {

        if (null == context) {
            return;
        }
        try {
            // On the main thread the toast is shown directly; from other threads it is posted
            // through mUIHandler.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            } else {
                Handler uiHandler = mUIHandler;
                // Any exception while posting or showing is caught by the outer try and ends the
                // method quietly.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Unlike onApiCalledResult, this drops the report when mUIHandler is null, so nothing is
     * delivered before createEngine succeeds or after release().
     */
    public static void onDebugError(final int errorCode, final String funcName, final String info) {

        Handler uiHandler = mUIHandler;
        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The event handler is read on the main thread when the task runs, the same as in
                // onApiCalledResult.
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    handler.onDebugError(errorCode, funcName, info);
                }
            }
        });
    }

    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        // A null param gets a default ZegoAudioFrameParam, and a null channel falls back to MAIN.
        // Only failures are reported, without the message box.
        ZegoAudioFrameParam tmpParam = param;
        if (tmpParam == null) {
            tmpParam = new ZegoAudioFrameParam();
        }
        // The data buffer and length pass through unchecked.
        int returnCode = ZegoExpressEngineJniAPI.sendCustomAudioCapturePCMDataJni(data,
                dataLength,
                tmpParam.sampleRate.value(),
                tmpParam.channel.value(),
                channel == null ? ZegoPublishChannel.MAIN.value() : channel.value());

        if (returnCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(ZegoInnerModule.CUSTOM_AUDIO_IO, "sendCustomAudioCapturePCMData", returnCode, false);
        }
    }

    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam param, ZegoPublishChannel channel) {
        // AAC frames also carry the config length and a millisecond timestamp. The null defaults
        // are the same as for PCM.
        ZegoAudioFrameParam tmpParam = param;
        if (tmpParam == null) {
            tmpParam = new ZegoAudioFrameParam();
        }

        int returnCode = ZegoExpressEngineJniAPI.sendCustomAudioCaptureAACDataJni(data,
                dataLength,
                configLength,
                referenceTimeMillisecond,
                tmpParam.sampleRate.value(),
                tmpParam.channel.value(),
                channel == null ? ZegoPublishChannel.MAIN.value() : channel.value());

        if (returnCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(ZegoInnerModule.CUSTOM_AUDIO_IO, "sendCustomAudioCaptureAACData", returnCode, false);
        }
    }

    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        sendCustomAudioCapturePCMData(data, dataLength, param, ZegoPublishChannel.MAIN);
    }

    @Override
    public void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        // No channel argument. A null param gets defaults, and only failures are reported.
        ZegoAudioFrameParam tmpParam = param;
        if (tmpParam == null) {
            tmpParam = new ZegoAudioFrameParam();
        }
        int returnCode = ZegoExpressEngineJniAPI.fetchCustomAudioRenderPCMDataJni(data,
                dataLength,
                tmpParam.sampleRate.value(),
                tmpParam.channel.value());

        if (returnCode != ZEGO_ERRCODE_SUCCESS) {
            printDebugInfoEx(ZegoInnerModule.CUSTOM_AUDIO_IO, "fetchCustomAudioRenderPCMData", returnCode, false);
        }

    }

    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        // A null config gets a default ZegoCustomAudioConfig so its source type can be read, and a
        // null channel falls back to MAIN.
        ZegoCustomAudioConfig tmpConfig = config;
        if (tmpConfig == null) {
            tmpConfig = new ZegoCustomAudioConfig();
        }
        // Unlike the per-frame calls, both success and failure are reported here, with the message
        // box.
        int returnCode = ZegoExpressEngineJniAPI.enableCustomAudioIOJni(enable,
                tmpConfig.sourceType.value(),
                channel != null ? channel.value() : ZegoPublishChannel.MAIN.value());

        printDebugInfo(ZegoInnerModule.CUSTOM_AUDIO_IO, "enableCustomAudioIO", returnCode);

    }

    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam param) {
        sendCustomAudioCaptureAACData(data, dataLength, configLength, referenceTimeMillisecond, param, ZegoPublishChannel.MAIN);

    }

    public static IZegoDataRecordEventHandler iZegoDataRecordEventHandler;

    @Override
    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        // A null config is replaced by a default object, so only recordType needs a null check
        // below.
        ZegoDataRecordConfig tmpConfig = config;
        if (tmpConfig == null) {
            tmpConfig = new ZegoDataRecordConfig();
        }
        // When the caller passed a config, its recordType field is set to DEFAULT on that same
        // object.
        if (tmpConfig.recordType == null) {
            tmpConfig.recordType = ZegoDataRecordType.DEFAULT;
        }

        // The file path is sent as stored in the config, and a null channel falls back to MAIN.
        int returnCode = ZegoExpressEngineJniAPI.startRecordingCapturedDataJni(tmpConfig.filePath,
                tmpConfig.recordType.value(),
                channel != null ? channel.value() : ZegoPublishChannel.MAIN.value());
        printDebugInfo(ZegoInnerModule.RECODER, "startRecordingCapturedData", returnCode);
    }

    @Override
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        // A null channel again falls back to MAIN.
        int returnCode = ZegoExpressEngineJniAPI.stopRecordingCapturedDataJni(channel != null ? channel.value() : ZegoPublishChannel.MAIN.value());

        printDebugInfo(ZegoInnerModule.RECODER, "stopRecordingCapturedData", returnCode);
    }

    @Override
    public void setDataRecordEventHandler(IZegoDataRecordEventHandler handler) {
        // Stored statically and nulled by release().
        iZegoDataRecordEventHandler = handler;
    }

    @Override
    public void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        // With no config, samples, channel and sample rate are all sent as 0. When present, the
        // config's channel and sampleRate must be non-null.
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;

        // The native result is neither read nor reported. The three methods below follow the same
        // pattern with different native entry points.
        if (null != config) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        // Capture-side processing, before headphone monitoring.
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingJni(enable, samples, channel, sampleRate);
    }

    @Override
    public void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, ZegoCustomAudioProcessConfig config) {
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;

        if (null != config) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        // Same defaults as above, applied to processing placed after headphone monitoring.
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(enable, samples, channel, sampleRate);
    }

    @Override
    public void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;

        if (null != config) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        // Same defaults, applied to remote audio processing.
        ZegoExpressEngineJniAPI.enableCustomAudioRemoteProcessingJni(enable, samples, channel, sampleRate);
    }



    @Override
    public void enableCustomAudioPlaybackProcessing(boolean enable, ZegoCustomAudioProcessConfig config) {
        int samples = 0;
        int channel = 0;
        int sampleRate = 0;

        if (null != config) {
            samples = config.samples;
            channel = config.channel.value();
            sampleRate = config.sampleRate.value();
        }
        // Same defaults, applied to playback processing.
        ZegoExpressEngineJniAPI.enableCustomAudioPlaybackProcessingJni(enable, samples, channel, sampleRate);
    }

    private static void setPlatformLanguage(int platform) {
        // Pass-through to native code with no result check.
        ZegoExpressEngineJniAPI.setPlatformLanguageJni(platform);
    }

    private static void logNotice(String logInfo, String module) {
        // Hands the text and module name to the native logger.
        ZegoExpressEngineJniAPI.logNoticeJni(logInfo, module);
    }

    public void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback iZegoTestNetworkConnectivityCallback) {
        int seq = ZegoExpressEngineJniAPI.testNetworkConnectivityJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler.put(seq, iZegoTestNetworkConnectivityCallback);
        }
        printDebugInfo(ZegoInnerModule.UTILITIES, "testNetworkConnectivity", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        // The one-argument form uses 3000 as the interval.
        startNetworkSpeedTest(config, 3000);
    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval) {
        // The config and interval pass through unchanged.
        int returnCode = ZegoExpressEngineJniAPI.startNetworkSpeedTest(config, interval);
        printDebugInfo(ZegoInnerModule.UTILITIES, "startNetworkSpeedTest", returnCode);
    }

    @Override
    public void stopNetworkSpeedTest() {
        int returnCode = ZegoExpressEngineJniAPI.stopNetworkSpeedTest();
        printDebugInfo(ZegoInnerModule.UTILITIES, "stopNetworkSpeedTest", returnCode);
    }

    @Override
    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        // Returns the native object directly, without reporting.
        return ZegoExpressEngineJniAPI.getNetworkTimeInfo();
    }

    @Override
    public void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback iZegoNetworkProbeResultCallback) {
        // The sequence keys the probe callback, and success is reported regardless.
        int seq = ZegoExpressEngineJniAPI.startNetworkProbeJni(config);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler.put(seq, iZegoNetworkProbeResultCallback);
        }
        printDebugInfo(ZegoInnerModule.UTILITIES, "startNetworkProbe", ZEGO_ERRCODE_SUCCESS);
    }

    @Override
    public void stopNetworkProbe() {
        // Stopping reports the native code, but pending probe callbacks stay in the map until
        // release().
        int returnCode = ZegoExpressEngineJniAPI.stopNetworkProbeJni();
        printDebugInfo(ZegoInnerModule.UTILITIES, "stopNetworkProbe", returnCode);
    }


}
