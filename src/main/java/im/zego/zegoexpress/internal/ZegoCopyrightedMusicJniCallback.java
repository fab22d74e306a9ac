package im.zego.zegoexpress.internal;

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
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds no state of its own: every method reads the static map and static handler of
 * ZegoCopyrightedMusicInternalImpl, so the entries and callbacks placed there decide who is
 * notified.
 */
public class ZegoCopyrightedMusicJniCallback {

    /**
     * Sends download progress for one resource to the event handler of each entry whose index is
     * 1, passing that entry's key as the instance argument. No lock is taken here, unlike the
     * one-shot methods below. A null handler makes the method return at once, so the loop does not
     * go on to the remaining entries.
     */
    public static void onDownloadProgressUpdate(final String resourceID, final float progressRate) {
        // Iterating a ConcurrentHashMap is weakly consistent: entries added or removed during the
        // loop do not cause a ConcurrentModificationException, but they may or may not be seen.
        ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
        for(final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
            // Entries with any other index value are skipped and receive nothing from this method.
            if (item.getValue().kCopyrightedMusicIdx == 1)
            {
                final IZegoCopyrightedMusicEventHandler iZegoCopyrightedMusicEventHandler = item.getValue().eventHandler;
                if (iZegoCopyrightedMusicEventHandler == null) {
                    return;
                }
                // The handler reference is read now and captured as a final local, so the posted
                // task calls this listener even if the entry's eventHandler field is changed
                // before the task runs.
                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // progressRate is forwarded exactly as received; no scaling or range check
                        // is applied here.
                        iZegoCopyrightedMusicEventHandler.onDownloadProgressUpdate(item.getKey(), resourceID, progressRate);
                    }
                });
            }
        }
    }

    /**
     * Follows the same path as onDownloadProgressUpdate but forwards the current position and
     * pitch value. The parameters are not declared final, but they are never reassigned, which
     * Java 8 and later need for the anonymous Runnable to capture them.
     */
    public static void onCurrentPitchValueUpdate(String resourceID, int currentDuration, int pitchValue) {
        ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
        for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kCopyrightedMusicIdx == 1)
            {
                final IZegoCopyrightedMusicEventHandler iZegoCopyrightedMusicEventHandler = item.getValue().eventHandler;
                // As in the progress method, a missing handler returns from the whole method
                // rather than skipping to the next entry.
                if (iZegoCopyrightedMusicEventHandler == null) {
                    return;
                }
                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iZegoCopyrightedMusicEventHandler.onCurrentPitchValueUpdate(item.getKey(), resourceID, currentDuration, pitchValue);
                    }
                });
            }
        }
    }

    /**
     * Completes a pending initialization request. Example: if seq is 7, the method reads
     * initCallbackHashMap.get(7) from the matching entry, posts a task that calls it with
     * errorCode, and that task then deletes key 7.
     */
    public static void onInitCallback(final int seq, final int errorCode) {
        // All one-shot methods use this same class lock, so only one of them scans the map at a
        // time.
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // The debug line is written before the lookup, so it appears even when no callback is
            // registered for seq.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onInitCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicInitCallback initCallback = item.getValue().initCallbackHashMap.get(seq);
                    // No callback stored under seq means there is nothing to deliver; the method
                    // returns without posting anything.
                    if (initCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initCallback.onInitCallback(errorCode);
                            // Removal runs on the handler thread after the callback returns and
                            // outside the class lock. Until the task runs, the callback stays in
                            // the map. If the callback throws, this line is not reached and the
                            // entry remains.
                            item.getValue().initCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a pending extended request. The command and result strings are passed to the
     * stored callback unchanged, together with the error code.
     */
    public static void onSendExtendedRequestCallback(final int seq, final int errorCode, final String command, final String result) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onSendExtendedRequestCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    // Each request type has its own map inside the entry, so a seq found here is
                    // looked up only among extended-request callbacks.
                    final IZegoCopyrightedMusicSendExtendedRequestCallback sendExtendedRequestCallback = item.getValue().sendExtendedRequestCallbackHashMap.get(seq);
                    if (sendExtendedRequestCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendExtendedRequestCallback.onSendExtendedRequestCallback(errorCode, command, result);
                            // The callback is removed only after it has been called, so a later
                            // call with the same seq, arriving once this task has run, finds
                            // nothing and returns.
                            item.getValue().sendExtendedRequestCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a pending LRC lyric request by handing the lyric text and error code to the
     * callback stored under seq in getLrcLyricCallbackHashMap.
     */
    public static void onGetLrcLyricCallback(final int seq, final int errorCode, final String lyrics) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onGetLrcLyricCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetLrcLyricCallback getLrcLyricCallback = item.getValue().getLrcLyricCallbackHashMap.get(seq);
                    if (getLrcLyricCallback == null) {
                        // With no stored callback, the method returns before posting, and the
                        // lyrics are dropped.
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getLrcLyricCallback.onGetLrcLyricCallback(errorCode, lyrics);
                            item.getValue().getLrcLyricCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a pending KRC lyric request made by token, using
     * getKrcLyricByTokenCallbackHashMap. The lyric string is forwarded as received.
     */
    public static void onGetKrcLyricByTokenCallback(final int seq, final int errorCode, final String lyrics) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onGetKrcLyricByTokenCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetKrcLyricByTokenCallback getKrcLyricByTokenCallback = item.getValue().getKrcLyricByTokenCallbackHashMap.get(seq);
                    if (getKrcLyricByTokenCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getKrcLyricByTokenCallback.onGetKrcLyricByTokenCallback(errorCode, lyrics);
                            // Clearing the key after delivery keeps the map from growing with
                            // finished requests.
                            item.getValue().getKrcLyricByTokenCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a pending song request with the resulting resource ID. The log label reads
     * onOrderSongCallback rather than the method name, which matters when searching debug output.
     */
    public static void onRequestSongCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onOrderSongCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    // Song requests are matched only against requestSongCallbackHashMap; a seq
                    // issued for another request type is not found here.
                    final IZegoCopyrightedMusicRequestSongCallback requestSongCallback = item.getValue().requestSongCallbackHashMap.get(seq);
                    if (requestSongCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestSongCallback.onRequestSongCallback(errorCode, resourceID);
                            item.getValue().requestSongCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a pending accompaniment request, keyed by seq in
     * requestAccompanimentCallbackHashMap. The method name is spelled as it stands, and external
     * callers must use that exact name. The log label is onOrderAccompanimentCallback, and the
     * listener method called is onRequestAccompanimentCallback.
     */
    public static void onRequestccompanimentCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onOrderAccompanimentCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestAccompanimentCallback requestAccompanimentCallback = item.getValue().requestAccompanimentCallbackHashMap.get(seq);
                    if (requestAccompanimentCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestAccompanimentCallback.onRequestAccompanimentCallback(errorCode, resourceID);
                            // Removal follows the call, as in the other one-shot methods, so each
                            // stored callback is delivered at most once after its task has run.
                            item.getValue().requestAccompanimentCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a pending accompaniment clip request through
     * requestAccompanimentClipCallbackHashMap. The name is spelled like the method above, and the
     * log label uses onOrderAccompanimentClipCallback.
     */
    public static void onRequestccompanimentClipCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onOrderAccompanimentClipCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestAccompanimentClipCallback requestAccompanimentClipCallback = item.getValue().requestAccompanimentClipCallbackHashMap.get(seq);
                    if (requestAccompanimentClipCallback == null) {
                        // A missing callback ends the whole method, so later entries with index 1
                        // are not examined.
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestAccompanimentClipCallback.onRequestAccompanimentClipCallback(errorCode, resourceID);
                            item.getValue().requestAccompanimentClipCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a pending get-music-by-token request, handing the resource ID and error code to
     * the callback in getMusicByTokenCallbackHashMap.
     */
    public static void onGetMusicByTokenCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onGetMusicByTokenCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetMusicByTokenCallback getMusicByTokenCallback = item.getValue().getMusicByTokenCallbackHashMap.get(seq);
                    if (getMusicByTokenCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getMusicByTokenCallback.onGetMusicByTokenCallback(errorCode, resourceID);
                            // Deleting after the call means a callback that throws stays
                            // registered under seq.
                            item.getValue().getMusicByTokenCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a pending download request with only an error code. Progress for downloads arrives
     * separately through onDownloadProgressUpdate, which is keyed by resource ID and goes to the
     * event handler instead of a seq callback.
     */
    public static void onDownloadCallback(final int seq, final int errorCode) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onDownloadCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    // Download callbacks are looked up in downloadCallbackHashMap only; other
                    // per-request maps are untouched.
                    final IZegoCopyrightedMusicDownloadCallback downloadCallback = item.getValue().downloadCallbackHashMap.get(seq);
                    if (downloadCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadCallback.onDownloadCallback(errorCode);
                            item.getValue().downloadCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a pending standard pitch request. The pitch data arrives as a single string and is
     * passed to the callback without parsing.
     */
    public static void onGetStandardPitchCallback(final int seq, final int errorCode, final String pitch) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onGetStandardPitchCallback", errorCode);
            ConcurrentHashMap<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> mCopyrightedMusicToIdxAndEventhandler = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler;
            for (final Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : mCopyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetStandardPitchCallback getStandardPitchCallback = item.getValue().getStandardPitchCallbackHashMap.get(seq);
                    if (getStandardPitchCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getStandardPitchCallback.onGetStandardPitchCallback(errorCode, pitch);
                            // The callback for seq is removed after delivery, so this request's
                            // slot is freed once the posted task finishes.
                            item.getValue().getStandardPitchCallbackHashMap.remove(seq);
                        }
                    });
                }
            }
        }
    }
}
