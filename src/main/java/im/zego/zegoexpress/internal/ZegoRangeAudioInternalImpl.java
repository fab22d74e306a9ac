/*
 * Manages range-audio instances backed by native indices. createRangeAudio obtains an index from
 * ZegoRangeAudioJniAPI and records it in the static map rangeAudioToIdxAndEventhandler, keyed by
 * the new object. Every instance method looks itself up in that map, forwards its arguments
 * together with the index to the matching native call, and logs the returned error code through
 * printDebugInfo. destroyRangeAudio releases the native index and removes the entry; after that,
 * the instance methods on that object do nothing and getIndex returns -1.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioMode;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoRangeAudioInternalImpl extends ZegoRangeAudio {

    /**
     * Per-instance record that pairs the native index, fixed at creation, with the event handler
     * registered through setEventHandler.
     */
    static class IdxAndHandler {
        int kRangeAudioIdx;

        IZegoRangeAudioEventHandler eventHandler;

        IdxAndHandler(int kIdx) {
            this.kRangeAudioIdx = kIdx;
        }
    }

    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * The registry of live instances; every instance method uses the object itself as the key, so
     * an object that was never created here or has been destroyed has no entry.
     */
    public static ConcurrentHashMap<ZegoRangeAudio, IdxAndHandler> rangeAudioToIdxAndEventhandler = new ConcurrentHashMap<>();

    public static ZegoRangeAudio createRangeAudio() {
        int kIdx = ZegoRangeAudioJniAPI.createRangeAudioJni();
        // A negative index from native code means creation failed. Nothing is registered in that
        // case, and null is returned after logging error RangeAudioExceedMaxCount.
        if (kIdx >= 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio createRangeAudio", 0);
            ZegoRangeAudio rangeAudio = new ZegoRangeAudioInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(kIdx);
            // The entry is added before the object is returned, so callers never hold an instance
            // from this method that lacks a registered index.
            rangeAudioToIdxAndEventhandler.put(rangeAudio, idxAndHandler);
            return rangeAudio;
        } else {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio createRangeAudio", ZegoExpressErrorCode.RangeAudioExceedMaxCount);
            return null;
        }
    }

    /**
     * Entries are matched by reference (==). Passing null, or an object not in the map, does
     * nothing and logs nothing.
     */
    public static void destroyRangeAudio(ZegoRangeAudio rangeAudio){
        Iterator<Map.Entry<ZegoRangeAudio, IdxAndHandler>> iter = rangeAudioToIdxAndEventhandler.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry<ZegoRangeAudio, IdxAndHandler> item = iter.next();
            if(item.getKey() == rangeAudio){
                // The handler is cleared and the entry removed even when destroyRangeAudioJni
                // reports an error; that error code is only logged.
                item.getValue().eventHandler = null;
                int kIdx = item.getValue().kRangeAudioIdx;
                int errorCode = ZegoRangeAudioJniAPI.destroyRangeAudioJni(kIdx);
                // Removing through the iterator is allowed on a ConcurrentHashMap entry view, and
                // break ends the scan right after the single match.
                iter.remove();
                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                        "range audio destroyRangeAudio", errorCode);
                break;
            }
        }
    }


    @Override
    public void setEventHandler(IZegoRangeAudioEventHandler eventHandler) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    @Override
    public void setRangeAudioMode(ZegoRangeAudioMode mode) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // A null mode throws NullPointerException here, before any native call is made.
            int kMode = mode.value();
            int kIdx = idxAndHandler.kRangeAudioIdx;

            // The native error code is only logged; the method returns void, so the caller cannot
            // see a failure, and this holds for every setter below.
            int errorCode = ZegoRangeAudioJniAPI.setRangeAudioModeJni(kMode, kIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio set mode", errorCode);
        }
    }

    @Override
    public void setTeamID(String teamID) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int kIdx = idxAndHandler.kRangeAudioIdx;

            // The teamID is forwarded as given together with the instance index; there is no
            // validation on the Java side.
            int errorCode = ZegoRangeAudioJniAPI.setTeamIDJni(teamID, kIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio set teamID", errorCode);
        }
    }

    @Override
    public void setAudioReceiveRange(float range) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int kIdx = idxAndHandler.kRangeAudioIdx;

            int errorCode = ZegoRangeAudioJniAPI.setAudioReceiveRangeJni(range, kIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio set receive range", errorCode);
        }
    }

    @Override
    public void enableMicrophone(boolean enable) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int kIdx = idxAndHandler.kRangeAudioIdx;

            int errorCode = ZegoRangeAudioJniAPI.enableMicrophoneJni(enable, kIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio enable microphone", errorCode);
        }
    }

    @Override
    public void enableSpeaker(boolean enable) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int kIdx = idxAndHandler.kRangeAudioIdx;

            int errorCode = ZegoRangeAudioJniAPI.enableSpeakerJni(enable, kIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio enable speaker", errorCode);
        }
    }

    @Override
    public void enableSpatializer(boolean enable) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int kIdx = idxAndHandler.kRangeAudioIdx;

            int errorCode = ZegoRangeAudioJniAPI.enableSpatializerJni(enable, kIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio enable spatializer", errorCode);
        }
    }

    @Override
    public void updateAudioSource(String userID, float[] position) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int kIdx = idxAndHandler.kRangeAudioIdx;

            // userID and the position array go straight to native code together with the index,
            // with no change on the Java side.
            int errorCode = ZegoRangeAudioJniAPI.updateAudioSourceJni(userID, position, kIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio update audio source", errorCode);
        }
    }

    @Override
    public void updateSelfPosition(float[] position, float[] axisForward, float[] axisRight, float[] axisUp) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int kIdx = idxAndHandler.kRangeAudioIdx;

            // Four vectors are forwarded, the position followed by the forward, right and up axes,
            // and the index goes last, in the order the native call expects.
            int errorCode = ZegoRangeAudioJniAPI.updateSelfPositionJni(position, axisForward, axisRight, axisUp, kIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio update self position", errorCode);
        }
    }

    @Override
    public void muteUser(String userID, boolean mute) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int kIdx = idxAndHandler.kRangeAudioIdx;

            int errorCode = ZegoRangeAudioJniAPI.muteUserJni(userID, mute, kIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio mute user", errorCode);
        }
    }

    /**
     * Returns the native index for a live instance, or -1 once it has been destroyed or was never
     * registered. -1 cannot clash with a real index, because createRangeAudio registers only
     * indices of 0 or more.
     */
    public int getIndex() {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,
                    "range audio getIndex", 0);
            return idxAndHandler.kRangeAudioIdx;
        } else {
            return -1;
        }
    }
}
