package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentClipCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicType;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Copyrighted music API implement
 */
public class ZegoCopyrightedMusicInternalImpl extends ZegoCopyrightedMusic {

    /**
     * Holds the single live instance; volatile so a thread reading it outside the class lock sees
     * the value written under that lock in create and destroy.
     */
    private static volatile ZegoCopyrightedMusic mCopyrightedMusic = null;

    // Bound to the main looper at class load, so anything posted through this handler runs on
    // the UI thread whatever thread loaded the class.
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Per-instance state: the index handed to the native destroy call, one map per async request
     * kind keyed by the int the native call returned, and the event handler. Destroy sets every
     * map field to null, so code reaching a map through a still-held reference must expect null
     * after destroy.
     */
    static class IdxAndHandler {
        int kCopyrightedMusicIdx;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicInitCallback> initCallbackHashMap;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicSendExtendedRequestCallback> sendExtendedRequestCallbackHashMap;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetLrcLyricCallback> getLrcLyricCallbackHashMap;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetKrcLyricByTokenCallback> getKrcLyricByTokenCallbackHashMap;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestSongCallback> requestSongCallbackHashMap;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentCallback> requestAccompanimentCallbackHashMap;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentClipCallback> requestAccompanimentClipCallbackHashMap;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetMusicByTokenCallback> getMusicByTokenCallbackHashMap;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicDownloadCallback> downloadCallbackHashMap;

        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetStandardPitchCallback> getStandardPitchCallbackHashMap;

        IZegoCopyrightedMusicEventHandler eventHandler;

        IdxAndHandler(int idx) {
            kCopyrightedMusicIdx = idx;
        }
    }

    /**
     * Registry of live instances. Every instance method looks itself up here first and turns into
     * a no-op (or returns its zero default) when the lookup misses, which is the state after
     * destroy.
     */
    public static ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler> copyrightedMusicToIdxAndEventhandler = new ConcurrentHashMap<>();

    /**
     * Returns the existing instance when there is one, so repeated calls never create a second
     * native object. Returns null when the native create fails, and nothing is cached then, so a
     * later call tries again.
     */
    public static ZegoCopyrightedMusic createCopyrightedMusic() {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            if (mCopyrightedMusic != null) {
                // Logged with code 0 because reusing the existing instance counts as success.
                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "createCopyrightedMusic", 0);
                return mCopyrightedMusic;
            }

            int errorCode = ZegoCopyrightedMusicJniAPI.createCopyrightedMusicJni();

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "createCopyrightedMusic", errorCode);

            // Any nonzero native result aborts before the Java object exists, so the registry
            // never holds an entry without a native counterpart.
            if (errorCode != 0) {
                return null;
            }

            mCopyrightedMusic = new ZegoCopyrightedMusicInternalImpl();
            // Index is always 1 since only one instance can exist at a time; destroy passes this
            // same value back to the native side.
            IdxAndHandler idxAndHandler = new IdxAndHandler(1);

            // All maps are built before the put below, so a method that finds this entry in the
            // registry never sees a null map while the instance is live.
            idxAndHandler.initCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.sendExtendedRequestCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getLrcLyricCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getKrcLyricByTokenCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.requestSongCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.requestAccompanimentCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.requestAccompanimentClipCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getMusicByTokenCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.downloadCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getStandardPitchCallbackHashMap = new ConcurrentHashMap<>();

            copyrightedMusicToIdxAndEventhandler.put(mCopyrightedMusic, idxAndHandler);

            return mCopyrightedMusic;
        }
    }

    /**
     * Only acts when given the current singleton; null, a stale reference or a second call after
     * destroy do nothing and make no native call.
     */
    public static void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            if (copyrightedMusic != null && copyrightedMusic == ZegoCopyrightedMusicInternalImpl.mCopyrightedMusic) {

                Iterator<Map.Entry<ZegoCopyrightedMusic, IdxAndHandler>> iterator = copyrightedMusicToIdxAndEventhandler.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<ZegoCopyrightedMusic, IdxAndHandler> entry = iterator.next();
                    if (entry.getKey() == copyrightedMusic) {
                        // Handler and maps are cleared before the native destroy so the Java side
                        // stops holding user callbacks from this point on.
                        entry.getValue().eventHandler = null;
                        entry.getValue().initCallbackHashMap = null;
                        entry.getValue().sendExtendedRequestCallbackHashMap = null;
                        entry.getValue().getLrcLyricCallbackHashMap = null;
                        entry.getValue().getKrcLyricByTokenCallbackHashMap = null;
                        entry.getValue().requestSongCallbackHashMap = null;
                        entry.getValue().requestAccompanimentCallbackHashMap = null;
                        entry.getValue().requestAccompanimentClipCallbackHashMap = null;
                        entry.getValue().getMusicByTokenCallbackHashMap = null;
                        entry.getValue().downloadCallbackHashMap = null;
                        entry.getValue().getStandardPitchCallbackHashMap = null;

                        int idx = entry.getValue().kCopyrightedMusicIdx;
                        int errorCode = ZegoCopyrightedMusicJniAPI.destroyCopyrightedMusicJni(idx);

                        // Removed through the iterator, which the concurrent map allows during
                        // iteration; afterwards every lookup by this instance misses and its
                        // methods do nothing.
                        iterator.remove();

                        ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music destroyCopyrightedMusic", errorCode);

                        break;
                    }
                }

                // Cleared even if the loop found no entry, so the next create starts fresh.
                mCopyrightedMusic = null;
            }
        }
    }

    @Override
    public void setEventHandler(IZegoCopyrightedMusicEventHandler eventHandler) {
        // Silently ignored after destroy because the lookup misses; passing null clears the
        // handler.
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * Initialize copyrighted music module
     *
     * @param config   copyrighted music config
     * @param callback execution result related parameters callback
     */
    @Override
    public void initCopyrightedMusic(ZegoCopyrightedMusicConfig config, IZegoCopyrightedMusicInitCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The native call runs outside the class lock. Its int result becomes the map key, so
            // two requests that return the same value leave only the later callback stored.
            int seq = ZegoCopyrightedMusicJniAPI.initCopyrightedMusic(config);
            // The put happens under the class lock shared with destroy; that lock is not held
            // between the lookup above and this point, so destroy may have dropped the map by now,
            // and the callback is then not stored.
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.initCallbackHashMap != null) {
                    idxAndHandler.initCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Gets the size of the copyrighted music cache file on disk.
     *
     * @return The size of the copyrighted music cache file on disk, or 0 if this instance is not registered.
     */
    @Override
    public long getCacheSize() {
        // Stays 0 when the instance is not registered, which looks the same as an empty cache.
        long res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.getCacheSize();
        }
        return res;
    }

    /**
     * Clear the copyrighted music cache of the disk.
     */
    @Override
    public void clearCache() {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = ZegoCopyrightedMusicJniAPI.clearCache();
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music clearCache", errorCode);
        }
    }

    /**
     * Send Extended request.
     *
     * @param command  request command
     * @param params   request parameters
     * @param callback extended request callback
     */
    @Override
    public void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.sendExtendedRequest(command, params);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.sendExtendedRequestCallbackHashMap != null) {
                    idxAndHandler.sendExtendedRequestCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Acquire lrc lyric from songID
     *
     * @param songID   lyrics ID to get
     * @param callback get lyrics callback
     */
    @Override
    public void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.getLrcLyric(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getLrcLyricCallbackHashMap != null) {
                    idxAndHandler.getLrcLyricCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Get krc lyric from krc token
     *
     * @param krcToken krc token to get
     * @param callback get krc lyric callback
     */
    @Override
    public void getKrcLyricByToken(String krcToken, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.getKrcLyricByToken(krcToken);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getKrcLyricByTokenCallbackHashMap != null) {
                    idxAndHandler.getKrcLyricByTokenCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Request full song resources
     *
     * @param config   request configuration
     * @param callback request full song resource callback
     */
    @Override
    public void requestSong(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestSongCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.requestSong(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestSongCallbackHashMap != null) {
                    idxAndHandler.requestSongCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Request accompaniment resource
     *
     * @param config   request configuration
     * @param callback request accompaniment resource callback
     */
    @Override
    public void requestAccompaniment(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.requestAccompaniment(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestAccompanimentCallbackHashMap != null) {
                    idxAndHandler.requestAccompanimentCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Request accompaniment highlight clip
     *
     * @param config   request configuration
     * @param callback request accompaniment highlight clip callback
     */
    @Override
    public void requestAccompanimentClip(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentClipCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.requestAccompanimentClip(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.requestAccompanimentClipCallbackHashMap != null) {
                    idxAndHandler.requestAccompanimentClipCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Request song information from the token
     *
     * @param songToken song token
     * @param callback  get song information from the token returns the callback
     */
    @Override
    public void getMusicByToken(String songToken, IZegoCopyrightedMusicGetMusicByTokenCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.getMusicByToken(songToken);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getMusicByTokenCallbackHashMap != null) {
                    idxAndHandler.getMusicByTokenCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Download music file
     *
     * @param resourceID The resource ID returned by the server in [requestSong], [requestAccompaniment], [requestAccompanimentClip], [getMusicByToken]
     * @param callback   Download progress callback
     */
    @Override
    public void download(String resourceID, IZegoCopyrightedMusicDownloadCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.download(resourceID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.downloadCallbackHashMap != null) {
                    idxAndHandler.downloadCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Query the local cache of the music file.
     *
     * @param songID The song ID
     * @param type   song type
     * @return whether the cache exists; false if this instance is not registered
     */
    @Override
    public boolean queryCache(String songID, ZegoCopyrightedMusicType type) {
        // Stays false when the instance is not registered, the same as a cache miss.
        boolean res = false;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The enum crosses into native code as its int value(); a null type throws here before
            // any native call is made.
            res = ZegoCopyrightedMusicJniAPI.queryCache(songID, type.value());
        }
        return res;
    }

    /**
     * Acquire the total duration of music from the file.
     *
     * @param resourceID the resource ID returned by the server in RequestSong requestAccompaniment requestAccompanimentClip getMusicByToken
     * @return total duration of music, or 0 if this instance is not registered
     */
    @Override
    public long getDuration(String resourceID) {
        // Stays 0 when the instance is not registered.
        long res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.getDuration(resourceID);
        }
        return res;
    }

    /**
     * Start scoring function
     *
     * @param resourceID         Resource ID
     * @param pitchValueInterval Scoring callback time interval
     * @return native result, or 0 if this instance is not registered
     */
    @Override
    public int startScore(String resourceID, int pitchValueInterval) {
        // Stays 0 when the instance is not registered, so a caller cannot tell from this value
        // alone whether the call reached native code.
        int res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.startScore(resourceID, pitchValueInterval);
        }
        return res;
    }

    /**
     * Pause scoring function
     *
     * @param resourceID Resource ID
     * @return native result, or 0 if this instance is not registered
     */
    @Override
    public int pauseScore(String resourceID) {
        int res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.pauseScore(resourceID);
        }
        return res;
    }

    /**
     * Resume scoring function
     *
     * @param resourceID Resource ID
     * @return native result, or 0 if this instance is not registered
     */
    @Override
    public int resumeScore(String resourceID) {
        int res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.resumeScore(resourceID);
        }
        return res;
    }

    /**
     * Stop scoring function
     *
     * @param resourceID Resource ID
     * @return native result, or 0 if this instance is not registered
     */
    @Override
    public int stopScore(String resourceID) {
        int res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.stopScore(resourceID);
        }
        return res;
    }

    /**
     * Reset scoring function
     *
     * @param resourceID Resource ID
     * @return native result, or 0 if this instance is not registered
     */
    @Override
    public int resetScore(String resourceID) {
        int res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.resetScore(resourceID);
        }
        return res;
    }

    /**
     * Get the score of the previous sentence.
     *
     * @param resourceID Resource ID
     * @return Previous score
     */
    @Override
    public int getPreviousScore(String resourceID) {
        // Stays 0 when the instance is not registered, the same as a real score of 0.
        int res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.getPreviousScore(resourceID);
        }
        return res;
    }

    /**
     * Get the average score
     *
     * @param resourceID Resource ID
     * @return average score
     */
    @Override
    public int getAverageScore(String resourceID) {
        int res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.getAverageScore(resourceID);
        }
        return res;
    }

    /**
     * Get the total score
     *
     * @param resourceID Resource ID
     * @return total score
     */
    @Override
    public int getTotalScore(String resourceID) {
        int res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.getTotalScore(resourceID);
        }
        return res;
    }

    /**
     * Get the standard pitch of the audio file.
     *
     * @param resourceID The resource ID to be scored
     * @param callback   pitch callback
     */
    @Override
    public void getStandardPitch(String resourceID, IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.getStandardPitch(resourceID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndHandler.getStandardPitchCallbackHashMap != null) {
                    idxAndHandler.getStandardPitchCallbackHashMap.put(seq, callback);
                }
            }
        }
    }

    /**
     * Get the user's current sound pitch
     *
     * @param resourceID Resource ID
     * @return current pitch value
     */
    @Override
    public int getCurrentPitch(String resourceID) {
        // Stays 0 when the instance is not registered.
        int res = 0;
        IdxAndHandler idxAndHandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            res = ZegoCopyrightedMusicJniAPI.getCurrentPitch(resourceID);
        }
        return res;
    }
}
