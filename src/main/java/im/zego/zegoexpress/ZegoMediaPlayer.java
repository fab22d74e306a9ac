package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

/**
 * The ZegoMediaPlayer Design
 *
 * The player can play media file data, and can perform various extra operations such as adjusting the play progress and muting after the file is loaded
 */
public abstract class ZegoMediaPlayer {
    
    /**
     * Set the callback for playing mediaPlayer events. Callbacks include mediaPlayer playing progress, status changes, playing events, etc. This monitor should be added earlier to receive all callbacks.
     */
    public abstract void setEventHandler(IZegoMediaPlayerEventHandler eventHandler);
    
    /**
     * Set the callback of mediaPlayer video raw data. The callback includes the original video data.
     *
     * if it is set to empty, the original data callback will be cancelled. After the original data is set, [enableAux] and [muteLocal] will be disabled and will not take effect.
     */
    public abstract void setVideoHandler(IZegoMediaPlayerVideoHandler videoHandler, ZegoVideoFrameFormat format);

    /**
     * Set raw data callback for mediaPlayer audio.  The callback includes audio data.
     *
     * if it is set to empty, the original data callback will be cancelled. After the original data is set, [enableAux] and [muteLocal] will be disabled and will not take effect.
     */
    public abstract void setAudioHandler(IZegoMediaPlayerAudioHandler audioHandler);
    
    /**
     * Load a media resource, default is local file mode
     *
     * - path Full path of file
     */
    public abstract void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback);

    /**
     * Load local or online resources, specify start position
     *
     * @param path    The full path of local file or network file
     * @param startPosition   Start position of playback
     * @param callback  Load result notification
     */
    public abstract void loadResourceWithPosition(String path, long startPosition, IZegoMediaPlayerLoadResourceCallback callback);

    /**
     * Load resources from media data, specify start position
     *
     * @param data    resource data
     * @param startPosition   Start position of playback
     * @param callback  Load result notification
     */
    public abstract void loadResourceFromMediaData(byte[] data, long startPosition, IZegoMediaPlayerLoadResourceCallback callback);
    
    /**
     * 【 ZegoMediaPlayer 】 Providing Copyright Mode to Load Copyright Music
     *
     * Before calling this method to load copyright music, you must have successfully connected to the copyright music server through the [setCopyrightedMusic] interface of the [ZegoCopyrightedMusic] copyright music module.
     *
     * Through this interface, resources are loaded from Express's local cache. If there is no local resource cache, it is actively downloaded from the remote server to local cache, and then resources are loaded and played from local cache.
     *
     * - resource Copyrighted music resources to be loaded ([
     *                  VerbatimResource] Parameter, Please use the [requestResource] interface to obtain resource information to assemble the [VerbatimResource]), currently only supports loading verbatim resource
     * - startPosition Start playback offset (unit: ms), use 0 for the same starting position of the song, and call the [getDuration] interface to obtain the total time length after the song is loaded successfully
     * - callback The result notification of the copyright music resource loading (such as where the local cache path is, whether the resource already exists, etc.)
     *
     */
    public abstract void loadCopyrightedMusicResourceWithPosition(String resource, long startPosition, IZegoMediaPlayerLoadResourceCallback callback);
    
    /**
     * Start playing media resources
     */
    public abstract void start();
    
    /**
     * Stop playing
     */
    public abstract void stop();
    
    /**
     * Paused playing
     */
    public abstract void pause();
    
    /**
     * Continue playing
     */
    public abstract void resume();
    
    /**
     * Seeking progress
     *
     * You should callback [taskStatus] to determine if the task SeekTo success or failed.
     *
     * This method seeks based on keyframes, which means when the video is relatively large, the time of the seek is not necessarily the same as the incoming seek time.
     *
     * - millisecond Target position of the seek time (unit: ms)
     * - callback seekTo result notification
     */
    public abstract void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback);
    
    /**
     * Set whether to loop playback, default loop playback count is 0, does not loop playback.
     */
    public abstract void enableRepeat(boolean enable);
    
    /**
     * Set playback speed (Playing of absolutely unidirectional data is not supported)
     *
     * @param speed Playback speed (range: >=0.25 && <= 4).
     */
    public abstract void setPlaySpeed(float speed);
    
    /**
     * Set enabling or disabling sub-channels
     */
    public abstract void enableAux(boolean enable);
    /**
     * local mute
     */
    public abstract void muteLocal(boolean mute);
    
    /**
     * Set media video show canvas
     */
    public abstract void setPlayerCanvas(ZegoCanvas canvas);
    
    /**
     * Setting the local volume and remote volume of the player, the range is [0, 200], there is a clipping operation, 100 is the original volume of the resource file.
     */
    public abstract void setVolume(int volume);
    
    /**
     *Set the volume of the local audio player as a percentage of the original song: the range is [0,200], there is a saturation operation, and 100 is the original volume of the resource file.
     */
    public abstract void setPlayVolume(int volume);
    
    /**
     *Set the volume of the remote audio player as a percentage of the original song: the range is [0,200], there is a saturation operation, and 100 is the original volume of the resource file.
     */
    public abstract void setPublishVolume(int volume);
    
    /**
     * The pushStream interval to the ZegoMediaPlayer progress,The range is [0, 1000],0 is close.
     */
    public abstract void setProgressInterval(long interval);
    /**
     * Gets the volume of the local player: the range is [0,200], 100 is the original volume of the resource file.
     */
    public abstract int getPlayVolume();
    
    /**
     * Gets the volume of the remote player: the range is [0,200], 100 is the original volume of the resource file.
     */
    public abstract int getPublishVolume();
    
    /**
     * Get total duration
     */
    public abstract long getTotalDuration();
    
    /**
     * Get the playing progress of the resource file.
     */
    public abstract long getCurrentProgress();
    
    /**
     * Get the number of audio tracks.
     */
    public abstract int getAudioTrackCount();
    
    /**
     * mediaPlayer set audio track index.
     */
    public abstract void setAudioTrackIndex(int index);
    
    /**
     * MediaPlayer sets sound effects, pitch parameters.
     */
    public abstract void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channel, ZegoVoiceChangerParam param);
    
    /**
     * Gets the status of the media player.
     */
    public abstract ZegoMediaPlayerState getCurrentState();
    
    /**
     * Get the unique ID for the player
     */
    public abstract int getIndex();
    
    /**
     * Screenshot for MediaPlayer
     */
    public abstract void takeSnapshot(IZegoMediaPlayerTakeSnapshotCallback callback);

    /**
     * Enable accurate seek for the player, This interface does not apply to players who play real-time streams.
     */
    public abstract void enableAccurateSeek(boolean enable, ZegoAccurateSeekConfig config);

    /**
     * Enable or disable player cache for online playback
     * @param maxCount : max resource cache count. The minimum number of cache is 3, which will be set to 3 when less than 3
     * @param maxSize : max resource cache size(MB). When it exceeds, the oldest cache will be deleted
     */
    public abstract void setNetWorkResourceMaxCache(int maxCount, int maxSize);

    /**
     * Get player current cache.
     */
    public abstract ZegoNetWorkResourceCache getNetWorkResourceCache();
    
    /**
     * Set a player caches the maximum size.
     *
     * The resource is the buffer netResourceBufferConfig, this interface needs to be called before the player is loaded.
     *
     * - threshold : The maximum size range of cache, in seconds. Default is 10 seconds.
     */
    public abstract void setNetWorkBufferThreshold(int threshold);

    /**
     * Enable player sound level monitoring
     *
     * After successfully set up to enable sound level information, it will be obtained in the MediaPlayerEventHandler callback [onSoundLevelUpdate].
     *
     * @param enable  Enable or disable sound-level monitoring
     * @param millisecond Sound level information callback time interval, unit: ms, The value range is within [100, 3000], Recommended value: 100 ms
     */
    public abstract void enableSoundLevelMonitor(boolean enable, int millisecond);

    /**
     * Enable player frequency spectrum monitoring
     */
    public abstract void enableFrequencySpectrumMonitor(boolean enable, int millisecond);
}
