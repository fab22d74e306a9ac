/*
 * Creates and destroys native audio effect players and keeps each Java player paired with the
 * native index it was given. createAudioEffectPlayer asks native code for an index; on success it
 * builds a player and stores the pair in the static map, and on failure it logs an error code and
 * returns null. destroyAudioEffectPlayer finds the entry by object identity, destroys the native
 * player, removes the entry and logs the native result.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Java wrapper for a native audio effect player, tied to its native index through a static map.
 */
public class ZegoAudioEffectPlayerInternalImpl extends ZegoAudioEffectPlayer {

    /**
     * Map value that holds only the native index returned by createAudioEffectPlayerJni.
     */
    static class IdxAndHandler {
        int kAudioEffectPlayerIdx;

        IdxAndHandler(int kIdx) {
            this.kAudioEffectPlayerIdx = kIdx;
        }
    }

    /**
     * Static and shared by every caller; as a map it holds at most one entry per player object.
     */
    public static ConcurrentHashMap<ZegoAudioEffectPlayer, IdxAndHandler> audioEffectPlayerToIdxAndEventhandler = new ConcurrentHashMap<>();

    public static ZegoAudioEffectPlayer createAudioEffectPlayer() {
        int kIdx = ZegoAudioEffectPlayerJniAPI.createAudioEffectPlayerJni();
        // A negative index means native code made no player: the count of players is used up.
        if (kIdx >= 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "createAudioEffectPlayer", 0);
            ZegoAudioEffectPlayer audioEffectPlayer = new ZegoAudioEffectPlayerInternalImpl();
            audioEffectPlayerToIdxAndEventhandler.put(audioEffectPlayer, new IdxAndHandler(kIdx));
            return audioEffectPlayer;
        } else {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "createAudioEffectPlayer", ZegoExpressErrorCode.AudioEffectPlayerExceedMaxCount);
            return null;
        }
    }

    /**
     * Searches the entries with == instead of a map lookup. An unknown or null player matches
     * nothing, so nothing is destroyed or logged.
     */
    public static void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        Iterator<Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler>> iter = audioEffectPlayerToIdxAndEventhandler.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler> item = iter.next();
            if (item.getKey() == audioEffectPlayer) {
                // The entry is removed whatever error code native destroy returns; that code is
                // only logged.
                int errorCode = ZegoAudioEffectPlayerJniAPI.destroyAudioEffectPlayerJni(item.getValue().kAudioEffectPlayerIdx);
                iter.remove();
                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "destroyAudioEffectPlayer", errorCode);
                break;
            }
        }
    }
}
