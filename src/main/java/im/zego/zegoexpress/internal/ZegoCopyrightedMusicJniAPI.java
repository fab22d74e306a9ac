package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;

public class ZegoCopyrightedMusicJniAPI {

    /**
     * Returns an error code; the caller treats any non-zero value as failure and then creates no
     * Java instance.
     */
    public static native int createCopyrightedMusicJni();

    /**
     * Receives the index kept in the instance's registry entry, which creation sets to 1.
     */
    public static native int destroyCopyrightedMusicJni(int idx);

    /**
     * The returned int becomes the key under which the caller stores the init callback.
     */
    public static native int initCopyrightedMusic(ZegoCopyrightedMusicConfig config);

    public static native long getCacheSize();

    public static native int clearCache();

    /**
     * Like init, this and the lyric, request, token and download methods return a sequence number
     * that keys their callback maps.
     */
    public static native int sendExtendedRequest(String command, String params);

    public static native int getLrcLyric(String songID);

    public static native int getKrcLyricByToken(String krcToken);

    public static native int requestSong(ZegoCopyrightedMusicRequestConfig config);

    public static native int requestAccompaniment(ZegoCopyrightedMusicRequestConfig config);

    public static native int requestAccompanimentClip(ZegoCopyrightedMusicRequestConfig config);

    public static native int getMusicByToken(String songToken);

    public static native int download(String resourceID);

    /**
     * type is the numeric value of a ZegoCopyrightedMusicType, converted by the caller.
     */
    public static native boolean queryCache(String songID, int type);

    public static native long getDuration(String resourceID);

    public static native int startScore(String resourceID, int pitchValueInterval);

    public static native int pauseScore(String resourceID);

    public static native int resumeScore(String resourceID);

    public static native int stopScore(String resourceID);

    public static native int resetScore(String resourceID);

    public static native int getPreviousScore(String resourceID);

    public static native int getAverageScore(String resourceID);

    public static native int getTotalScore(String resourceID);

    /**
     * Returns a callback sequence number, unlike getCurrentPitch, whose result is the pitch
     * itself.
     */
    public static native int getStandardPitch(String resourceID);

    public static native int getCurrentPitch(String resourceID);
}
