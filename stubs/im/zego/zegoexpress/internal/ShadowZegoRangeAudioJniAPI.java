package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.constants.ZegoRangeAudioMicrophoneState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the range audio module of the native engine library, which can't be had here: a
 * Robolectric shadow of ZegoRangeAudioJniAPI's native methods. One instance exists at a time;
 * turning its microphone on or off answers through ZegoRangeAudioJniCallback.
 */
@Implements(ZegoRangeAudioJniAPI.class)
public class ShadowZegoRangeAudioJniAPI {

    static int instance = -1;
    static int nextIndex;
    static boolean microphoneOn;

    public static void reset() {
        instance = -1;
        nextIndex = 0;
        microphoneOn = false;
    }

    @Implementation
    protected static int createRangeAudioJni() {
        if (instance >= 0) {
            return -1;
        }
        instance = nextIndex++;
        microphoneOn = false;
        return instance;
    }

    @Implementation
    protected static int destroyRangeAudioJni(int kRangeAudioIdx) {
        if (kRangeAudioIdx == instance) {
            instance = -1;
        }
        return 0;
    }

    /** The microphone goes through turning on to on, or straight off. */
    @Implementation
    protected static int enableMicrophoneJni(final boolean enable, final int kRangeAudioIdx) {
        if (enable != microphoneOn) {
            microphoneOn = enable;
            ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
                @Override
                public void run() {
                    if (enable) {
                        ZegoRangeAudioJniCallback.onRangeAudioMicrophoneStateUpdate(
                                ZegoRangeAudioMicrophoneState.TURNING_ON.value(), 0, kRangeAudioIdx);
                        ZegoRangeAudioJniCallback.onRangeAudioMicrophoneStateUpdate(
                                ZegoRangeAudioMicrophoneState.ON.value(), 0, kRangeAudioIdx);
                    } else {
                        ZegoRangeAudioJniCallback.onRangeAudioMicrophoneStateUpdate(
                                ZegoRangeAudioMicrophoneState.OFF.value(), 0, kRangeAudioIdx);
                    }
                }
            });
        }
        return 0;
    }
}
