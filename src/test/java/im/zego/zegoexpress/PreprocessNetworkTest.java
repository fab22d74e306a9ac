/*
 * Checks that audio and video preprocessing setters and the network utilities record success, and
 * that null preprocessing parameters are refused with specific error codes. Success is read
 * through code() under each API's name, while network callbacks are collected in call order and
 * compared after idle(). The last check bounds the network timestamp by local clock readings taken
 * around the call.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 9 and 10: audio and video preprocessing, network utilities. */
public class PreprocessNetworkTest extends EngineTestBase {

    @Test
    public void preprocessing() {
        engine.enableAEC(true);
        engine.setAECMode(ZegoAECMode.SOFT);
        engine.enableAGC(true);
        engine.enableANS(true);
        engine.enableBeautify(1);
        engine.setBeautifyOption(new ZegoBeautifyOption());
        engine.setVoiceChangerPreset(ZegoVoiceChangerPreset.MEN_TO_CHILD);
        engine.setVoiceChangerParam(new ZegoVoiceChangerParam());
        engine.setReverbPreset(ZegoReverbPreset.LARGE_ROOM);
        engine.setReverbParam(new ZegoReverbParam());
        engine.enableVirtualStereo(true, 90);
        engine.setAudioEqualizerGain(0, 3.0f);
        // The function name serves as the assertion message, so a failure names the setter whose
        // recorded code was not 0.
        for (String funcName : new String[] {"enableAEC", "setAECMode", "enableAGC", "enableANS", "enableBeautify",
                "setBeautifyOption", "setVoiceChangerPreset", "setVoiceChangerParam", "setReverbPreset",
                "setReverbParam", "enableVirtualStereo", "setAudioEqualizerGain"}) {
            assertEquals(funcName, 0, code(funcName));
        }
    }

    @Test
    public void nullPreprocessParametersAreRefused() {
        engine.setVoiceChangerParam(null);
        assertEquals(ZegoExpressErrorCode.PreprocessVoiceChangerParamNull, code("setVoiceChangerParam"));
        engine.setReverbParam(null);
        assertEquals(ZegoExpressErrorCode.PreprocessReverbParamNull, code("setReverbParam"));
        // A null advanced reverb parameter reports the same PreprocessReverbParamNull code as the
        // basic reverb parameter, while the echo parameter has its own code.
        engine.setReverbAdvancedParam(null);
        assertEquals(ZegoExpressErrorCode.PreprocessReverbParamNull, code("setReverbAdvancedParam"));
        engine.setReverbEchoParam(null);
        assertEquals(ZegoExpressErrorCode.PreprocessReverbEchoParamNull, code("setReverbEchoParam"));
    }

    @Test
    public void networkUtilities() {
        final List<String> results = new ArrayList<>();
        engine.testNetworkConnectivity((errorCode, connectCost) -> results.add("connectivity " + errorCode));
        // A default probe config is enough for the probe to report 0, and its callback follows the
        // connectivity result.
        engine.startNetworkProbe(new ZegoNetworkProbeConfig(), errorCode -> results.add("probe " + errorCode));
        idle();
        assertEquals(List.of("connectivity 0", "probe 0"), results);
        // The probe is stopped only after its callback has been seen, and the stop is expected to
        // record 0.
        engine.stopNetworkProbe();
        assertEquals(0, code("stopNetworkProbe"));

        engine.startNetworkSpeedTest(new ZegoNetworkSpeedTestConfig());
        assertEquals(0, code("startNetworkSpeedTest"));
        engine.stopNetworkSpeedTest();
        assertEquals(0, code("stopNetworkSpeedTest"));

        // The network timestamp must fall between two local millisecond readings taken around the
        // call, so it is on the same epoch-millisecond scale as System.currentTimeMillis().
        long before = System.currentTimeMillis();
        ZegoNetworkTimeInfo info = engine.getNetworkTimeInfo();
        assertTrue(info.timestamp >= before && info.timestamp <= System.currentTimeMillis());
    }
}
