/*
 * Supplies audio mixing data on request, given an expected byte length.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioMixingData;

public abstract class IZegoAudioMixingHandler {
    public ZegoAudioMixingData onAudioMixingCopyData(int expectedDataLength) {
        // The default returns null, so a subclass must override to supply any data.
        return null;
    }
}
