/*
 * Declares the native calls behind range audio. Every call except creation takes the instance
 * index as its last argument, and each call returns an int from native code.
 */
package im.zego.zegoexpress.internal;

public class ZegoRangeAudioJniAPI {

    /**
     * Takes no index. The index that the other calls take, and that the microphone callback
     * matches on as kRangeAudioIdx, is held outside this class.
     */
    public static native int createRangeAudioJni();

    public static native int destroyRangeAudioJni(int kRangeAudioIdx);

    public static native int setRangeAudioModeJni(int mode, int kRangeAudioIdx);

    public static native int setTeamIDJni(String teamID, int kRangeAudioIdx);

    public static native int setAudioReceiveRangeJni(float range, int kRangeAudioIdx);

    public static native int enableMicrophoneJni(boolean enable, int kRangeAudioIdx);

    public static native int enableSpeakerJni(boolean enable, int kRangeAudioIdx);

    public static native int enableSpatializerJni(boolean enable, int kRangeAudioIdx);

    public static native int updateAudioSourceJni(String userID, float[] position, int kRangeAudioIdx);

    /**
     * Passes the listener's position and its forward, right and up vectors to native code as float
     * arrays; their lengths are not checked here.
     */
    public static native int updateSelfPositionJni(float[] position, float[] forward, float[] right, float[] up, int kRangeAudioIdx);

    public static native int muteUserJni(String userID, boolean mute, int kRangeAudioIdx);
}
