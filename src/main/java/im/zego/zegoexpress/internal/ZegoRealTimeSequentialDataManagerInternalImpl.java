/*
 * Wraps the native real-time sequential data manager. The static create call gets an index from
 * native code and records it in a shared map keyed by the manager object. Each instance method
 * looks itself up in that map and forwards the call with its index; once the manager is destroyed,
 * the lookup fails and the method does nothing. A send stores its callback under the sequence
 * number that native code returns, and the sent callback later takes it out and posts it to
 * uiHandler. Received data goes to the event handler directly, on the thread native code calls
 * from.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataSentCallback;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实时顺序传输（自定义信令) 极速通道 管理器业务接口实现类
 */
public final class ZegoRealTimeSequentialDataManagerInternalImpl extends ZegoRealTimeSequentialDataManager {

    /**
     * Holds one manager's native index, its event handler and its pending send callbacks, keyed by
     * sequence number.
     */
    static class IdxAndHandler {
        int managerIndex;
        IZegoRealTimeSequentialDataEventHandler eventHandler;
        ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback> dataSentCallbackHashMap;

        IdxAndHandler(int idx) {
            managerIndex = idx;
        }
    }

    /**
     * Shared by every manager and by the static native callbacks. The callbacks scan all entries
     * for a matching index, so each lookup costs time in proportion to the number of managers.
     */
    public static ConcurrentHashMap<ZegoRealTimeSequentialDataManager, IdxAndHandler> idxAndEventHandler = new ConcurrentHashMap<>();

    /** 实时顺序传输（自定义信令) 极速通道 管理器 JNI API */

    public static native int createRealTimeSequentialDataManagerJni(String roomID);
    /**
     * Each of these native calls takes the index that createRealTimeSequentialDataManagerJni
     * returned.
     */
    public static native int destroyRealTimeSequentialDataManagerJni(int kRealTimeSequentialDataManagerIndex);
    public static native int startBroadcastingJni(int kRealTimeSequentialDataManagerIndex, String streamID);
    public static native int stopBroadcastingJni(int kRealTimeSequentialDataManagerIndex, String streamID);
    /**
     * The int it returns is the sequence number that onRealTimeSequentialDataSent later reports.
     */
    public static native int sendRealTimeSequentialDataJni(int kRealTimeSequentialDataManagerIndex, byte[] data, String streamID);
    public static native int startSubscribingJni(int kRealTimeSequentialDataManagerIndex, String streamID);
    public static native int stopSubscribingJni(int kRealTimeSequentialDataManagerIndex, String streamID);

    /** 实时顺序传输（自定义信令) 极速通道 管理器 JNI 回调 */

    /** 用于在UI线程中调用回调函数 */
    public static Handler uiHandler = new Handler(Looper.getMainLooper());

    /** 接收到实时顺序传输（自定义信令) 数据的回调 */

    public static void onReceiveRealTimeSequentialData(int kRealTimeSequentialDataManagerIndex, final byte[] data, final String streamID) {
        for (Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> item : idxAndEventHandler.entrySet()) {
            if (item.getValue().managerIndex == kRealTimeSequentialDataManagerIndex) {
                final ZegoRealTimeSequentialDataManager manager = item.getKey();
                final IZegoRealTimeSequentialDataEventHandler handler = item.getValue().eventHandler;
                //noinspection Duplicates
                if (handler == null) {
                    // Returning here ends the scan once a matching manager has no event handler.
                    return;
                }
                // This call is not posted, so the handler runs on the calling native thread,
                // unlike the send-result callback.
                handler.onReceiveRealTimeSequentialData(manager, data, streamID);
            }
        }
    }

    /** 实时顺序数据发送结果的回调, 按发送序号找到对应的回调并在UI线程中调用 */
    @SuppressWarnings("Convert2Lambda")
    public static void onRealTimeSequentialDataSent(int kRealTimeSequentialDataManagerIndex, final int errorCode, int seq) {
        for (Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> item : idxAndEventHandler.entrySet()) {
            if (item.getValue().managerIndex == kRealTimeSequentialDataManagerIndex) {
                // The seq matches the value sendRealTimeSequentialDataJni returned; the callback
                // is taken out of the map, so it runs once. The map is null once destroy has
                // begun.
                ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback> callbacks = item.getValue().dataSentCallbackHashMap;
                final IZegoRealTimeSequentialDataSentCallback callback = callbacks == null ? null : callbacks.remove(seq);
                if (callback == null) {
                    // No callback registered for this seq (none was passed, it already ran, or
                    // the manager was destroyed) means nothing is reported.
                    return;
                }
                // The callback runs later on the main thread, with errorCode captured as final.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRealTimeSequentialDataSent(errorCode);
                    }
                });
            }
        }
    }


    /**
     * A manager built with this constructor is not in the map. Its methods then do nothing, and
     * getIndex returns 0.
     */
    public ZegoRealTimeSequentialDataManagerInternalImpl() {
    }

    public static ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID) {
        // A negative result means native creation failed; zero and above is the manager's index.
        int kRealTimeSequentialDataManagerIndex = createRealTimeSequentialDataManagerJni(roomID);

        if (kRealTimeSequentialDataManagerIndex >= 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "createRealTimeSequentialDataManager", 0);

            ZegoRealTimeSequentialDataManager manager = new ZegoRealTimeSequentialDataManagerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(kRealTimeSequentialDataManagerIndex);
            // The callback map must exist before the manager is registered, because the send and
            // send-result paths take a null map to mean that the manager is being destroyed.
            idxAndHandler.dataSentCallbackHashMap = new ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback>();
            idxAndEventHandler.put(manager, idxAndHandler);

            return manager;
        } else {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "createRealTimeSequentialDataManager", ZegoExpressErrorCode.IMManagerCreationFailed);
            // The caller must check for null, because no manager exists when creation fails.
            return null;
        }
    }

    public static void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager manager) {
        Iterator<Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler>> iter = idxAndEventHandler.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry = iter.next();
            // Matches by reference, so only the very object that create returned is destroyed.
            if (entry.getKey() == manager) {
                // Clearing the handler first means received data that arrives during destroy finds
                // null and is dropped.
                entry.getValue().eventHandler = null;
                // Pending send callbacks are discarded here and never run, even if a result
                // arrives later.
                Iterator<Map.Entry<Integer, IZegoRealTimeSequentialDataSentCallback>> callbackIter = entry.getValue().dataSentCallbackHashMap.entrySet().iterator();
                while (callbackIter.hasNext()) {
                    callbackIter.next();
                    callbackIter.remove();
                }
                // After this point the map is null, so a send that still reaches this entry does
                // not store its callback.
                entry.getValue().dataSentCallbackHashMap = null;

                int kRealTimeSequentialDataManagerIndex = entry.getValue().managerIndex;
                // Native destroy runs after the Java-side state has been cleared. Its error code
                // is only logged.
                int errorCode = destroyRealTimeSequentialDataManagerJni(kRealTimeSequentialDataManagerIndex);
                // Once the entry is removed, every instance method on this manager finds no entry
                // and returns without acting.
                iter.remove();
                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "destroyRealTimeSequentialDataManager", errorCode);
                break;
            }
        }
    }

    @Override
    public void setEventHandler(IZegoRealTimeSequentialDataEventHandler eventHandler) {
        // Passing null is allowed and stops delivery of received data.
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    @Override
    public void startBroadcasting(String streamID) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            // The error code is only logged and is not returned to the caller.
            int errorCode = startBroadcastingJni(idxAndHandler.managerIndex, streamID);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData startBroadcasting", errorCode);
        }
    }

    @Override
    public void stopBroadcasting(String streamID) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = stopBroadcastingJni(idxAndHandler.managerIndex, streamID);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData stopBroadcasting", errorCode);
        }
    }

    @Override
    public void sendRealTimeSequentialData(byte[] data, String streamID, IZegoRealTimeSequentialDataSentCallback dataSentCallback) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            // The data is sent even when no callback is given. In that case the seq is simply not
            // stored.
            int seq = sendRealTimeSequentialDataJni(idxAndHandler.managerIndex, data, streamID);
            // ConcurrentHashMap does not accept null values; the map is null once destroy has begun
            ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback> callbacks = idxAndHandler.dataSentCallbackHashMap;
            if (dataSentCallback != null && callbacks != null) {
                // For example, if native returns seq 5, the callback is stored under key 5 and
                // runs when onRealTimeSequentialDataSent reports seq 5.
                callbacks.put(seq, dataSentCallback);
            }
        }
    }

    @Override
    public void startSubscribing(String streamID) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = startSubscribingJni(idxAndHandler.managerIndex, streamID);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData startSubscribing", errorCode);
        }
    }

    @Override
    public void stopSubscribing(String streamID) {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            int errorCode = stopSubscribingJni(idxAndHandler.managerIndex, streamID);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData stopSubscribing", errorCode);
        }
    }

    @Override
    public int getIndex() {
        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler == null) {
            // A value of 0 also means "not registered", so it cannot be told apart from a real
            // index of 0, which create accepts.
            return 0;
        }

        ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData getIndex", 0);
        return idxAndHandler.managerIndex;
    }
}
