/*
 * Handles the microphone-state callback from native code. It turns the state number into the enum
 * value, then scans the range audio instances registered in ZegoRangeAudioInternalImpl. For each
 * instance whose index matches, it posts the event handler call to that class's mUIHandler,
 * passing the instance itself as the first argument.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioMicrophoneState;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoRangeAudioJniCallback {


    /**
     * 麦克风状态改变回调
     *
     * @param state 当前麦克风状态, 参考 ZegoRangeAudioMicrophoneState 定义
     * @param error_code 错误码，操作成功时为 0
     * @param instance_index 实例索引
     */
    public static void onRangeAudioMicrophoneStateUpdate(int state, final int error_code, int instance_index) {
        ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO, "range audio onRangeAudioMicrophoneStateUpdate", error_code);

        // The state must be a valid ordinal of ZegoRangeAudioMicrophoneState; values()[state]
        // throws for any other number.
        final ZegoRangeAudioMicrophoneState microphoneState = ZegoRangeAudioMicrophoneState.values()[state];
        ConcurrentHashMap<ZegoRangeAudio, ZegoRangeAudioInternalImpl.IdxAndHandler> mRangeAudioToIdxAndEventhandler = ZegoRangeAudioInternalImpl.rangeAudioToIdxAndEventhandler;
        for (final Map.Entry<ZegoRangeAudio, ZegoRangeAudioInternalImpl.IdxAndHandler> item : mRangeAudioToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kRangeAudioIdx == instance_index) {
                final IZegoRangeAudioEventHandler iZegoRangeAudioEventHandler = item.getValue().eventHandler;
                //noinspection Duplicates
                if (iZegoRangeAudioEventHandler == null) {
                    // Returning here ends the whole scan, so no later entry is checked once a
                    // matching instance has no handler.
                    return;
                }
                // The handler runs later on mUIHandler's thread. error_code and microphoneState
                // are final so the Runnable can capture them.
                ZegoRangeAudioInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iZegoRangeAudioEventHandler.onRangeAudioMicrophoneStateUpdate(item.getKey(), microphoneState, error_code);
                    }
                });
            }
        }
    }
}
