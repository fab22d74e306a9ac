/*
 * Drives the engine's mixer, room message and device APIs and checks what they report.
 * Asynchronous results are appended to a local list in call order and compared only after idle(),
 * so the expected lists also pin down delivery order. Synchronous outcomes are read back through
 * code() under each API's name. The mixer tests cover refusals for a missing output or an empty
 * task ID, and show that an output left at the default bitrate is swapped for a copy carrying the
 * task's bitrate. The message test needs loginRoom before sends succeed, and the device test
 * probes mute flags, audio route, zoom bounds and monitor interval limits.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoEncodeProfile;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoMixerOutput;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 6, 7 and 8: mixer, messages and devices. */
public class MixerMessageDeviceTest extends EngineTestBase {

    @Test
    public void mixer() {
        final List<String> results = new ArrayList<>();
        ZegoMixerTask task = new ZegoMixerTask("task1");
        // The task has no output yet, so this start is refused with MixerNoOutputTarget.
        engine.startMixerTask(task, (errorCode, extendedData) -> results.add("start " + errorCode));
        task.outputList.add(new ZegoMixerOutput("rtmp://cdn/mix"));
        // The same task object is started again after gaining an output, and extendedData is
        // expected to carry its taskID, giving "start 0 task1".
        engine.startMixerTask(task, (errorCode, extendedData) -> results.add("start " + errorCode + " " + extendedData.optString("taskID")));
        engine.stopMixerTask(task, errorCode -> results.add("stop " + errorCode));
        // An empty task ID is refused with MixerTaskIdNull through the callback.
        engine.startMixerTask(new ZegoMixerTask(""), (errorCode, extendedData) -> results.add("start " + errorCode));

        ZegoAutoMixerTask autoTask = new ZegoAutoMixerTask();
        autoTask.taskID = "auto1";
        autoTask.outputList.add(new ZegoMixerOutput("rtmp://cdn/auto"));
        engine.startAutoMixerTask(autoTask, (errorCode, extendedData) -> results.add("auto start " + errorCode));
        engine.stopAutoMixerTask(autoTask, errorCode -> results.add("auto stop " + errorCode));
        idle();
        assertEquals(List.of("start " + ZegoExpressErrorCode.MixerNoOutputTarget, "start 0 task1", "stop 0",
                "start " + ZegoExpressErrorCode.MixerTaskIdNull, "auto start 0", "auto stop 0"), results);
        assertEquals(0, code("startMixerTask"));
    }

    @Test
    public void outputWithTheDefaultBitrateTakesTheTaskBitrate() {
        ZegoMixerTask task = new ZegoMixerTask("task1");
        // Only the task-level bitrate is set; output "a" keeps its default bitrate and should
        // inherit 1200.
        task.videoConfig.bitrate = 1200;
        ZegoMixerOutput unset = new ZegoMixerOutput("a");
        // Codec, profile and latency are set on the unset output so the test can check that they
        // survive its replacement.
        unset.videoConfig.videoCodecID = ZegoVideoCodecID.H265;
        unset.videoConfig.encodeProfile = ZegoEncodeProfile.HIGH;
        unset.videoConfig.encodeLatency = 2000;
        ZegoMixerOutput set = new ZegoMixerOutput("b");
        set.videoConfig.bitrate = 800;
        task.outputList.add(unset);
        task.outputList.add(set);
        // A null callback is accepted here, and the output list is inspected directly afterwards.
        engine.startMixerTask(task, null);

        ZegoMixerOutput replaced = task.outputList.get(0);
        // The default-bitrate output is replaced in the list by a new object rather than updated
        // in place.
        assertNotSame(unset, replaced);
        assertEquals("a", replaced.target);
        assertEquals(1200, replaced.videoConfig.bitrate);
        assertEquals(ZegoVideoCodecID.H265, replaced.videoConfig.videoCodecID);
        assertEquals(ZegoEncodeProfile.HIGH, replaced.videoConfig.encodeProfile);
        assertEquals(2000, replaced.videoConfig.encodeLatency);
        // An output with its own bitrate (800) is left as the very same object with its value
        // untouched.
        assertSame(set, task.outputList.get(1));
        assertEquals(800, set.videoConfig.bitrate);
    }

    @Test
    public void messages() {
        final List<String> results = new ArrayList<>();
        // Sent before loginRoom, so it fails with CommonNotLoginRoom and the expected list shows
        // it gets no message ID.
        engine.sendBroadcastMessage("r1", "hi", (errorCode, messageID) -> results.add("broadcast " + errorCode));
        engine.loginRoom("r1", new ZegoUser("u1"));
        // Message IDs run 1 then 2 across the broadcast and the barrage, so both kinds draw on one
        // counter that the refused send did not advance.
        engine.sendBroadcastMessage("r1", "hi", (errorCode, messageID) -> results.add("broadcast " + errorCode + " " + messageID));
        engine.sendBarrageMessage("r1", "wow", (errorCode, messageID) -> results.add("barrage " + errorCode + " " + messageID));
        // Empty content is refused with IMContentNull.
        engine.sendBarrageMessage("r1", "", (errorCode, messageID) -> results.add("barrage " + errorCode));
        engine.sendCustomCommand("r1", "cmd", null, errorCode -> results.add("command " + errorCode));
        idle();
        assertEquals(List.of("broadcast " + ZegoExpressErrorCode.CommonNotLoginRoom, "broadcast 0 1", "barrage 0 2",
                "barrage " + ZegoExpressErrorCode.IMContentNull, "command 0"), results);
        assertEquals(0, code("sendCustomCommand"));
    }

    @Test
    public void devices() {
        engine.muteMicrophone(true);
        engine.muteSpeaker(true);
        assertTrue(engine.isMicrophoneMuted());
        assertTrue(engine.isSpeakerMuted());
        engine.muteMicrophone(false);
        assertFalse(engine.isMicrophoneMuted());

        // Turning the speaker route off gives RECEIVER, and setBuiltInSpeakerOn(true) switches it
        // back to SPEAKER.
        engine.setAudioRouteToSpeaker(false);
        assertEquals(ZegoAudioRoute.RECEIVER, engine.getAudioRouteType());
        engine.setBuiltInSpeakerOn(true);
        assertEquals(ZegoAudioRoute.SPEAKER, engine.getAudioRouteType());

        assertTrue(engine.isCameraFocusSupported(im.zego.zegoexpress.constants.ZegoPublishChannel.MAIN));
        float max = engine.getCameraMaxZoomFactor();
        assertTrue(max > 1);
        // The reported maximum itself is accepted, so the upper bound is inclusive, while max + 1
        // and 0.5 are both rejected with DeviceZoomFactorInvalid.
        engine.setCameraZoomFactor(max);
        assertEquals(0, code("setCameraZoomFactor"));
        engine.setCameraZoomFactor(max + 1);
        assertEquals(ZegoExpressErrorCode.DeviceZoomFactorInvalid, code("setCameraZoomFactor"));
        engine.setCameraZoomFactor(0.5f);
        assertEquals(ZegoExpressErrorCode.DeviceZoomFactorInvalid, code("setCameraZoomFactor"));

        engine.startSoundLevelMonitor();
        assertEquals(0, code("startSoundLevelMonitor"));
        ZegoSoundLevelConfig config = new ZegoSoundLevelConfig();
        // 3001 ms is outside the accepted sound level interval, whereas the no-argument overload
        // above succeeds.
        config.millisecond = 3001;
        engine.startSoundLevelMonitor(config);
        assertEquals(ZegoExpressErrorCode.DeviceSouldLevelIntervalInvalid, code("startSoundLevelMonitor"));
        // An interval of 99 is rejected, while the default overload below succeeds.
        engine.startAudioSpectrumMonitor(99);
        assertEquals(ZegoExpressErrorCode.DeviceAudioSpectrumIntervalInvalid, code("startAudioSpectrumMonitor"));
        engine.startAudioSpectrumMonitor();
        assertEquals(0, code("startAudioSpectrumMonitor"));
        engine.startPerformanceMonitor(1000);
        assertEquals(0, code("startPerformanceMonitor"));
        engine.enableHeadphoneMonitor(true);
        assertEquals(0, code("enableHeadphoneMonitor"));
    }
}
