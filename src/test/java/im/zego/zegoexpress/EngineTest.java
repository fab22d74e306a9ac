/*
 * Checks engine creation, reuse and destruction, the codes reported for refused profiles, and
 * engine-wide settings. These settings include advanced config, log upload, experimental calls and
 * debug-error reporting. Each test runs on the engine from EngineTestBase and reads results either
 * from its api-called reports through code or from callbacks drained with idle.
 * ShadowZegoExpressEngineJniAPI exposes the flattened advanced-config string for comparison.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.internal.ShadowZegoExpressEngineJniAPI;
import im.zego.zegoexpresssdk.BuildConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: engine lifecycle, configuration and diagnostics. */
public class EngineTest extends EngineTestBase {

    @Test
    public void engineLifecycle() {
        assertNotNull(engine);
        assertSame(engine, ZegoExpressEngine.getEngine());
        assertEquals(BuildConfig.VERSION_NAME, ZegoExpressEngine.getVersion());
        // A second create while an engine exists returns that same instance and reports 0,
        // ignoring the new appID.
        assertSame(engine, ZegoExpressEngine.createEngine(profile(2, APP_SIGN), null));
        assertEquals(0, code("createEngine"));

        final List<String> done = new ArrayList<>();
        // destroyEngine clears getEngine at once but runs its callback only when the main looper
        // is drained.
        ZegoExpressEngine.destroyEngine(() -> done.add("destroyed"));
        assertNull(ZegoExpressEngine.getEngine());
        assertTrue(done.isEmpty());
        idle();
        assertEquals(List.of("destroyed"), done);

        // This overload creates a fresh engine after the destroy above. The base class's @After
        // destroys it.
        ZegoExpressEngine legacy = ZegoExpressEngine.createEngine(3, APP_SIGN, true, ZegoScenario.GENERAL,
                RuntimeEnvironment.getApplication(), null);
        assertNotNull(legacy);
        assertNotSame(engine, legacy);
    }

    @Test
    public void destroyWithoutEngineCallsTheGivenCallback() {
        ZegoExpressEngine.destroyEngine(null);
        final List<String> done = new ArrayList<>();
        // With no engine left, the callback runs at once, with no idle needed.
        ZegoExpressEngine.destroyEngine(() -> done.add("second"));
        assertEquals(List.of("second"), done);
    }

    @Test
    public void createEngineRefusals() {
        // Destroys the base engine first, because a create while an engine exists would just
        // return it and no refusal would be seen.
        ZegoExpressEngine.destroyEngine(null);
        // Each row holds an appID, an appSign and the expected report code. The rows cover a zero
        // appID, a null sign, a three-character sign and a sign containing the non-hex character
        // 'g'.
        String[][] cases = {
                {"0", APP_SIGN, "1001000"},
                {"1", null, "1001003"},
                {"1", "abc", "1001001"},
                {"1", APP_SIGN.replace('a', 'g'), "1001002"},
        };
        for (String[] c : cases) {
            assertNull(ZegoExpressEngine.createEngine(profile(Long.parseLong(c[0]), c[1]), null));
            assertEquals(Integer.parseInt(c[2]), code("createEngine"));
            // A refused create leaves no engine behind.
            assertNull(ZegoExpressEngine.getEngine());
        }
        ZegoEngineProfile noApplication = profile(1, APP_SIGN);
        noApplication.application = null;
        // A missing application is not reported as a code: createEngine throws a RuntimeException
        // with this message.
        try {
            ZegoExpressEngine.createEngine(noApplication, null);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Input application parameter abnormal", e.getMessage());
        }
    }

    @Test
    public void configurationAndDiagnostics() throws Exception {
        ZegoEngineConfig config = new ZegoEngineConfig();
        config.logConfig = new ZegoLogConfig();
        config.advancedConfig.put("k", "v");
        // A library that can't be loaded falls through to the bundled one, and the config still applies.
        config.soFullPath = "/no/such/libZegoExpressEngine.so";
        ZegoExpressEngine.setEngineConfig(config, RuntimeEnvironment.getApplication());
        // Map entries are flattened as key=value, each followed by a semicolon.
        assertEquals("k=v;", ShadowZegoExpressEngineJniAPI.advancedConfig);
        ZegoExpressEngine.setLogConfig(null);
        ZegoExpressEngine.setRoomMode(ZegoRoomMode.MULTI_ROOM);
        assertEquals(0, code("setRoomMode"));

        final List<Integer> uploaded = new ArrayList<>();
        // uploadLog's result, 0, arrives through the callback only after idle.
        engine.uploadLog(uploaded::add);
        idle();
        assertEquals(List.of(0), uploaded);

        assertEquals(0, new JSONObject(engine.callExperimentalAPI("{\"method\":\"a\"}")).getInt("code"));
        // callExperimentalAPI answers with a JSON string. Input that is not JSON gets an error
        // code inside that answer rather than an exception.
        assertEquals(ZegoExpressErrorCode.EngineExperimentalJsonStrInvalid,
                new JSONObject(engine.callExperimentalAPI("not json")).getInt("code"));
        engine.enableDebugAssistant(true);
        assertEquals(0, code("enableDebugAssistant"));

        final List<String> errors = new ArrayList<>();
        engine.setEventHandler(new IZegoEventHandler() {
            @Override
            public void onDebugError(int errorCode, String funcName, String info) {
                errors.add(funcName + "=" + errorCode);
            }
        });
        // With verbose debugging on, the empty room ID makes loginRoom raise onDebugError and show
        // a toast that names the code.
        engine.setDebugVerbose(true, ZegoLanguage.ENGLISH);
        engine.loginRoom("", new ZegoUser("user"));
        idle();
        assertEquals(List.of("loginRoom=1002011"), errors);
        assertEquals("loginRoom: 1002011 (RoomRoomidNull)", ShadowToast.getTextOfLatestToast());

        // Setting a second handler while one is set is refused. Passing null clears the current
        // one.
        engine.setEventHandler(new IZegoEventHandler() {
        });
        assertEquals(ZegoExpressErrorCode.CommonEventHandlerExists, code("setEventHandler"));
        engine.setEventHandler(null);
    }

    @Test
    public void advancedConfigIsFlattenedAndCanReportEveryCall() {
        ZegoEngineConfig config = new ZegoEngineConfig();
        // LinkedHashMap keeps insertion order, so the flattened string is predictable.
        config.advancedConfig = new LinkedHashMap<>();
        config.advancedConfig.put("a", "1");
        config.advancedConfig.put("enable_debug_error_always", "true");
        ZegoExpressEngine.setEngineConfig(config);
        assertEquals("a=1;enable_debug_error_always=true;", ShadowZegoExpressEngineJniAPI.advancedConfig);

        final List<String> errors = new ArrayList<>();
        engine.setEventHandler(new IZegoEventHandler() {
            @Override
            public void onDebugError(int errorCode, String funcName, String info) {
                errors.add(funcName + "=" + errorCode);
            }
        });
        // This successful call is reported through onDebugError only because
        // enable_debug_error_always is true at this point. The next setEngineConfig turns it off,
        // so the following call is not reported, even though both are drained by the same idle.
        engine.muteMicrophone(true);
        config.advancedConfig.put("enable_debug_error_always", "false");
        ZegoExpressEngine.setEngineConfig(config);
        engine.muteMicrophone(false);
        idle();
        assertEquals(List.of("muteMicrophone=0"), errors);
    }
}
