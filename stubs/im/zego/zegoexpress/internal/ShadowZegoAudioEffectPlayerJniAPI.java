package im.zego.zegoexpress.internal;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the audio effect players of the native engine library, which can't be had here: a
 * Robolectric shadow of ZegoAudioEffectPlayerJniAPI's native methods that hands out and frees
 * player indices.
 */
@Implements(ZegoAudioEffectPlayerJniAPI.class)
public class ShadowZegoAudioEffectPlayerJniAPI {

    static final Set<Integer> players = new HashSet<>();

    public static void reset() {
        players.clear();
    }

    /** The smallest free index. */
    @Implementation
    protected static int createAudioEffectPlayerJni() {
        int idx = 0;
        while (players.contains(idx)) {
            idx++;
        }
        players.add(idx);
        return idx;
    }

    @Implementation
    protected static int destroyAudioEffectPlayerJni(int idx) {
        players.remove(idx);
        return 0;
    }
}
