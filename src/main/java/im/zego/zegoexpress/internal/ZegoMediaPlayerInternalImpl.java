/*
 * Wraps one native media player per Java object and forwards every playback, volume, loading and
 * monitoring call to native code by the player's integer index. The static map is the only link
 * between a wrapper and its index: createMediaPlayer adds an entry only when native creation
 * succeeds, and destroyMediaPlayer or destroyAllMediaPlayer remove it after clearing the stored
 * callbacks and destroying the native player. Each instance method first looks itself up in that
 * map, so calls on a destroyed or never-registered player do nothing, or return a default value.
 * Callbacks given to loads, seeks and snapshots are kept in the per-player record.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Java wrapper for a native media player. Each wrapper is tied to its native index through a
 * static map, and every call is forwarded by that index.
 */
public class ZegoMediaPlayerInternalImpl extends ZegoMediaPlayer {

    /**
     * Per-player record stored as the value in the static map. It is created with only an index,
     * filled by the setter and request methods below, and emptied by destroyEntry.
     */
    static class IdxAndHandler {
        /**
         * Set once in the constructor from the value createMediaPlayerJni returned. It is never
         * negative, because createMediaPlayer registers only non-negative indices. It is passed as
         * the last argument to each JNI call.
         */
        int kMediaPlayerIdx;

        /**
         * Written by setEventHandler, where null is accepted, and reset to null on destroy;
         * nothing in this class reads it.
         */
        IZegoMediaPlayerEventHandler eventHandler;

        /** Held as Object and invoked through ZegoCallbackHelpers. */
        Object videoHandler;

        /**
         * Its null-ness also decides whether native audio data is switched on; see
         * setAudioHandler.
         */
        IZegoMediaPlayerAudioHandler audioHandler;

        /**
         * One slot shared by all three load methods, so a new load of any kind overwrites the
         * callback of a load still pending.
         */
        IZegoMediaPlayerLoadResourceCallback loadResourceCallback;

        /**
         * Keyed by the sequence number that seekToJni returns, so several seeks can wait at once,
         * each with its own callback. Seeks passed a null callback add no entry. The whole map is
         * cleared on destroy.
         */
        ConcurrentHashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap = new ConcurrentHashMap<>();

        /** Held as Object and invoked through ZegoCallbackHelpers. */
        Object mediaPlayerTakeSnapshotCallback;

        /**
         * Handlers start null and the seek map starts empty; only the index is fixed here.
         */
        IdxAndHandler(int kIdx) {
            this.kMediaPlayerIdx = kIdx;
        }
    }

    /**
     * Main-looper handler on which the player's events reach the app.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Registry of live players. A wrapper with no entry here counts as destroyed, and each
     * instance method checks for that before touching native code.
     */
    public static ConcurrentHashMap<ZegoMediaPlayer, IdxAndHandler> mediaplayerToIdxAndEventhandler = new ConcurrentHashMap<>();

    /**
     * Example: if the native call returns 0, a new wrapper is registered under index 0 and
     * returned. If it returns -1, the failure is logged as MediaPlayerExceedMaxCount, nothing is
     * registered, and the caller gets null.
     */
    public static ZegoMediaPlayer createMediaPlayer() {
        int kIdx = ZegoMediaPlayerJniAPI.createMediaPlayerJni();
        // A negative index means native code made no player: the count of players is used up.
        if (kIdx >= 0) {
            // Success is logged with code 0, since the JNI call yields an index and not an error
            // code.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "createMediaPlayer", 0);
            ZegoMediaPlayer mediaPlayer = new ZegoMediaPlayerInternalImpl();
            // Registration happens before the wrapper is returned, so the first instance call made
            // on it already finds its index.
            mediaplayerToIdxAndEventhandler.put(mediaPlayer, new IdxAndHandler(kIdx));
            return mediaPlayer;
        } else {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "createMediaPlayer", ZegoExpressErrorCode.MediaPlayerExceedMaxCount);
            return null;
        }
    }

    /**
     * Matches by reference identity (==) in a linear scan rather than by map lookup. A player that
     * is null, already destroyed or never registered matches nothing, so the call is a no-op. The
     * loop stops after the first match.
     */
    public static void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> iter = mediaplayerToIdxAndEventhandler.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ZegoMediaPlayer, IdxAndHandler> item = iter.next();
            if (item.getKey() == mediaPlayer) {
                destroyEntry(item);
                // Removal goes through the iterator, after destroyEntry has cleared the record.
                // From then on the wrapper's methods see no entry.
                iter.remove();
                break;
            }
        }
    }

    /**
     * Destroys every player; the engine calls it when it is destroyed.
     */
    public static void destroyAllMediaPlayer() {
        // ConcurrentHashMap iterators are weakly consistent and do not throw
        // ConcurrentModificationException. A player registered while this loop runs may or may not
        // be destroyed by it.
        Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> iter = mediaplayerToIdxAndEventhandler.entrySet().iterator();
        while (iter.hasNext()) {
            destroyEntry(iter.next());
            iter.remove();
        }
    }

    /**
     * Handlers and pending callbacks are dropped before the native destroy, so an event that
     * still reaches this entry finds nothing to call.
     */
    private static void destroyEntry(Map.Entry<ZegoMediaPlayer, IdxAndHandler> item) {
        // Clears every callback slot and the pending seek callbacks on the record before the
        // native destroy below.
        IdxAndHandler idxAndHandler = item.getValue();
        idxAndHandler.eventHandler = null;
        idxAndHandler.videoHandler = null;
        idxAndHandler.audioHandler = null;
        idxAndHandler.loadResourceCallback = null;
        idxAndHandler.mediaPlayerTakeSnapshotCallback = null;
        idxAndHandler.seekToTimeCallbackHashMap.clear();
        // The native player is destroyed by index, and its result code goes only to the debug log;
        // the entry is removed by the caller either way.
        int errorCode = ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(idxAndHandler.kMediaPlayerIdx);
        ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "destroyMediaPlayer", errorCode);
    }

    /**
     * Stores the handler on the Java side only; no native call is made. Passing null clears it,
     * and nothing happens if the player is destroyed.
     */
    @Override
    public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * Native video data is enabled when the handler is non-null and disabled when it is null.
     * format.value() is read in both cases, so format must be non-null even when clearing the
     * handler.
     */
    @Override
    public void setVideoHandler(IZegoMediaPlayerVideoHandler videoHandler, ZegoVideoFrameFormat format) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.videoHandler = videoHandler;
            int errorCode = ZegoMediaPlayerJniAPI.enableVideoDataJni(videoHandler != null, format.value(), idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setVideoHandler", errorCode);
        }
    }

    /**
     * The same on/off rule as for video: a non-null handler enables native audio data, and null
     * disables it.
     */
    @Override
    public void setAudioHandler(IZegoMediaPlayerAudioHandler audioHandler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.audioHandler = audioHandler;
            int errorCode = ZegoMediaPlayerJniAPI.enableAudioDataJni(audioHandler != null, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setAudioHandler", errorCode);
        }
    }

    /**
     * Equivalent to loading with a start position of 0.
     */
    @Override
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        loadResourceWithPosition(path, 0, callback);
    }

    /**
     * The load callback is stored before the native call; a later load replaces it.
     */
    @Override
    public void loadResourceWithPosition(String path, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.loadResourceCallback = callback;
            int errorCode = ZegoMediaPlayerJniAPI.loadResourceJni(path, startPosition, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "loadResource", errorCode);
        }
    }

    /**
     * Shares the callback slot with the path-based loads; the byte array is handed to native code
     * as given.
     */
    @Override
    public void loadResourceFromMediaData(byte[] data, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.loadResourceCallback = callback;
            int errorCode = ZegoMediaPlayerJniAPI.loadResourceFromMediaDataJni(data, startPosition, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "loadResourceFromMediaData", errorCode);
        }
    }

    /**
     * The resource string and start position go straight to native code; the callback goes into
     * the shared load slot.
     */
    @Override
    public void loadCopyrightedMusicResourceWithPosition(String resource, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.loadResourceCallback = callback;
            int errorCode = ZegoMediaPlayerJniAPI.loadCopyrightedMusicResourceWithPositionJni(resource, startPosition, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "loadCopyrightedMusicResourceWithPosition", errorCode);
        }
    }

    /**
     * The seek callback is stored under the sequence number that the native call returns.
     */
    @Override
    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The callback is keyed by the sequence number returned here, so a seek result can be
            // routed back to the callback of its own request.
            int seq = ZegoMediaPlayerJniAPI.seekToJni(millisecond, idxAndHandler.kMediaPlayerIdx);
            if (callback != null) {
                idxAndHandler.seekToTimeCallbackHashMap.put(seq, callback);
            }
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "seekTo", 0);
        }
    }

    /**
     * A null canvas sends a null view, ASPECT_FIT and background color 0. A canvas whose viewMode
     * is null also falls back to ASPECT_FIT, while its view and background color pass through
     * unchanged.
     */
    @Override
    public void setPlayerCanvas(ZegoCanvas canvas) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode;
            if (canvas == null) {
                errorCode = ZegoMediaPlayerJniAPI.setPlayerCanvasJni(null, ZegoViewMode.ASPECT_FIT.value(), 0, idxAndHandler.kMediaPlayerIdx);
            } else {
                errorCode = ZegoMediaPlayerJniAPI.setPlayerCanvasJni(canvas.view,
                        canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT.value() : canvas.viewMode.value(),
                        canvas.backgroundColor, idxAndHandler.kMediaPlayerIdx);
            }
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setPlayerCanvas", errorCode);
        }
    }

    /**
     * Only the channel value and param.pitch reach native code; both arguments must be non-null.
     */
    @Override
    public void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channel, ZegoVoiceChangerParam param) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.setVoiceChangerParamJni(channel.value(), param.pitch, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setVoiceChangerParam", errorCode);
        }
    }

    /**
     * The native state number is an ordinal of ZegoMediaPlayerState.
     */
    @Override
    public ZegoMediaPlayerState getCurrentState() {
        // A destroyed player reports NO_PLAY without asking native code.
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler == null) {
            return ZegoMediaPlayerState.NO_PLAY;
        }
        // Example: a native value of 2 maps to values()[2], the third declared constant.
        return ZegoMediaPlayerState.values()[ZegoMediaPlayerJniAPI.getCurrentStateJni(idxAndHandler.kMediaPlayerIdx)];
    }

    /**
     * Returns the native index, or -1 once the player has been destroyed.
     */
    @Override
    public int getIndex() {
        // Example: a player created at index 3 returns 3 until it is destroyed, and -1 after that.
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        return idxAndHandler != null ? idxAndHandler.kMediaPlayerIdx : -1;
    }

    /**
     * The snapshot callback is stored before the native call; a later snapshot replaces it.
     */
    @Override
    public void takeSnapshot(IZegoMediaPlayerTakeSnapshotCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.mediaPlayerTakeSnapshotCallback = callback;
            int errorCode = ZegoMediaPlayerJniAPI.takeSnapshotJni(idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "takeSnapshot", errorCode);
        }
    }

    /**
     * The config object is passed to native code as is; this class does no conversion or null
     * check on it.
     */
    @Override
    public void enableAccurateSeek(boolean enable, ZegoAccurateSeekConfig config) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.enableAccurateSeekJni(enable, config, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "enableAccurateSeek", errorCode);
        }
    }

    /**
     * start, stop, pause and resume keep no playback state in Java. Each forwards the index and
     * logs the returned code, so the actual state is only known through getCurrentState.
     */
    @Override
    public void start() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.startJni(idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "start", errorCode);
        }
    }

    @Override
    public void stop() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.stopJni(idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "stop", errorCode);
        }
    }

    @Override
    public void pause() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.pauseJni(idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "pause", errorCode);
        }
    }

    @Override
    public void resume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.resumeJni(idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "resume", errorCode);
        }
    }

    /**
     * The flag is forwarded unchanged, and the result code is only logged.
     */
    @Override
    public void enableRepeat(boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.enableRepeatJni(enable, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "enableRepeat", errorCode);
        }
    }

    /**
     * No range check is made here; native code decides whether the speed is accepted, and its code
     * is logged.
     */
    @Override
    public void setPlaySpeed(float speed) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.setPlaySpeedJni(speed, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setPlaySpeed", errorCode);
        }
    }

    /**
     * The flag goes straight to native code, like the other toggles.
     */
    @Override
    public void enableAux(boolean enable) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.enableAuxJni(enable, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "enableAux", errorCode);
        }
    }

    /**
     * Forwards the mute flag for this player's index alone.
     */
    @Override
    public void muteLocal(boolean mute) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.muteLocalJni(mute, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "muteLocal", errorCode);
        }
    }

    /**
     * setVolume, setPlayVolume and setPublishVolume each call a separate JNI function. None of
     * them checks the range in Java.
     */
    @Override
    public void setVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.setVolumeJni(volume, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setVolume", errorCode);
        }
    }

    /**
     * Only the local playback volume is set here; getPlayVolume reads it back.
     */
    @Override
    public void setPlayVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.setPlayVolumeJni(volume, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setPlayVolume", errorCode);
        }
    }

    /**
     * Only the publish volume is set here; getPublishVolume reads it back.
     */
    @Override
    public void setPublishVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.setPublishVolumeJni(volume, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setPublishVolume", errorCode);
        }
    }

    /**
     * The interval is forwarded unchanged, with no minimum applied in Java.
     */
    @Override
    public void setProgressInterval(long interval) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.setProgressIntervalJni(interval, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setProgressInterval", errorCode);
        }
    }

    /**
     * Returns 0 for a destroyed player, which cannot be told apart from a real volume of 0.
     */
    @Override
    public int getPlayVolume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler == null) {
            return 0;
        }
        return ZegoMediaPlayerJniAPI.getPlayVolumeJni(idxAndHandler.kMediaPlayerIdx);
    }

    /**
     * Same destroyed-player default of 0 as getPlayVolume.
     */
    @Override
    public int getPublishVolume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler == null) {
            return 0;
        }
        return ZegoMediaPlayerJniAPI.getPublishVolumeJni(idxAndHandler.kMediaPlayerIdx);
    }

    /**
     * A destroyed player reports a total duration of 0.
     */
    @Override
    public long getTotalDuration() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler == null) {
            return 0;
        }
        return ZegoMediaPlayerJniAPI.getTotalDurationJni(idxAndHandler.kMediaPlayerIdx);
    }

    /**
     * A destroyed player reports a progress of 0.
     */
    @Override
    public long getCurrentProgress() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler == null) {
            return 0;
        }
        return ZegoMediaPlayerJniAPI.getCurrentProgressJni(idxAndHandler.kMediaPlayerIdx);
    }

    /**
     * A destroyed player reports 0 tracks.
     */
    @Override
    public int getAudioTrackCount() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler == null) {
            return 0;
        }
        return ZegoMediaPlayerJniAPI.getAudioTrackCountJni(idxAndHandler.kMediaPlayerIdx);
    }

    /**
     * The track index is forwarded without checking it against getAudioTrackCount.
     */
    @Override
    public void setAudioTrackIndex(int index) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.setAudioTrackIndexJni(index, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setAudioTrackIndex", errorCode);
        }
    }

    /**
     * Both limits are forwarded unchanged in one call.
     */
    @Override
    public void setNetWorkResourceMaxCache(int maxCount, int maxSize) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.setNetWorkResourceMaxCacheJni(maxCount, maxSize, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setNetWorkResourceMaxCache", errorCode);
        }
    }

    /**
     * Unlike the numeric getters, this returns null for a destroyed player, so callers must check
     * for null.
     */
    @Override
    public ZegoNetWorkResourceCache getNetWorkResourceCache() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler == null) {
            return null;
        }
        return ZegoMediaPlayerJniAPI.getNetWorkResourceCacheJni(idxAndHandler.kMediaPlayerIdx);
    }

    /**
     * The threshold is forwarded unchanged, and the result code is only logged.
     */
    @Override
    public void setNetWorkBufferThreshold(int threshold) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.setNetWorkBufferThresholdJni(threshold, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "setNetWorkBufferThreshold", errorCode);
        }
    }

    /**
     * The enable flag and the callback interval in milliseconds go to native code together in one
     * call.
     */
    @Override
    public void enableSoundLevelMonitor(boolean enable, int millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.enableSoundLevelMonitorJni(enable, millisecond, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "enableSoundLevelMonitor", errorCode);
        }
    }

    /**
     * Mirrors enableSoundLevelMonitor: the flag and interval are forwarded together, and the
     * result code is logged.
     */
    @Override
    public void enableFrequencySpectrumMonitor(boolean enable, int millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoMediaPlayerJniAPI.enableFrequencySpectrumMonitorJni(enable, millisecond, idxAndHandler.kMediaPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "enableFrequencySpectrumMonitor", errorCode);
        }
    }
}
