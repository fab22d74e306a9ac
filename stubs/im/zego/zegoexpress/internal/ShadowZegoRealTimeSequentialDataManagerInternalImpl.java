package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoExpressErrorCode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the real-time sequential data channel of the native engine library, which can't
 * be had here: a Robolectric shadow of ZegoRealTimeSequentialDataManagerInternalImpl's natives.
 * Managers belong to rooms that the engine stand-in has logged in; data sent on a stream that a
 * manager broadcasts reaches every manager subscribed to that stream.
 */
@Implements(ZegoRealTimeSequentialDataManagerInternalImpl.class)
public class ShadowZegoRealTimeSequentialDataManagerInternalImpl {

    static final Map<Integer, Set<String>> broadcasting = new HashMap<>();
    static final Map<Integer, Set<String>> subscribing = new HashMap<>();
    static int nextIndex;
    static int nextSeq;

    public static void reset() {
        broadcasting.clear();
        subscribing.clear();
        nextIndex = 0;
        nextSeq = 0;
    }

    @Implementation
    protected static int createRealTimeSequentialDataManagerJni(String roomID) {
        if (!ShadowZegoExpressEngineJniAPI.rooms.contains(roomID)) {
            return -1;
        }
        int index = nextIndex++;
        broadcasting.put(index, new HashSet<String>());
        subscribing.put(index, new HashSet<String>());
        return index;
    }

    @Implementation
    protected static int destroyRealTimeSequentialDataManagerJni(int index) {
        broadcasting.remove(index);
        subscribing.remove(index);
        return 0;
    }

    @Implementation
    protected static int startBroadcastingJni(int index, String streamID) {
        broadcasting.get(index).add(streamID);
        return 0;
    }

    @Implementation
    protected static int stopBroadcastingJni(int index, String streamID) {
        broadcasting.get(index).remove(streamID);
        return 0;
    }

    @Implementation
    protected static int startSubscribingJni(int index, String streamID) {
        subscribing.get(index).add(streamID);
        return 0;
    }

    @Implementation
    protected static int stopSubscribingJni(int index, String streamID) {
        subscribing.get(index).remove(streamID);
        return 0;
    }

    /** Answers the send's result, and hands the data, as it was sent, to the stream's subscribers. */
    @Implementation
    protected static int sendRealTimeSequentialDataJni(final int index, byte[] data, final String streamID) {
        final int seq = ++nextSeq;
        final byte[] sentData = data.clone();
        final boolean sent = broadcasting.get(index).contains(streamID);
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                if (sent) {
                    for (Map.Entry<Integer, Set<String>> subscriber : new HashMap<>(subscribing).entrySet()) {
                        if (subscriber.getValue().contains(streamID)) {
                            ZegoRealTimeSequentialDataManagerInternalImpl.onReceiveRealTimeSequentialData(
                                    subscriber.getKey(), sentData.clone(), streamID);
                        }
                    }
                }
                ZegoRealTimeSequentialDataManagerInternalImpl.onRealTimeSequentialDataSent(index,
                        sent ? 0 : ZegoExpressErrorCode.IMNoBroadcatingStream, seq);
            }
        });
        return seq;
    }
}
