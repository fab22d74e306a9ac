/*
 * Runs one engine through a short session under Robolectric. It registers a process-wide
 * API-called handler, creates an engine from a profile, logs in, previews, publishes and plays one
 * stream, then sets room extra info and sends a broadcast message whose answers arrive through
 * lambdas. Queued main-looper work is drained after the requests and again after destroyEngine, so
 * answers posted there are printed before the test moves on.
 */
package im.zego.zegoexpress.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A short walk through the main jobs, run on Robolectric with the native engine's stand-in. It
 * prints what each step answers.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickStartExample {

    /**
     * Drains the tasks queued on Robolectric's paused main looper; without this, anything posted
     * there would not run inside the test.
     */
    static void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quickStart() {
        ZegoExpressEngine.setApiCalledCallback(new IZegoApiCalledEventHandler() {
            @Override
            public void onApiCalledResult(int errorCode, String funcName, String info) {
                System.out.println("called   " + info);
            }
        });

        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 1234567;
        profile.appSign = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff";
        profile.application = RuntimeEnvironment.getApplication();
        // The anonymous handler can be empty only because IZegoEventHandler leaves nothing
        // abstract, so no engine events are handled here.
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(profile, new IZegoEventHandler() {
        });
        System.out.println("version  " + ZegoExpressEngine.getVersion());

        engine.loginRoom("room1", new ZegoUser("user1"));
        engine.startPreview(new ZegoCanvas(null));
        // The same stream ID is published here and then played on the next line, so one local
        // session drives both the publishing and the playing path.
        engine.startPublishingStream("stream1");
        engine.startPlayingStream("stream1", new ZegoCanvas(null));
        engine.setRoomExtraInfo("room1", "topic", "music", errorCode ->
                System.out.println("answer   setRoomExtraInfo: " + errorCode));
        engine.sendBroadcastMessage("room1", "hello", (errorCode, messageID) ->
                System.out.println("answer   sendBroadcastMessage: " + errorCode + ", message " + messageID));
        runPosted();

        ZegoExpressEngine.destroyEngine(() -> System.out.println("answer   destroyEngine: completed"));
        runPosted();
        // The handler was set through a static method, not on the engine, so it is replaced with
        // null after the engine is destroyed rather than left registered.
        ZegoExpressEngine.setApiCalledCallback(null);
    }
}
