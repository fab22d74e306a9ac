package im.zego.zegoexpress;

/**
 * An audio effect player, made by ZegoExpressEngine.createAudioEffectPlayer and released by
 * ZegoExpressEngine.destroyAudioEffectPlayer.
 */
public abstract class ZegoAudioEffectPlayer {
}
