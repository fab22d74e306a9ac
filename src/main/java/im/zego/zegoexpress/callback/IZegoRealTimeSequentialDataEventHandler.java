/*
 * Abstract handler whose empty hook receives the manager, the data bytes and the stream ID.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;

public abstract class IZegoRealTimeSequentialDataEventHandler {
    public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager manager, byte[] data, String streamID) {
    }
}
