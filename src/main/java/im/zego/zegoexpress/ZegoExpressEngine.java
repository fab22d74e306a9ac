/*
 * Declares the engine API as an abstract class. The static members create, fetch and destroy the
 * engine and set process-wide options, each by forwarding to the same-named static method of
 * ZegoExpressEngineInternalImpl, while every instance method is abstract and is supplied by the
 * object createEngine returns. A session, as the quick-start test shows, sets static options,
 * calls createEngine, drives rooms, publishing and playing through the instance, and ends with
 * destroyEngine. Many operations come as overloads with and without a ZegoPublishChannel, several
 * declared far apart, and results that are not returned come back through the callback interfaces
 * passed with a call.
 */
package im.zego.zegoexpress;

import android.app.Application;
import android.graphics.SurfaceTexture;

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
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The engine's public surface. An app starts from {@link #createEngine}, then calls the methods of
 * the engine that it returns; ZegoExpressEngineInternalImpl implements them.
 */
public abstract class ZegoExpressEngine {


    /**
     * Returns whatever ZegoExpressEngineInternalImpl.createEngine returns for the profile; the
     * quick-start test fills appID, appSign and application on the profile before calling it, and
     * passes an empty event handler.
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        return ZegoExpressEngineInternalImpl.createEngine(profile, eventHandler);
    }

    /**
     * Does the same job with the profile's parts passed separately, plus isTestEnv and a scenario;
     * it forwards to a different impl overload, so the two entry points share no code in this
     * class.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
            Application application, IZegoEventHandler eventHandler) {
        return ZegoExpressEngineInternalImpl.createEngine(appID, appSign, isTestEnv, scenario, application, eventHandler);
    }

    /**
     * Static, so it takes no engine reference; completion is reported through the callback, and in
     * the quick-start test that callback prints only once the main looper is drained afterwards.
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngineInternalImpl.destroyEngine(callback);
    }

    /**
     * Gives callers that did not keep the createEngine result a way to reach the instance methods;
     * the value comes entirely from the impl.
     */
    public static ZegoExpressEngine getEngine() {
        return ZegoExpressEngineInternalImpl.getEngine();
    }

    /**
     * Needs no engine reference; the quick-start test prints it right after creating the engine.
     */
    public static String getVersion() {
        return ZegoExpressEngineInternalImpl.getVersion();
    }

    /**
     * Two overloads, the second also taking an Application; like the other static setters here,
     * they act on no particular engine instance.
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
        ZegoExpressEngineInternalImpl.setEngineConfig(config);
    }

    public static void setEngineConfig(ZegoEngineConfig config, Application application) {
        ZegoExpressEngineInternalImpl.setEngineConfig(config, application);
    }

    public static void setLogConfig(ZegoLogConfig config) {
        ZegoExpressEngineInternalImpl.setLogConfig(config);
    }

    public static void setRoomMode(ZegoRoomMode mode) {
        ZegoExpressEngineInternalImpl.setRoomMode(mode);
    }

    /**
     * Process-wide: the handler receives an error code, a function name and an info string. The
     * quick-start test sets it before createEngine and replaces it with null at the end.
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler callback) {
        ZegoExpressEngineInternalImpl.setApiCalledCallback(callback);
    }

    /**
     * From here on every member is abstract; the bodies live in the concrete class createEngine
     * hands back, so adding a method here means implementing it there too.
     */
    public abstract void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler);

    /**
     * getAudioConfig is one of many overload pairs where one form takes no channel and the other
     * takes a ZegoPublishChannel; which channel the no-argument form uses is left to the
     * implementation.
     */
    public abstract ZegoAudioConfig getAudioConfig();

    public abstract ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel);

    public abstract ZegoAudioRoute getAudioRouteType();

    /**
     * The encryption key is a plain String; the playing side has its own
     * setPlayStreamDecryptionKey keyed by stream ID.
     */
    public abstract void setPublishStreamEncryptionKey(String key);

    public abstract void setPublishStreamEncryptionKey(String key, ZegoPublishChannel channel);

    /**
     * Returns void, so the snapshot can only come back through the callback, not as a return
     * value.
     */
    public abstract void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback);

    public abstract void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel);

    /**
     * The channel form of this call is declared further down, beside mutePublishStreamVideo; keep
     * both in step when changing either.
     */
    public abstract void mutePublishStreamAudio(boolean mute);

    public abstract ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel);

    public abstract void setVideoMirrorMode(ZegoVideoMirrorMode mode);

    /**
     * Takes the same IZegoEventHandler type that createEngine receives.
     */
    public abstract void setEventHandler(IZegoEventHandler eventHandler);

    public abstract void setDebugVerbose(boolean enable, ZegoLanguage language);

    /**
     * String in, String out: the params and the answer are opaque to this class and are
     * interpreted by the implementation.
     */
    public abstract String callExperimentalAPI(String params);

    public abstract void setDummyCaptureImagePath(String filePath, ZegoPublishChannel channel);

    /**
     * The simplest of three loginRoom overloads, and the one the quick-start test uses; the others
     * add a ZegoRoomConfig and then a token, and loginMultiRoom takes a config but no user.
     */
    public abstract void loginRoom(String roomID, ZegoUser user);

    public abstract void uploadLog();

    public abstract void uploadLog(IZegoUploadLogResultCallback callback);

    public abstract void enableDebugAssistant(boolean enable);

    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config);

    public abstract void loginMultiRoom(String roomID, ZegoRoomConfig config);

    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, String token);

    public abstract void startPublishingStream(String streamID);

    public abstract boolean isMicrophoneMuted();

    public abstract boolean isSpeakerMuted();

    public abstract void enableHeadphoneMonitor(boolean enable);

    /**
     * The data kinds are chosen by an int mask rather than an enum set, so the compiler does not
     * check which bits are passed; startAudioDataObserver takes the same kind of mask.
     */
    public abstract void enableAudioDataCallback(boolean enable, int callbackBitMask, ZegoAudioFrameParam param);

    public abstract void startAudioDataObserver(int observerBitMask, ZegoAudioFrameParam param);

    public abstract void stopAudioDataObserver();

    public abstract void enableVirtualStereo(boolean enable, int angle);

    public abstract void enablePlayStreamVirtualStereo(boolean enable, int angle, String streamID);

    /**
     * The manager is tied to the room ID given here and is handed back to
     * destroyRealTimeSequentialDataManager when done.
     */
    public abstract ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID);

    public abstract void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager zegoRealTimeSequentialDataManager);

    /**
     * Combines the on/off flag, a mode and an int pitch in one call.
     */
    public abstract void setElectronicEffects(boolean enable, ZegoElectronicEffectsMode mode, int pitch);

    /**
     * Takes a band index plus a float gain per call, so setting several bands takes one call per
     * band.
     */
    public abstract void setAudioEqualizerGain(int bandIndex, float bandGain);

    public abstract void setVoiceChangerPreset(ZegoVoiceChangerPreset preset);

    public abstract void setVoiceChangerParam(ZegoVoiceChangerParam param);

    public abstract void setReverbPreset(ZegoReverbPreset preset);

    public abstract void setReverbParam(ZegoReverbParam param);

    public abstract void setReverbAdvancedParam(ZegoReverbAdvancedParam param);

    public abstract void setReverbEchoParam(ZegoReverbEchoParam param);

    public abstract void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel);

    public abstract void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config);

    public abstract void setHeadphoneMonitorVolume(int volume);

    /**
     * Two start overloads, one with a millisecond value; stop takes the monitor type, so monitors
     * are addressed per type.
     */
    public abstract void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type);

    public abstract void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type, int millisecond);

    public abstract void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType type);

    /**
     * logoutRoom has a no-argument form and a room-ID form; switchRoom likewise has a form with
     * and without a ZegoRoomConfig.
     */
    public abstract void logoutRoom();

    public abstract void logoutRoom(String roomID);

    public abstract void switchRoom(String fromRoomID, String toRoomID);

    public abstract void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config);

    /**
     * Takes a room ID and a token, the same two values the token form of loginRoom receives.
     */
    public abstract void renewToken(String roomID, String token);

    /**
     * The callback is a single-method interface; the quick-start test passes a lambda that
     * receives only an error code.
     */
    public abstract void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback handler);

    public abstract void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel);

    public abstract void setAppOrientation(ZegoOrientation orientation);

    public abstract void setAppOrientationMode(ZegoOrientationMode mode);

    public abstract void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel);

    /**
     * startPreview has three forms: no canvas, canvas only (used by the quick-start test with a
     * canvas built from null), and canvas with channel; stopPreview has the no-argument and
     * channel forms.
     */
    public abstract void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel);

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void stopPreview(ZegoPublishChannel channel);

    public abstract void setVideoConfig(ZegoVideoConfig config);

    public abstract void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel);

    public abstract ZegoVideoConfig getVideoConfig();

    /**
     * There are three startPublishingStream forms, and the fullest adds a ZegoPublisherConfig
     * before the channel. stopPublishingStream takes no stream ID, only an optional channel.
     */
    public abstract void startPublishingStream(String streamID, ZegoPublishChannel channel);

    public abstract void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel);

    public abstract void stopPublishingStream();

    public abstract void stopPublishingStream(ZegoPublishChannel channel);

    /**
     * Two setStreamExtraInfo forms; in the channel form the channel sits between the extra info
     * and the callback, unlike most overloads here, where the channel comes last.
     */
    public abstract void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback);

    public abstract void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel);

    public abstract void mutePublishStreamVideo(boolean mute);

    public abstract void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel);

    /**
     * Alignment is an int here, while setPlayStreamsAlignmentProperty takes a
     * ZegoStreamAlignmentMode enum.
     */
    public abstract void setStreamAlignmentProperty(int alignment, ZegoPublishChannel channel);

    public abstract void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback handler);

    public abstract void startPreview(ZegoCanvas canvas);

    public abstract void setCaptureVolume(int volume);

    public abstract void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode);

    public abstract void setAudioConfig(ZegoAudioConfig config);

    public abstract void setAudioConfig(ZegoAudioConfig zegoAudioConfig, ZegoPublishChannel zegoPublishChannel);

    /**
     * property is a plain int, so the type does not check which traffic-control properties are
     * passed.
     */
    public abstract void enableTrafficControl(boolean enable, int property);

    public abstract void enableTrafficControl(boolean enable, int property, ZegoPublishChannel channel);

    public abstract void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode);

    public abstract void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel);

    public abstract void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel);

    public abstract void setMinVideoResolutionForTrafficControl(int width, int height, ZegoPublishChannel channel);

    public abstract void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode);

    public abstract void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel);

    /**
     * enablePublishDirectToCDN has a form with and without a channel; the no-channel form is
     * declared below, after removePublishCdnUrl.
     */
    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel);

    public abstract void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible);

    /**
     * removePublishCdnUrl takes the same stream ID and target URL pair as addPublishCdnUrl.
     */
    public abstract void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback handler);

    public abstract void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback handler);

    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config);

    public abstract void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode);

    /**
     * Four startPlayingStream forms combine an optional canvas and an optional ZegoPlayerConfig;
     * stopPlayingStream and the other play-side setters are keyed by stream ID alone. The
     * quick-start test plays the same stream ID it publishes.
     */
    public abstract void startPlayingStream(String streamID, ZegoCanvas canvas);

    public abstract void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel);

    public abstract void setSEIConfig(ZegoSEIConfig config);

    /**
     * sendSEI has a form with and without a channel, the channel form declared further down;
     * sendSEISyncWithCustomVideo adds a timestamp.
     */
    public abstract void sendSEI(byte[] data);

    public abstract void sendSEISyncWithCustomVideo(byte[] data, long timeStampNs, ZegoPublishChannel channel);

    public abstract void enableHardwareEncoder(boolean enable);

    public abstract void enableH265EncodeFallback(boolean enable);

    /**
     * Encoder support, like decoder support below, is queried by ZegoVideoCodecID and returned
     * directly as a boolean.
     */
    public abstract boolean isVideoEncoderSupported(ZegoVideoCodecID codecID);

    public abstract void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config);

    public abstract void startPlayingStream(String streamID);

    public abstract void startPlayingStream(String streamID, ZegoPlayerConfig config);

    public abstract void stopPlayingStream(String streamID);

    public abstract void setPlayStreamDecryptionKey(String streamID, String key);

    public abstract void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback callback);

    /**
     * Play volume exists both for all streams and per stream ID as int values; the accepted range
     * is set by the implementation.
     */
    public abstract void setAllPlayStreamVolume(int volume);

    public abstract void setAudioRouteToSpeaker(boolean defaultToSpeaker);

    public abstract void setPlayVolume(String streamID, int volume);

    public abstract void setPlayStreamVideoLayer(String streamID, ZegoPlayerVideoLayer layer);

    public abstract void setPlayStreamVideoType(String streamID, ZegoVideoStreamType streamType);

    public abstract void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval);

    public abstract void setPlayStreamFocusOn(String streamID);

    public abstract void mutePlayStreamAudio(String streamID, boolean mute);

    public abstract void mutePlayStreamVideo(String streamID, boolean mute);

    public abstract void muteAllPlayStreamAudio(boolean mute);

    public abstract void muteAllPlayStreamVideo(boolean mute);

    public abstract void enableHardwareDecoder(boolean enable);

    public abstract boolean isVideoDecoderSupported(ZegoVideoCodecID codecID);

    public abstract void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode mode);

    /**
     * Each stop call takes the task object again, so the caller must keep the task it started.
     * Normal and auto mixer tasks have separate start and stop methods but share the start and
     * stop callback types.
     */
    public abstract void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback handler);

    public abstract void startAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStartCallback handler);

    public abstract void stopAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStopCallback handler);

    public abstract void enableAudioMixing(boolean enable);

    public abstract void setAudioMixingHandler(IZegoAudioMixingHandler iZegoAudioMixingHandler);

    public abstract void muteLocalAudioMixing(boolean mute);

    public abstract void setAudioMixingVolume(int volume, ZegoVolumeType type);

    public abstract void setAudioMixingVolume(int volume);

    public abstract void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback handler);

    public abstract void muteMicrophone(boolean mute);

    public abstract void muteSpeaker(boolean mute);

    public abstract void enableCamera(boolean enable, ZegoPublishChannel channel);

    public abstract void useFrontCamera(boolean enable);

    public abstract void useFrontCamera(boolean enable, ZegoPublishChannel channel);

    public abstract boolean isCameraFocusSupported(ZegoPublishChannel channel);

    public abstract void setCameraFocusMode(ZegoCameraFocusMode mode, ZegoPublishChannel channel);

    public abstract void setCameraFocusPointInPreview(float x, float y, ZegoPublishChannel channel);

    public abstract void setCameraExposureMode(ZegoCameraExposureMode mode, ZegoPublishChannel channel);

    public abstract void setCameraExposurePointInPreview(float x, float y, ZegoPublishChannel channel);

    public abstract void setCameraExposureCompensation(float value);

    public abstract void setCameraExposureCompensation(float value, ZegoPublishChannel channel);

    public abstract void setCameraZoomFactor(float factor);

    public abstract void setCameraZoomFactor(float factor, ZegoPublishChannel channel);

    public abstract float getCameraMaxZoomFactor();

    public abstract float getCameraMaxZoomFactor(ZegoPublishChannel channel);

    public abstract void useAudioDevice(String deviceID, ZegoAudioDeviceType type);

    /**
     * Three startSoundLevelMonitor forms: no argument, an interval in milliseconds, or a
     * ZegoSoundLevelConfig. The spectrum monitor has only the first two, and the performance
     * monitor only the millisecond one.
     */
    public abstract void startSoundLevelMonitor(int millisecond);

    public abstract void startSoundLevelMonitor();

    public abstract void startSoundLevelMonitor(ZegoSoundLevelConfig config);

    public abstract void stopSoundLevelMonitor();

    public abstract void startAudioSpectrumMonitor();

    public abstract void startAudioSpectrumMonitor(int millisecond);

    public abstract void stopAudioSpectrumMonitor();

    public abstract void startPerformanceMonitor(int millisecond);

    public abstract void stopPerformanceMonitor();

    public abstract void enableAudioCaptureDevice(boolean enable);

    public abstract void enableAEC(boolean enable);

    public abstract void enableHeadphoneAEC(boolean enable);

    public abstract void setAECMode(ZegoAECMode mode);

    public abstract void enableCheckPoc(boolean enable);

    public abstract void enableAGC(boolean enable);

    public abstract void enableANS(boolean enable);

    public abstract void enableTransientANS(boolean enable);

    public abstract void setANSMode(ZegoANSMode mode);

    /**
     * feature is an int, unlike the enum-based options around it, so any int value type-checks.
     */
    public abstract void enableBeautify(int feature);

    public abstract void enableBeautify(int feature, ZegoPublishChannel channel);

    public abstract void setBeautifyOption(ZegoBeautifyOption option);

    public abstract void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel);

    public abstract void startEffectsEnv();

    public abstract void stopEffectsEnv();

    public abstract void enableEffectsBeauty(boolean enable);

    public abstract void setEffectsBeautyParam(ZegoEffectsBeautyParam param);

    public abstract void sendSEI(byte[] data, ZegoPublishChannel channel);

    public abstract void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback handler);

    public abstract ZegoMediaPlayer createMediaPlayer();

    public abstract ZegoAudioEffectPlayer createAudioEffectPlayer();

    public abstract void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer);

    public abstract void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer);

    public abstract ZegoRangeAudio createRangeAudio();

    public abstract void destroyRangeAudio(ZegoRangeAudio instance);

    public abstract ZegoCopyrightedMusic createCopyrightedMusic();

    public abstract void destroyCopyrightedMusic(ZegoCopyrightedMusic instance);

    public abstract void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler iZegoCustomVideoRenderHandler);

    public abstract void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config);

    public abstract void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler iZegoCustomVideoCaptureHandler);

    /**
     * Raw frames are passed as a ByteBuffer with the length as a separate explicit argument beside
     * it.
     */
    public abstract void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond);

    public abstract void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config);

    public abstract void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler iZegoCustomVideoProcessHandler);

    public abstract void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel);

    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond);

    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel);

    public abstract SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height);

    public abstract SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel);

    public abstract void sendBroadcastMessage(String roomID, String content, IZegoIMSendBroadcastMessageCallback handler);

    /**
     * The command goes to the users in the ArrayList, whereas the broadcast and barrage senders
     * take only a room ID.
     */
    public abstract void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, IZegoIMSendCustomCommandCallback handler);

    public abstract void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel);

    /**
     * The texture senders take a double reference time, while the raw and encoded senders take a
     * long.
     */
    public abstract void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond);

    public abstract void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, ZegoPublishChannel channel);

    public abstract void setCustomVideoCaptureFillMode(ZegoViewMode viewMode);

    public abstract void setCustomVideoCaptureFillMode(ZegoViewMode viewMode, ZegoPublishChannel channel);

    public abstract void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode flipMode);

    public abstract void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode flipMode, ZegoPublishChannel channel);

    public abstract void setCustomVideoCaptureRotation(int rotation, ZegoPublishChannel channel);

    public abstract void setCustomVideoCaptureDeviceState(boolean captureDeviceUsed, ZegoRemoteDeviceState captureDeviceState, ZegoPublishChannel channel);

    /**
     * The transform matrix is a bare float array; this signature does not fix its expected length.
     */
    public abstract void setCustomVideoCaptureTransformMatrix(float[] transformMatrix, ZegoPublishChannel channel);

    public abstract void setCustomVideoCaptureRegionOfInterest(ArrayList<ZegoRoiRect> rectList, ZegoPublishChannel channel);

    public abstract void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel);

    public abstract SurfaceTexture getCustomVideoCaptureSurfaceTexture();

    public abstract SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel);

    public abstract void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond);

    public abstract void setBuiltInSpeakerOn(boolean enable);

    public abstract void enableCamera(boolean enable);

    public abstract void setAudioDataHandler(IZegoAudioDataHandler iZegoAudioDataHandler);

    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config);

    /**
     * The PCM senders take data, length and frame parameters; the AAC senders add configLength and
     * a reference time. Both come with and without a channel, and the two forms are declared
     * apart.
     */
    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, ZegoPublishChannel channel);

    public abstract void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam param, ZegoPublishChannel channel);

    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);

    /**
     * Returns void, so the fetched audio can only reach the caller through the ByteBuffer it
     * passes in, sized by dataLength.
     */
    public abstract void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param);

    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel);

    public abstract void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam param);

    public abstract void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel);

    public abstract void stopRecordingCapturedData(ZegoPublishChannel channel);

    public abstract void setDataRecordEventHandler(IZegoDataRecordEventHandler handler);

    public abstract void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    public abstract void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, ZegoCustomAudioProcessConfig config);

    public abstract void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    public abstract void enableCustomAudioPlaybackProcessing(boolean enable, ZegoCustomAudioProcessConfig config);

    /**
     * Connectivity is answered through the callback. The speed test instead has start and stop
     * calls with an optional interval, and the probe takes a config and a result callback and has
     * its own stop.
     */
    public abstract void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback iZegoTestNetworkConnectivityCallback);

    public abstract void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config);

    public abstract void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval);

    public abstract void stopNetworkSpeedTest();

    /**
     * Returns its ZegoNetworkTimeInfo directly rather than through a callback.
     */
    public abstract ZegoNetworkTimeInfo getNetworkTimeInfo();

    public abstract void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback iZegoNetworkProbeResultCallback);

    /**
     * Takes no argument, so the probe to stop is not identified by its config.
     */
    public abstract void stopNetworkProbe();
}
