package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.constants.ZegoCopyrightedMusicType;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the copyrighted music module of the native engine library and its music server,
 * which can't be had here: a Robolectric shadow of ZegoCopyrightedMusicJniAPI's native methods.
 * A request answers the resource ID "kind_songID" (song, accompaniment or clip); downloading it
 * puts it in the cache. The server's songs and accompaniments last SONG_MS and its clips CLIP_MS,
 * as 8 kHz 16-bit mono PCM. Nothing is sung, so scores and pitch values stay 0. Answers come through
 * ZegoCopyrightedMusicJniCallback on the main looper.
 */
@Implements(ZegoCopyrightedMusicJniAPI.class)
public class ShadowZegoCopyrightedMusicJniAPI {

    static final long SONG_MS = 180000;
    static final long CLIP_MS = 30000;

    static final Set<String> cache = new HashSet<>();
    static int nextSeq;

    @Resetter
    public static void reset() {
        cache.clear();
        nextSeq = 0;
    }

    static long duration(String resourceID) {
        return resourceID.startsWith("clip_") ? CLIP_MS : SONG_MS;
    }

    /** The size of a resource's file: a WAV header and 16 bytes a millisecond. */
    static long size(String resourceID) {
        return 44 + duration(resourceID) * 16;
    }

    @Implementation
    protected static int initCopyrightedMusic(ZegoCopyrightedMusicConfig config) {
        final int seq = ++nextSeq;
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onInitCallback(seq, 0);
            }
        });
        return seq;
    }

    static int request(final String kind, final String songID) {
        final int seq = ++nextSeq;
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                String resourceID = kind + "_" + songID;
                if (kind.equals("song")) {
                    ZegoCopyrightedMusicJniCallback.onRequestSongCallback(seq, 0, resourceID);
                } else if (kind.equals("accompaniment")) {
                    ZegoCopyrightedMusicJniCallback.onRequestccompanimentCallback(seq, 0, resourceID);
                } else if (kind.equals("clip")) {
                    ZegoCopyrightedMusicJniCallback.onRequestccompanimentClipCallback(seq, 0, resourceID);
                } else {
                    ZegoCopyrightedMusicJniCallback.onGetMusicByTokenCallback(seq, 0, "song_" + songID);
                }
            }
        });
        return seq;
    }

    @Implementation
    protected static int requestSong(ZegoCopyrightedMusicRequestConfig config) {
        return request("song", config.songID);
    }

    @Implementation
    protected static int requestAccompaniment(ZegoCopyrightedMusicRequestConfig config) {
        return request("accompaniment", config.songID);
    }

    @Implementation
    protected static int requestAccompanimentClip(ZegoCopyrightedMusicRequestConfig config) {
        return request("clip", config.songID);
    }

    /** A shared token names its song. */
    @Implementation
    protected static int getMusicByToken(String songToken) {
        return request("token", songToken);
    }

    /** Progress at half and at the end, then the result. */
    @Implementation
    protected static int download(final String resourceID) {
        final int seq = ++nextSeq;
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onDownloadProgressUpdate(resourceID, 0.5f);
                ZegoCopyrightedMusicJniCallback.onDownloadProgressUpdate(resourceID, 1.0f);
                cache.add(resourceID);
                ZegoCopyrightedMusicJniCallback.onDownloadCallback(seq, 0);
            }
        });
        return seq;
    }

    @Implementation
    protected static boolean queryCache(String songID, int type) {
        String kind = type == ZegoCopyrightedMusicType.ACCOMPANIMENT.value() ? "accompaniment"
                : type == ZegoCopyrightedMusicType.ACCOMPANIMENT_CLIP.value() ? "clip" : "song";
        return cache.contains(kind + "_" + songID);
    }

    @Implementation
    protected static long getCacheSize() {
        long size = 0;
        for (String resourceID : cache) {
            size += size(resourceID);
        }
        return size;
    }

    @Implementation
    protected static int clearCache() {
        cache.clear();
        return 0;
    }

    @Implementation
    protected static long getDuration(String resourceID) {
        return cache.contains(resourceID) ? duration(resourceID) : 0;
    }

    /** The pitch line of a cached resource: a silent one has no notes. */
    @Implementation
    protected static int getStandardPitch(final String resourceID) {
        final int seq = ++nextSeq;
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onGetStandardPitchCallback(seq, 0,
                        "{\"resource_id\":\"" + resourceID + "\",\"pitch\":[]}");
            }
        });
        return seq;
    }
}
