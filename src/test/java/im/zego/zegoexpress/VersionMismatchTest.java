/*
 * Checks that createEngine refuses a native layer that reports a version other than the Java
 * side's, and leaves no engine behind.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.internal.ShadowZegoExpressEngineJniAPI;
import im.zego.zegoexpress.internal.ZegoExpressEngineJniAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** createEngine refuses a native library of another version. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VersionMismatchTest.ShadowOtherVersion.class)
public class VersionMismatchTest {

    /**
     * Swaps in a version string that differs from the BuildConfig.VERSION_NAME the base shadow
     * reports. The mismatch check depends on that difference.
     */
    @Implements(ZegoExpressEngineJniAPI.class)
    public static class ShadowOtherVersion extends ShadowZegoExpressEngineJniAPI {
        @Implementation
        protected static String getVersionJni() {
            return "2.0.0";
        }
    }

    @Test
    public void versionMismatchThrows() {
        try {
            // The profile is otherwise valid, so only the version can cause the failure.
            ZegoExpressEngine.createEngine(EngineTestBase.profile(1, EngineTestBase.APP_SIGN), null);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("versions do not match"));
        }
        // A refused creation must not leave an engine to be fetched.
        assertNull(ZegoExpressEngine.getEngine());
    }
}
