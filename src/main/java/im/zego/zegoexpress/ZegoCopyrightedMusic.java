package im.zego.zegoexpress;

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

/**
 * The copyrighted music module: one instance at a time, made by ZegoExpressEngine.createCopyrightedMusic.
 */
public abstract class ZegoCopyrightedMusic {

    public abstract void setEventHandler(IZegoCopyrightedMusicEventHandler eventHandler);

    public abstract void initCopyrightedMusic(ZegoCopyrightedMusicConfig config, IZegoCopyrightedMusicInitCallback callback);

    public abstract long getCacheSize();

    public abstract void clearCache();

    public abstract void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback);

    public abstract void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback);

    public abstract void getKrcLyricByToken(String krcToken, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback);

    /**
     * requestSong, requestAccompaniment and requestAccompanimentClip share one
     * ZegoCopyrightedMusicRequestConfig type but each has its own callback interface, so a change
     * to that config type affects all three.
     */
    public abstract void requestSong(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestSongCallback callback);

    public abstract void requestAccompaniment(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentCallback callback);

    public abstract void requestAccompanimentClip(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentClipCallback callback);

    public abstract void getMusicByToken(String songToken, IZegoCopyrightedMusicGetMusicByTokenCallback callback);

    public abstract void download(String resourceID, IZegoCopyrightedMusicDownloadCallback callback);

    /**
     * A synchronous check keyed by song ID plus a ZegoCopyrightedMusicType, whereas download and
     * the scoring calls key on a resourceID.
     */
    public abstract boolean queryCache(String songID, ZegoCopyrightedMusicType type);

    public abstract long getDuration(String resourceID);

    /**
     * The scoring group (start, pause, resume, stop, reset and the three score getters) all take
     * the same resourceID and return an int; only startScore takes an extra argument,
     * pitchValueInterval.
     */
    public abstract int startScore(String resourceID, int pitchValueInterval);

    public abstract int pauseScore(String resourceID);

    public abstract int resumeScore(String resourceID);

    public abstract int stopScore(String resourceID);

    public abstract int resetScore(String resourceID);

    public abstract int getPreviousScore(String resourceID);

    public abstract int getAverageScore(String resourceID);

    public abstract int getTotalScore(String resourceID);

    /**
     * The standard pitch comes back through a callback, whereas the current pitch of the same
     * resource is returned directly as an int.
     */
    public abstract void getStandardPitch(String resourceID, IZegoCopyrightedMusicGetStandardPitchCallback callback);

    public abstract int getCurrentPitch(String resourceID);
}
