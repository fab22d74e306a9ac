/*
 * Declares the static native methods through which Java code drives the engine library; none of
 * them has a Java body. Entity objects are passed either whole, as with room, mixer, watermark and
 * echo settings, or split into separate arguments, as with reverb, player and custom frame
 * settings. Settings held as enums in the entity classes, such as codec IDs, modes and layers, are
 * passed here as ints. Publishing, preview and camera calls take a publish channel int, while
 * playback calls are addressed by stream ID. Answers to the requests that complete later come back
 * through the static methods of ZegoExpressEngineJniCallback.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.nio.ByteBuffer;

/**
 * Native bindings of the engine, implemented in libZegoExpressEngine.so. Calls that start a request
 * answered later return its sequence number; the others return an error code, 0 for success.
 */
public class ZegoExpressEngineJniAPI {

    /**
     * Returns nothing, unlike the two init calls below, which return an int.
     */
    public static native void setEngineInitConfigToJni(ZegoEngineConfig config, String logPath, long logSize, String advancedConfig);

    public static native void setLogConfigToJni(String logPath, long logSize);

    /**
     * Takes the same arguments as engineInitJni except the isTestEnv flag.
     */
    public static native int engineInitWithProfileJni(long appID, String appSign, int scenario, Application application);

    public static native int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Application application);

    public static native int setRoomModeJni(int mode);

    /**
     * Returns a ZegoAudioConfig object built on the native side instead of an error code.
     */
    public static native ZegoAudioConfig getAudioConfigJni(int channel);

    public static native int getAudioRouteTypeJni();

    public static native int setPublishStreamEncryptionKeyJni(String key, int channel);

    /**
     * Takes no callback. The snapshot comes back through onPublisherTakeSnapshotResult, which
     * looks up its callback by this channel, so only one snapshot callback per channel can be
     * pending.
     */
    public static native int takePublishStreamSnapshotJni(int channel);

    /**
     * Returns a ZegoVideoConfig, including its codecID field, rather than an error code.
     */
    public static native ZegoVideoConfig getVideoConfigJni(int channel);

    /**
     * The end of uninit is reported later by ZegoExpressEngineJniCallback.onDestroyCompletion, not
     * by this return value.
     */
    public static native int engineUninitAsyncJni();

    public static native String printDebugInfoJni(int module, String funcName, int errorCode);

    public static native String getVersionJni();

    public static native int setDebugVerboseJni(boolean enable, int language);

    public static native String callExperimentalAPIJni(String params);

    public static native int setDummyCaptureImagePathJni(String filePath, int channel);

    /**
     * The int returned is the key under which onUploadLogResult later finds the waiting callback.
     */
    public static native int uploadLogJni();

    public static native int enableDebugAssistant(boolean enable);

    /**
     * ZegoRoomConfig already has a token field; the overload below adds a separate token argument
     * next to it.
     */
    public static native int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config);

    public static native int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token);

    /**
     * Takes no ZegoUser, unlike both loginRoomJni overloads.
     */
    public static native int loginMultiRoomJni(String roomID, ZegoRoomConfig config);

    public static native boolean isMicrophoneMutedJni();

    public static native boolean isSpeakerMutedJni();

    public static native int enableHeadphoneMonitorJni(boolean enable);

    /**
     * sampleRate and channel describe the audio format. The data arrives through
     * onCapturedAudioData and its sibling callbacks, which read iZegoAudioDataHandler.
     */
    public static native int enableAudioDataCallbackJni(boolean enable, int callbackBitMask, int sampleRate, int channel);

    public static native int startAudioDataObserver(int observerBitMask, int sampleRate, int channel);

    public static native int stopAudioDataObserver();

    public static native int enableVirtualStereoJni(boolean enable, int angle);

    public static native int enablePlayStreamVirtualStereoJni(boolean enable, int angle, String streamID);

    public static native int setElectronicEffectsJni(boolean enable, int mode, int pitch);

    public static native int setAudioEqualizerGainJni(int bandIndex, float bandGain);

    public static native int setVoiceChangerPresetJni(int preset);

    public static native int setVoiceChangerParamJni(float pitch);

    public static native int setReverbPresetJni(int preset);

    /**
     * The arguments run damping, dryWetRatio, reverberance, roomSize, which is not the field order
     * of ZegoReverbParam, so pass them by name rather than by position.
     */
    public static native int setReverbParamJni(float damping, float dryWetRatio, float reverberance, float roomSize);

    /**
     * The ten arguments follow the field order of ZegoReverbAdvancedParam exactly.
     */
    public static native int setReverbAdvancedParam(float roomSize, float reverberance, float damping, boolean wetOnly, float wetGain, float dryGain, float toneLow, float toneHigh, float preDelay, float stereoWidth);

    /**
     * Receives the whole ZegoReverbEchoParam, including numDelays and its seven-slot delay and
     * decay arrays.
     */
    public static native int setReverbEchoParamJni(ZegoReverbEchoParam param);

    /**
     * Start and stop of custom capture are reported through onCustomVideoCaptureStart and
     * onCustomVideoCaptureStop, which turn the channel int back into a ZegoPublishChannel.
     */
    public static native int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int channel);

    /**
     * Takes no channel. Frames come back through onCapturedVideoFrameRawData for local capture and
     * onRemoteVideoFrameRawData for played streams.
     */
    public static native int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config);

    public static native int setHeadphoneMonitorVolumeJni(int volume);

    public static native int startAudioVADStableStateMonitorJni(int type, int millisecond);

    /**
     * The stop call takes only the type; the interval given at start is not repeated.
     */
    public static native int stopAudioVADStableStateMonitorJni(int type);

    public static native int logoutAllRoomJni();

    public static native int logoutRoomJni(String roomID);

    public static native int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config);

    public static native int renewTokenJni(String roomID, String token);

    /**
     * Returns a sequence number; onRoomSetRoomExtraInfoResult uses it to remove and post the
     * matching callback.
     */
    public static native int setRoomExtraInfoJni(String roomID, String key, String value);

    public static native int ZegoVideoMirrorModeJni(int mode, int channel);

    public static native int setAppOrientationModeJni(int mode);

    public static native int setAppOrientationJni(int orientation, int channel);

    /**
     * The view is an untyped Object; the view mode and background color are plain ints.
     */
    public static native int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel);

    public static native int stopPreviewJni(int channel);

    /**
     * The codec is passed as its own int next to config, even though ZegoVideoConfig also has a
     * codecID field.
     */
    public static native int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID);

    public static native int startPublishingStreamJni(String streamID, int channel);

    public static native int startPublishingStreamWithConfigJni(String streamID, int channel, ZegoPublisherConfig config);

    public static native int stopPublishingStreamJni(int channel);

    public static native int mutePublishStreamAudioJni(boolean mute, int channel);

    public static native int mutePublishStreamVideoJni(boolean mute, int channel);

    public static native int setStreamAlignmentPropertyJni(int alignment, int channel);

    /**
     * Its answer comes back through onPublisherSetStreamExtraInfoResult, keyed by the returned
     * sequence number.
     */
    public static native int setStreamExtraInfoJni(String extraInfo, int channel);

    public static native int setCaptureVolumeJni(int volume);

    public static native int setAudioCaptureStereoModeJni(int mode);

    /**
     * audioChannel is the audio channel setting, while channel is the publish channel used by the
     * other publishing calls; the two are separate arguments.
     */
    public static native int setAudioConfigJni(int bitrate, int audioChannel, int codecID, int channel);

    public static native int enableTrafficControlJni(boolean enable, int property, int channel);

    public static native int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode, int channel);

    public static native int setMinVideoFpsForTrafficControlJni(int fps, int channel);

    public static native int setMinVideoResolutionForTrafficControlJni(int width, int height, int channel);

    public static native int setTrafficControlFocusOnJni(int mode, int channel);

    public static native int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel);

    /**
     * Adding and removing a CDN URL are both answered through onPublisherUpdateCdnUrlResult, keyed
     * by sequence number.
     */
    public static native int addPublishCdnUrlJni(String streamID, String targetURL);

    public static native int removePublishCdnUrlJni(String streamID, String targetURL);

    public static native int setCapturePipelineScaleModeJni(int mode);

    /**
     * Receives ZegoWatermark whole; its layout stays null unless the caller sets it.
     */
    public static native int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel);

    public static native int setSEIConfigJni(ZegoSEIConfig config);

    /**
     * The timestamp here is in nanoseconds, while the custom capture calls below take
     * milliseconds.
     */
    public static native int sendSEISyncWithCustomVideoJni(byte[] data, long timeStampNs, int channel);

    public static native int enableHardwareEncoderJni(boolean enable);

    public static native int enableH265EncodeFallbackJni(boolean enable);

    /**
     * Returns a boolean answer instead of an error code, as does isVideoDecoderSupportedJni.
     */
    public static native boolean isVideoEncoderSupportedJni(int codecID);

    /**
     * Takes the fields of ZegoPlayerConfig as separate arguments. With a default config, cdnConfig
     * is null, roomID is empty and videoCodecID is UNKNOWN.
     */
    public static native int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int layer, int streamResourceMode, String roomID, int videoCodecID);

    public static native int stopPlayingStreamJni(String streamID);

    public static native int setPlayStreamDecryptionKeyJni(String streamID, String key);

    /**
     * onPlayerTakeSnapshotResult looks up the callback by this stream ID, so each stream has at
     * most one pending snapshot callback.
     */
    public static native int takePlayStreamSnapshotJni(String streamID);

    public static native int setAllPlayStreamVolume(int volume);

    public static native int setAudioRouteToSpeakerJni(boolean defaultToSpeaker);

    public static native int setPlayVolumeJni(String streamID, int volume);

    public static native int setPlayStreamVideoLayerJni(String streamID, int layer);

    public static native int setPlayStreamVideoTypeJni(String streamID, int streamType);

    /**
     * The minimum comes before the maximum; both are plain ints.
     */
    public static native int setPlayStreamBufferIntervalRangeJni(String streamID, int minBufferInterval, int maxBufferInterval);

    public static native int setPlayStreamFocusOnJni(String streamID);

    public static native int mutePlayStreamAudioJni(String streamID, boolean mute);

    public static native int mutePlayStreamVideoJni(String streamID, boolean mute);

    public static native int muteAllPlayStreamAudioJni(boolean mute);

    public static native int muteAllPlayStreamVideoJni(boolean mute);

    public static native int enableHardwareDecoderJni(boolean enable);

    public static native boolean isVideoDecoderSupportedJni(int codecID);

    public static native int setPlayStreamsAlignmentPropertyJni(int mode);

    /**
     * Receives the whole ZegoMixerTask: task ID, output list and video config. The answer, with
     * its extended data, arrives through onMixerStartResult.
     */
    public static native int startMixerJni(ZegoMixerTask task);

    /**
     * One entry point for both directions; enable chooses between start and stop.
     */
    public static native int startOrStopAutoMixerJni(ZegoAutoMixerTask task, boolean enable);

    /**
     * While mixing is on, data to mix in is requested from the app through onAudioMixingCopyData.
     */
    public static native int enableAudioMixingJni(boolean enable);

    public static native int muteLocalAudioMixingJni(boolean mute);

    /**
     * Same as setAudioMixingVolumeJni but with an extra type argument.
     */
    public static native int setAudioMixingVolumeJniWithType(int volume, int type);

    public static native int setAudioMixingVolumeJni(int volume);

    /**
     * Takes the same task object as startMixerJni; the answer arrives through onMixerStopResult.
     */
    public static native int stopMixerJni(ZegoMixerTask task);

    public static native int muteMicrophoneJni(boolean mute);

    public static native int muteSpeakerJni(boolean mute);

    public static native int enableCameraJni(boolean enable, int channel);

    public static native int useFrontCameraJni(boolean enable, int channel);

    public static native boolean isCameraFocusSupportedJni(int channel);

    public static native int setCameraFocusModeJni(int mode, int channel);

    public static native int setCameraFocusPointInPreviewJni(float x, float y, int channel);

    public static native int setCameraExposureModeJni(int mode, int channel);

    public static native int setCameraExposurePointInPreviewJni(float x, float y, int channel);

    public static native int setCameraExposureCompensationJni(float value, int channel);

    public static native int setCameraZoomFactorJni(float factor, int channel);

    /**
     * Returns the zoom factor itself as a float, not an error code.
     */
    public static native float getCameraMaxZoomFactorJni(int channel);

    public static native int useAudioDeviceJni(String deviceID, int type);

    /**
     * The two arguments mirror ZegoSoundLevelConfig: millisecond and enableVAD.
     */
    public static native int startSoundLevelMonitorJni(int millisecond, boolean enable);

    public static native int stopSoundLevelMonitorJni();

    public static native int startFrequencySpectrumMonitorJni(int millisecond);

    public static native int stopFrequencySpectrumMonitorJni();

    public static native int startPerformanceMonitorJni(int millisecond);

    public static native int stopPerformanceMonitorJni();

    public static native int enableAudioCaptureDeviceJni(boolean enable);

    public static native int enableAECJni(boolean enable);

    public static native int enableHeadphoneAECJni(boolean enable);

    public static native int setAECModeJni(int mode);

    public static native int enableCheckPocJni(boolean enable);

    public static native int enableAGCJni(boolean enable);

    public static native int enableANSJni(boolean enable);

    public static native int enableTransientANSJni(boolean enable);

    public static native int setANSModeJni(int mode);

    public static native int enableBeautifyJni(int feature, int channel);

    public static native int setBeautifyOptionJni(ZegoBeautifyOption option, int channel);

    public static native int startEffectsEnvJni();

    public static native int stopEffectsEnvJni();

    public static native int enableEffectsBeautyJni(boolean enable);

    public static native int setEffectsBeautyParamJni(ZegoEffectsBeautyParam param);

    public static native int sendSEIJni(byte[] data, int channel);

    /**
     * Answered through onIMSendBarrageMessageResult, where the message ID is a String.
     */
    public static native int sendBarrageMessageJni(String roomID, String message);

    /**
     * Start and stop are reported through onCustomVideoProcessStart and onCustomVideoProcessStop.
     */
    public static native int enableCustomVideoProcessingJni(boolean enable, ZegoCustomVideoProcessConfig config, int channel);

    /**
     * The reference time is a long in milliseconds here.
     */
    public static native int sendCustomVideoProcessedTextureDataJni(int textureID, int width, int height, long referenceTimeMillisecond, int channel);

    public static native SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width, int height, int channel);

    /**
     * Answered through onIMSendBroadcastMessageResult, where the message ID is a long, unlike the
     * String ID of barrage messages.
     */
    public static native int sendBroadcastMessageJni(String roomID, String content);

    /**
     * Sends to an array of users; the answer comes back through onIMSendCustomCommandResult.
     */
    public static native int sendCustomerMessageJni(String command, ZegoUser[] userList, String roomID);

    /**
     * format, strides, width, height and rotation match ZegoVideoFrameParam, but rotation comes
     * last, after channel.
     */
    public static native int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, long referenceTimeMillisecond, int channel, int rotation);

    /**
     * The frame arguments follow ZegoVideoEncodedFrameParam field by field, with the timestamp and
     * channel appended after rotation.
     */
    public static native int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, byte[] SEIData, int SEIDataLength, int rotation, long referenceTimeMillisecond, int channel);

    public static native int setCustomVideoCaptureFillModeJni(int viewMode, int channel);

    public static native int setCustomVideoCaptureFlipModeJni(int flipMode, int channel);

    public static native int setCustomVideoCaptureRotationJni(int rotation, int channel);

    public static native int setCustomVideoCaptureDeviceStateJni(boolean captureDeviceUsed, int captureDeviceState, int channel);

    /**
     * The matrix is passed as a bare float array with no length argument.
     */
    public static native int setCustomVideoCaptureTransformMatrixJni(float[] transformMatrix, int channel);

    /**
     * Takes the rectangles as an array of ZegoRoiRect for one channel.
     */
    public static native int setCustomVideoCaptureRegionOfInterestJni(ZegoRoiRect[] rectList, int channel);

    /**
     * Unlike the other custom capture calls, the reference time here is a double.
     */
    public static native int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double referenceTimeMillisecond, int channel);

    /**
     * Returns the SurfaceTexture directly rather than an error code.
     */
    public static native SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel);

    public static native int setBuiltInSpeakerOnJni(boolean enable);

    public static native void showDebugMessageBoxJni(int errorCode, String funcName, String msg);

    /**
     * dataLength travels with the buffer; audioChannel and channel are separate arguments, as in
     * setAudioConfigJni.
     */
    public static native int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, int channel);

    /**
     * Adds configLength and a millisecond timestamp to the PCM argument list.
     */
    public static native int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, int sampleRate, int audioChannel, int channel);

    /**
     * The caller provides the ByteBuffer and its length along with the wanted sample rate and
     * channel.
     */
    public static native int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int channel);

    public static native int enableCustomAudioIOJni(boolean enable, int sourceType, int channel);

    /**
     * Recording state changes come back through onCapturedDataRecordStateUpdate on the UI handler.
     */
    public static native int startRecordingCapturedDataJni(String filePath, int recordType, int channel);

    public static native int stopRecordingCapturedDataJni(int channel);

    /**
     * The argument order is samples, channel, sampleRate, while the processing callbacks get
     * sampleRate before channel.
     */
    public static native int enableCustomAudioCaptureProcessingJni(boolean enable, int samples, int channel, int sampleRate);

    public static native int enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(boolean enable, int samples, int channel, int sampleRate);

    /**
     * Remote data reaches onProcessRemoteAudioData together with its stream ID.
     */
    public static native int enableCustomAudioRemoteProcessingJni(boolean enable, int samples, int channel, int sampleRate);

    public static native int enableCustomAudioPlaybackProcessingJni(boolean enable, int samples, int channel, int sampleRate);

    public static native void setPlatformLanguageJni(int platform);

    public static native void logNoticeJni(String logInfo, String module);

    /**
     * Answered through onTestNetworkConnectivityResult, which also carries the connect cost.
     */
    public static native int testNetworkConnectivityJni();

    /**
     * The report interval is passed beside the config, not inside it.
     */
    public static native int startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval);

    public static native int stopNetworkSpeedTest();

    /**
     * Returns the ZegoNetworkTimeInfo directly; there is no callback for it.
     */
    public static native ZegoNetworkTimeInfo getNetworkTimeInfo();

    /**
     * Answered through onNetworkProbeResult, keyed by the returned sequence number.
     */
    public static native int startNetworkProbeJni(ZegoNetworkProbeConfig config);

    public static native int stopNetworkProbeJni();
}
