/*
 * Gives each Robolectric test a fresh engine and the list of api-called reports that engine
 * produces. createEngine installs the report callback before creating the engine, so the
 * createEngine report itself is captured. destroyEngine tears down in the reverse order after
 * draining the main looper. Tests read a call's outcome through code, which drains pending
 * callbacks first.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.entity.ZegoEngineProfile;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Creates the engine as an app does, records the api-called report of every call, and destroys
 * the engine after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestBase {

    /**
     * 64 hex digits in mixed case. EngineTest derives its refused signs from this value.
     */
    static final String APP_SIGN = "0123456789abcdef0123456789abcdef0123456789ABCDEF0123456789abcdef";

    protected ZegoExpressEngine engine;

    /** "funcName=errorCode" for each reported call, in order. */
    protected final List<String> reports = new ArrayList<>();

    @Before
    public void createEngine() {
        ZegoExpressEngine.setApiCalledCallback(new IZegoApiCalledEventHandler() {
            @Override
            public void onApiCalledResult(int errorCode, String funcName, String info) {
                reports.add(funcName + "=" + errorCode);
            }
        });
        engine = ZegoExpressEngine.createEngine(profile(1, APP_SIGN), null);
    }

    @After
    public void destroyEngine() {
        ZegoExpressEngine.destroyEngine(null);
        // Drains callbacks posted by the destroy before the report callback is removed.
        idle();
        ZegoExpressEngine.setApiCalledCallback(null);
    }

    static ZegoEngineProfile profile(long appID, String appSign) {
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = appID;
        profile.appSign = appSign;
        profile.application = RuntimeEnvironment.getApplication();
        return profile;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code of the last report of funcName. */
    protected int code(String funcName) {
        idle();
        // Scans from the end so the latest report wins. Matching on funcName plus '=' keeps
        // 'start' from matching 'startPreview=0'. The code is the text after the '='.
        for (int i = reports.size() - 1; i >= 0; i--) {
            if (reports.get(i).startsWith(funcName + "=")) {
                return Integer.parseInt(reports.get(i).substring(funcName.length() + 1));
            }
        }
        fail(funcName + " was not reported: " + reports);
        // fail throws, so this line never runs, but the method still needs a return value.
        return -1;
    }
}
