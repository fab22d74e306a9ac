package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioMode;

/**
 * The design of the range audio module
 *
 * Only RTC public cloud use range audio API.
 *
 * Range audio can give audio stream a stereo impression, allow spatial perception based on location, and make the transmitted audio have sound propagation attenuation (three-dimensional sound effects). To use the range audio function, both sides of the communication need to turn on the range audio function.
 *
 * The range audio module does not have built-in three-dimensional sound effect processing function, and use the [enableSpatializer] method to turn on the three-dimensional sound effect processing.
 *
 * This function is supported on Android and iOS platforms.
 */
public abstract class ZegoRangeAudio {
    
    /**
     * Set up range audio event callback, listen to range audio events notification
     *
     * Before calling this interface to easily listen to range audio events, such as the team ID change event and other events
     */
    public abstract void setEventHandler(IZegoRangeAudioEventHandler eventHandler);
    
    /**
     * Set audio receive range
     *
     * Under the same stream ID, other user's speech can only be heard within the range, audio attenuates when the audio source is 70% of the maximum range, and there is no sound when exceeding the maximum range.
     *
     * @param range Default is 20, maximum is 200 and minimum is 0, out of range parameter will be clamped to the maximum, this is a temporary value, it will be initialized to 20 when reconnecting
     */
    public abstract void setAudioReceiveRange(float range);
    
    /**
     * Update local position under range audio
     *
     * Refresh the user positions to ensure the three-dimensional sound-effects about ranged audio.
     *
     * @param position Local 's position
     * @param axisForward The local forward axis
     * @param axisRight The local right axis
     * @param axisUp The local upward axis
     */
    public abstract void updateSelfPosition(float[] position, float[] axisForward, float[] axisRight, float[] axisUp);
    
    /**
     * Update another party's position under range audio
     *
     * @param userID The other party's userID
     * @param position The other party's position
     */
    public abstract void updateAudioSource(String userID, float[] position);
    
    /**
     * Turn on range audio 3D sound effect function
     *
     * Range audio does not have built-in 3D sound effect processing function, and use this method to turn on 3D sound effect processing.
     */
    public abstract void enableSpatializer(boolean enable);
    
    /**
     * Range audio microphone enable
     *
     * by default, the microphone is turned on for publish up audio data
     */
    public abstract void enableMicrophone(boolean enable);
    
    /**
     * Range audio speaker enable
     *
     * By default, the speaker is turned on, the received audio data can be played. The maximum impact on performance does not exceed 1%
     */
    public abstract void enableSpeaker(boolean enable);
    
    /**
     * set RangeAudio mode
     *
     * Support for using the same stream ID to point-to-point voice, or the use of range voice to play audio. (Default is point-to-point mode)
     */
    public abstract void setRangeAudioMode(ZegoRangeAudioMode mode);
    
    /**
     * set RangeAudio Team ID
     *
     * Use teamID to divide all users into different teams, the effect is that the voices of users with different teamID will be muted
     */
    public abstract void setTeamID(String teamID);
    
    /**
     * mute a user for RangeAudio
     *
     * You can shield audio data of a remote user under the same stream ID
     *
     * @param userID The user ID of target shield
     * @param mute Whether to shield, true is shield, false is shield cancellation
     */
    public abstract void muteUser(String userID, boolean mute);
}
