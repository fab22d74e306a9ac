/*
 * Declares an abstract contract for starting and stopping broadcasting, sending bytes, and
 * starting and stopping subscribing, each keyed by a stream ID. Every method is abstract, so all
 * behavior lives in a subclass.
 */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataSentCallback;

/**
 * A real-time sequential data manager for one room, made by ZegoExpressEngine.createRealTimeSequentialDataManager.
 */
public abstract class ZegoRealTimeSequentialDataManager {

    /**
     * The handler's receive hook is passed this manager, the bytes and a stream ID, so one handler
     * can tell which manager and stream a payload came with.
     */
    public abstract void setEventHandler(IZegoRealTimeSequentialDataEventHandler eventHandler);

    public abstract void startBroadcasting(String streamID);

    public abstract void stopBroadcasting(String streamID);

    /**
     * The callback's single method receives only an int error code.
     */
    public abstract void sendRealTimeSequentialData(byte[] data, String streamID, IZegoRealTimeSequentialDataSentCallback dataSentCallback);

    public abstract void startSubscribing(String streamID);

    public abstract void stopSubscribing(String streamID);

    public abstract int getIndex();
}
