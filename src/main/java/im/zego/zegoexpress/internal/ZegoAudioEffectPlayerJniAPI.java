package im.zego.zegoexpress.internal;

/**
 * Native bindings for audio effect players; destroy takes the index that create returned.
 */
public class ZegoAudioEffectPlayerJniAPI {

    public static native int createAudioEffectPlayerJni();

    /**
     * Returns an error code; the caller drops the index whatever the result.
     */
    public static native int destroyAudioEffectPlayerJni(int idx);
}
