/*
 * Drives the engine through the shadowed native layer and checks what each room, publish and play
 * call answers, valid input and refusals alike. Synchronous calls are checked with code(name)
 * straight after the call. Asynchronous ones hand results to callbacks that the shadow posts to
 * the main looper, so the test collects them in lists and reads those only after idle(). Each test
 * starts without a logged-in room, and most of them log in first because publishing and playing
 * are refused until a room is joined.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 3, 4 and 5: rooms, publishing and playing. */
public class RoomPublishPlayTest extends EngineTestBase {

    @Test
    public void rooms() {
        engine.loginRoom("r1", new ZegoUser("u1"));
        assertEquals(0, code("loginRoom"));
        engine.loginRoom("r2", new ZegoUser("u1"), new ZegoRoomConfig(), "token");
        assertEquals(0, code("loginRoom"));
        // A second room needs an earlier login: r1 and r2 already exist, so the null config is
        // accepted. The rooms are now r1, r2, r3.
        engine.loginMultiRoom("r3", null);
        assertEquals(0, code("loginMultiRoom"));
        // r3 leaves and r4 joins, so the later calls about r4 find it.
        engine.switchRoom("r3", "r4");
        assertEquals(0, code("switchRoom"));
        engine.renewToken("r4", "token");
        assertEquals(0, code("renewToken"));

        final List<Integer> results = new ArrayList<>();
        engine.setRoomExtraInfo("r4", "key", "value", results::add);
        engine.setRoomExtraInfo("r4", "", "value", results::add);
        engine.setRoomExtraInfo("r9", "key", "value", results::add);
        idle();
        // The results come in call order: a valid key gives 0, the empty key is refused, and r9
        // was never joined.
        assertEquals(List.of(0, ZegoExpressErrorCode.RoomRoomExtraInfoKeyEmpty, ZegoExpressErrorCode.CommonNotLoginRoom), results);

        engine.logoutRoom("r4");
        assertEquals(0, code("logoutRoom"));
        engine.renewToken("r4", "token");
        assertEquals(ZegoExpressErrorCode.CommonNotLoginRoom, code("renewToken"));
        // After this logout the attempt to leave r1 is refused, so r1 is no longer joined either.
        engine.logoutRoom();
        engine.logoutRoom("r1");
        assertEquals(ZegoExpressErrorCode.CommonNotLoginRoom, code("logoutRoom"));
    }

    @Test
    public void loginRefusals() {
        // Every login here is refused, so no room is ever joined. That is why the multi-room login
        // and the switch below answer CommonNotLoginRoom.
        engine.loginRoom(null, new ZegoUser("u1"));
        assertEquals(ZegoExpressErrorCode.RoomRoomidNull, code("loginRoom"));
        engine.loginRoom("r1", null);
        assertEquals(ZegoExpressErrorCode.RoomUserIdNull, code("loginRoom"));
        engine.loginRoom("r1", new ZegoUser(""));
        // An empty user ID is refused like a missing user.
        assertEquals(ZegoExpressErrorCode.RoomUserIdNull, code("loginRoom"));
        engine.loginMultiRoom("r2", null);
        assertEquals(ZegoExpressErrorCode.CommonNotLoginRoom, code("loginMultiRoom"));
        engine.switchRoom("r1", "r2");
        assertEquals(ZegoExpressErrorCode.CommonNotLoginRoom, code("switchRoom"));
    }

    @Test
    public void publishing() {
        engine.startPublishingStream("s1");
        // The room check comes before the stream check, so a valid stream ID is still refused
        // before login.
        assertEquals(ZegoExpressErrorCode.CommonNotLoginRoom, code("startPublishingStream"));
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPublishingStream("");
        assertEquals(ZegoExpressErrorCode.CommonStreamIdNull, code("startPublishingStream"));

        ZegoVideoConfig videoConfig = new ZegoVideoConfig();
        videoConfig.encodeWidth = 160;
        videoConfig.encodeHeight = 120;
        engine.setVideoConfig(videoConfig, ZegoPublishChannel.AUX);
        // The same object comes back, not a copy, so later changes to videoConfig also change what
        // AUX reports.
        assertSame(videoConfig, engine.getVideoConfig(ZegoPublishChannel.AUX));
        ZegoAudioConfig audioConfig = new ZegoAudioConfig();
        audioConfig.bitrate = 64;
        audioConfig.channel = ZegoAudioChannel.STEREO;
        audioConfig.codecID = ZegoAudioCodecID.LOW;
        engine.setAudioConfig(audioConfig);
        ZegoAudioConfig read = engine.getAudioConfig();
        assertEquals(64, read.bitrate);
        assertEquals(ZegoAudioChannel.STEREO, read.channel);
        assertEquals(ZegoAudioCodecID.LOW, read.codecID);

        final List<String> snapshots = new ArrayList<>();
        engine.takePublishStreamSnapshot((errorCode, image) -> snapshots.add(errorCode + " " + image));
        idle();
        // The main channel neither previews nor publishes, so the failure code arrives with a null
        // image.
        assertEquals(List.of(ZegoExpressErrorCode.PublisherTakePublishStreamSnapshotFailed + " null"), snapshots);

        engine.startPreview();
        assertEquals(0, code("startPreview"));
        ZegoPublisherConfig publisherConfig = new ZegoPublisherConfig();
        publisherConfig.roomID = "r1";
        engine.startPublishingStream("s1", publisherConfig, ZegoPublishChannel.AUX);
        // The config form of the call is reported under its own name, and its roomID r1 must be a
        // joined room.
        assertEquals(0, code("startPublishingStreamWithConfig"));
        final List<Bitmap> images = new ArrayList<>();
        engine.takePublishStreamSnapshot((errorCode, image) -> images.add(image), ZegoPublishChannel.AUX);
        idle();
        // The AUX snapshot takes its size from the 160 by 120 encode size set above.
        assertEquals(160, images.get(0).getWidth());
        assertEquals(120, images.get(0).getHeight());

        final List<Integer> results = new ArrayList<>();
        engine.setStreamExtraInfo("extra", ZegoPublishChannel.AUX, results::add);
        engine.addPublishCdnUrl("s1", "rtmp://cdn/s1", results::add);
        engine.removePublishCdnUrl("", "rtmp://cdn/s1", results::add);
        idle();
        // Only the empty stream ID is refused; extra info and the valid CDN URL answer 0.
        assertEquals(List.of(0, 0, ZegoExpressErrorCode.CommonStreamIdNull), results);

        engine.mutePublishStreamAudio(true);
        assertEquals(0, code("mutePublishStreamAudio"));
        // A null mirror mode is expected to be accepted with code 0.
        engine.setVideoMirrorMode(null);
        assertEquals(0, code("setVideoMirrorMode"));
        engine.setVideoMirrorMode(ZegoVideoMirrorMode.BOTH_MIRROR);
        engine.stopPublishingStream(ZegoPublishChannel.AUX);
        assertEquals(0, code("stopPublishingStream"));
        engine.stopPreview();
        assertEquals(0, code("stopPreview"));
    }

    @Test
    public void secondSnapshotOnAChannelReplacesTheFirstCallback() {
        // The preview makes a main-channel snapshot possible, so both requests below can succeed.
        engine.startPreview();
        final List<String> results = new ArrayList<>();
        engine.takePublishStreamSnapshot((errorCode, image) -> results.add("first"));
        engine.takePublishStreamSnapshot((errorCode, image) -> results.add("second"));
        idle();
        // Both requests are made before any answer runs, and only the callback of the second one
        // is recorded.
        assertEquals(List.of("second"), results);
    }

    @Test
    public void playing() {
        engine.startPlayingStream("s1");
        assertEquals(ZegoExpressErrorCode.CommonNotLoginRoom, code("startPlayingStream"));
        engine.loginRoom("r1", new ZegoUser("u1"));
        ZegoPlayerConfig config = new ZegoPlayerConfig();
        // r2 was never joined, so naming it in the player config is refused even though r1 is
        // joined.
        config.roomID = "r2";
        engine.startPlayingStream("s1", config);
        assertEquals(ZegoExpressErrorCode.CommonNotLoginRoom, code("startPlayingStream"));
        engine.startPlayingStream(null, null, null);
        assertEquals(ZegoExpressErrorCode.CommonStreamIdNull, code("startPlayingStream"));

        final List<String> snapshots = new ArrayList<>();
        engine.takePlayStreamSnapshot("s1", (errorCode, image) -> snapshots.add(errorCode + " " + image));
        idle();
        engine.startPlayingStream("s1");
        assertEquals(0, code("startPlayingStream"));
        engine.takePlayStreamSnapshot("s1", (errorCode, image) -> snapshots.add(errorCode + " " + image.getWidth()));
        idle();
        // Before playing, the snapshot fails with a null image. Once s1 is played, the expected
        // width is 360, because no local channel publishes s1 and the size falls back to a new
        // ZegoVideoConfig.
        assertEquals(List.of(ZegoExpressErrorCode.PlayerTakePlayStreamSnapshotFailed + " null", "0 360"), snapshots);

        engine.setPlayVolume("s1", 50);
        assertEquals(0, code("setPlayVolume"));
        engine.mutePlayStreamAudio("s1", true);
        assertEquals(0, code("mutePlayStreamAudio"));
        engine.stopPlayingStream("s1");
        assertEquals(0, code("stopPlayingStream"));
    }

    @Test
    public void noResultIsDeliveredAfterDestroyEngine() {
        engine.loginRoom("r1", new ZegoUser("u1"));
        final List<Integer> results = new ArrayList<>();
        engine.setRoomExtraInfo("r1", "key", "value", results::add);
        engine.sendBroadcastMessage("r1", "hi", (errorCode, messageID) -> results.add(errorCode));
        // Both answers are already posted when the engine is destroyed, and the test expects
        // neither to reach its callback.
        ZegoExpressEngine.destroyEngine(null);
        idle();
        assertTrue(results.isEmpty());
    }
}
