/*
 * Declares the static native methods behind each media player slot. Every method except
 * createMediaPlayerJni takes that slot as its last argument, idx. So createMediaPlayerJni must run
 * first, and its result must go with each later call until destroyMediaPlayerJni. Settings,
 * actions and queries pass as primitives, arrays or entity objects, and most of them return an
 * int.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;

/**
 * Native bindings for media players; every call except create takes the player index that
 * createMediaPlayerJni returned.
 */
public class ZegoMediaPlayerJniAPI {

    /**
     * The returned int is the idx that every other method here takes. Nothing in this class checks
     * it, so a stale or wrong idx passes unchanged to native code.
     */
    public static native int createMediaPlayerJni();

    public static native int destroyMediaPlayerJni(int idx);

    /**
     * format is passed as a plain int, so the caller turns its frame-format choice into a number
     * before calling.
     */
    public static native int enableVideoDataJni(boolean enable, int format, int idx);

    public static native int enableAudioDataJni(boolean enable, int idx);

    public static native int loadResourceJni(String path, long startPosition, int idx);

    public static native int loadResourceFromMediaDataJni(byte[] data, long startPosition, int idx);

    public static native int loadCopyrightedMusicResourceWithPositionJni(String resourceID, long startPosition, int idx);

    /**
     * Returns the sequence number under which the seek result comes back.
     */
    public static native int seekToJni(long millisecond, int idx);

    public static native int setPlayerCanvasJni(Object view, int viewMode, int backgroundColor, int idx);

    public static native int setVoiceChangerParamJni(int audioChannel, float pitch, int idx);

    /**
     * The state comes back as an int, not as a Java enum, so the caller has to map it.
     */
    public static native int getCurrentStateJni(int idx);

    public static native int takeSnapshotJni(int idx);

    public static native int enableAccurateSeekJni(boolean enable, ZegoAccurateSeekConfig config, int idx);

    public static native int startJni(int idx);

    public static native int stopJni(int idx);

    public static native int pauseJni(int idx);

    public static native int resumeJni(int idx);

    public static native int enableRepeatJni(boolean enable, int idx);

    public static native int setPlaySpeedJni(float speed, int idx);

    public static native int enableAuxJni(boolean enable, int idx);

    public static native int muteLocalJni(boolean mute, int idx);

    public static native int setVolumeJni(int volume, int idx);

    public static native int setPlayVolumeJni(int volume, int idx);

    public static native int setPublishVolumeJni(int volume, int idx);

    public static native int setProgressIntervalJni(long interval, int idx);

    public static native int getPlayVolumeJni(int idx);

    public static native int getPublishVolumeJni(int idx);

    /**
     * Duration and progress come back as long, unlike the int volume and track getters.
     */
    public static native long getTotalDurationJni(int idx);

    public static native long getCurrentProgressJni(int idx);

    public static native int getAudioTrackCountJni(int idx);

    public static native int setAudioTrackIndexJni(int index, int idx);

    public static native int setNetWorkResourceMaxCacheJni(int maxCount, int maxSize, int idx);

    /**
     * This is the one query here that returns an entity object rather than a number.
     */
    public static native ZegoNetWorkResourceCache getNetWorkResourceCacheJni(int idx);

    public static native int setNetWorkBufferThresholdJni(int threshold, int idx);

    public static native int enableSoundLevelMonitorJni(boolean enable, int millisecond, int idx);

    public static native int enableFrequencySpectrumMonitorJni(boolean enable, int millisecond, int idx);
}
