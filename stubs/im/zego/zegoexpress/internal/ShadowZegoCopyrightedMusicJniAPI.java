package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicType;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the copyrighted music module of the native engine library and its music server,
 * which can't be had here: a Robolectric shadow of ZegoCopyrightedMusicJniAPI's native methods.
 * After init, a request answers the resource ID "kind_songID" (song, accompaniment or clip; a
 * shared or KRC token names its song); downloading it puts it in the cache. The server's songs and
 * accompaniments last SONG_MS and its clips CLIP_MS, as silent 8 kHz 16-bit mono PCM; a song's
 * lyrics have a line every LINE_MS. Nothing is sung, so scores and pitch values stay 0. Answers,
 * refusals included, come through ZegoCopyrightedMusicJniCallback on the main looper.
 */
@Implements(ZegoCopyrightedMusicJniAPI.class)
public class ShadowZegoCopyrightedMusicJniAPI {

    static final long SONG_MS = 180000;
    static final long CLIP_MS = 30000;
    static final long LINE_MS = 30000;

    static boolean initialized;
    static final Set<String> handedOut = new HashSet<>();
    static final Set<String> cache = new HashSet<>();
    static int nextSeq;

    public static void reset() {
        initialized = false;
        handedOut.clear();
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

    /** A cached resource's file: a WAV of silence. */
    static byte[] file(String resourceID) {
        int data = (int) size(resourceID) - 44;
        ByteBuffer out = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        out.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        out.put("data".getBytes()).putInt(data);
        return out.array();
    }

    /** A song's lyrics, a line every LINE_MS: LRC lines "[mm:ss.xx]text" or KRC lines "[start,length]<0,length,0>text". */
    static String lyrics(String songID, boolean krc) {
        StringBuilder text = new StringBuilder("[ti:" + songID + "]\n");
        for (long at = 0; at < SONG_MS; at += LINE_MS) {
            String line = songID + " line " + (at / LINE_MS + 1);
            text.append(krc ? String.format("[%d,%d]<0,%d,0>%s\n", at, LINE_MS, LINE_MS, line)
                    : String.format("[%02d:%02d.00]%s\n", at / 60000, at / 1000 % 60, line));
        }
        return text.toString();
    }

    @Implementation
    protected static int initCopyrightedMusic(ZegoCopyrightedMusicConfig config) {
        initialized = true;
        final int seq = ++nextSeq;
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                ZegoCopyrightedMusicJniCallback.onInitCallback(seq, 0);
            }
        });
        return seq;
    }

    @Implementation
    protected static int destroyCopyrightedMusicJni(int idx) {
        initialized = false;
        return 0;
    }

    /** The server's refusal of a request of this kind about subject, 0 when it takes it. */
    static int refusal(String kind, String subject) {
        if (!initialized) {
            return ZegoExpressErrorCode.CopyrightedMusicNoInit;
        }
        boolean empty = ShadowZegoExpressEngineJniAPI.isEmpty(subject);
        switch (kind) {
            case "token":
                return empty ? ZegoExpressErrorCode.CopyrightedMusicShareTokenInvalid : 0;
            case "krc":
                return empty ? ZegoExpressErrorCode.CopyrightedMusicKrcTokenInvalid : 0;
            case "command":
                return empty ? ZegoExpressErrorCode.CopyrightedMusicCommandInvalid : 0;
            case "download":
            case "pitch":
                return handedOut.contains(subject) ? 0 : ZegoExpressErrorCode.CopyrightedMusicResourceIdInvalid;
            default:
                return empty ? ZegoExpressErrorCode.CopyrightedMusicSongIdInvalid : 0;
        }
    }

    /**
     * Answers a request of this kind about subject (a song ID, token, resource ID or command)
     * through its callback: what the server gives, or its refusal with nothing.
     */
    static int request(final String kind, final String subject, final String params) {
        final int seq = ++nextSeq;
        final int code = refusal(kind, subject);
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                String resourceID = "";
                if (code == 0 && (kind.equals("song") || kind.equals("accompaniment") || kind.equals("clip"))) {
                    resourceID = kind + "_" + subject;
                } else if (code == 0 && kind.equals("token")) {
                    resourceID = "song_" + subject;
                }
                if (!resourceID.isEmpty()) {
                    handedOut.add(resourceID);
                }
                switch (kind) {
                    case "song":
                        ZegoCopyrightedMusicJniCallback.onRequestSongCallback(seq, code, resourceID);
                        break;
                    case "accompaniment":
                        ZegoCopyrightedMusicJniCallback.onRequestccompanimentCallback(seq, code, resourceID);
                        break;
                    case "clip":
                        ZegoCopyrightedMusicJniCallback.onRequestccompanimentClipCallback(seq, code, resourceID);
                        break;
                    case "token":
                        ZegoCopyrightedMusicJniCallback.onGetMusicByTokenCallback(seq, code, resourceID);
                        break;
                    case "lrc":
                        ZegoCopyrightedMusicJniCallback.onGetLrcLyricCallback(seq, code, code == 0 ? lyrics(subject, false) : "");
                        break;
                    case "krc":
                        ZegoCopyrightedMusicJniCallback.onGetKrcLyricByTokenCallback(seq, code, code == 0 ? lyrics(subject, true) : "");
                        break;
                    case "command":
                        String result = "";
                        if (code == 0) {
                            try {
                                result = new JSONObject().put("command", subject).put("params", params).toString();
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                        ZegoCopyrightedMusicJniCallback.onSendExtendedRequestCallback(seq, code, subject, result);
                        break;
                    case "pitch":
                        ZegoCopyrightedMusicJniCallback.onGetStandardPitchCallback(seq, code,
                                code == 0 ? "{\"resource_id\":\"" + subject + "\",\"pitch\":[]}" : "");
                        break;
                    default: // download
                        if (code == 0) {
                            ZegoCopyrightedMusicJniCallback.onDownloadProgressUpdate(subject, 0.5f);
                            ZegoCopyrightedMusicJniCallback.onDownloadProgressUpdate(subject, 1.0f);
                            cache.add(subject);
                        }
                        ZegoCopyrightedMusicJniCallback.onDownloadCallback(seq, code);
                }
            }
        });
        return seq;
    }

    @Implementation
    protected static int requestSong(ZegoCopyrightedMusicRequestConfig config) {
        return request("song", config.songID, null);
    }

    @Implementation
    protected static int requestAccompaniment(ZegoCopyrightedMusicRequestConfig config) {
        return request("accompaniment", config.songID, null);
    }

    @Implementation
    protected static int requestAccompanimentClip(ZegoCopyrightedMusicRequestConfig config) {
        return request("clip", config.songID, null);
    }

    @Implementation
    protected static int getMusicByToken(String songToken) {
        return request("token", songToken, null);
    }

    @Implementation
    protected static int getLrcLyric(String songID) {
        return request("lrc", songID, null);
    }

    @Implementation
    protected static int getKrcLyricByToken(String krcToken) {
        return request("krc", krcToken, null);
    }

    /** The result is the request read back: its command and params. */
    @Implementation
    protected static int sendExtendedRequest(String command, String params) {
        return request("command", command, params);
    }

    /** Progress at half and at the end, then the result. */
    @Implementation
    protected static int download(String resourceID) {
        return request("download", resourceID, null);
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

    /** The pitch line of a resource: a silent one has no notes. */
    @Implementation
    protected static int getStandardPitch(String resourceID) {
        return request("pitch", resourceID, null);
    }
}
