package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicType;
import im.zego.zegoexpress.constants.ZegoRangeAudioMicrophoneState;
import im.zego.zegoexpress.constants.ZegoRangeAudioMode;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 21, 22 and 23: range audio, copyrighted music and real-time sequential data. */
public class ModulesTest extends EngineTestBase {

    /**
     * JUnit 4 builds a new test instance per test method, so this list starts empty in each test.
     */
    final List<String> events = new ArrayList<>();

    @Test
    public void rangeAudio() {
        ZegoRangeAudio rangeAudio = engine.createRangeAudio();
        assertNotNull(rangeAudio);
        // While one instance is alive a second create returns null and records
        // RangeAudioExceedMaxCount under "range audio createRangeAudio".
        assertNull(engine.createRangeAudio());
        assertEquals(ZegoExpressErrorCode.RangeAudioExceedMaxCount, code("range audio createRangeAudio"));
        rangeAudio.setEventHandler(new IZegoRangeAudioEventHandler() {
            @Override
            public void onRangeAudioMicrophoneStateUpdate(ZegoRangeAudio instance, ZegoRangeAudioMicrophoneState state, int errorCode) {
                events.add(state + " " + errorCode);
            }
        });
        rangeAudio.setRangeAudioMode(ZegoRangeAudioMode.TEAM);
        rangeAudio.setTeamID("team1");
        rangeAudio.setAudioReceiveRange(50);
        rangeAudio.updateSelfPosition(new float[] {1, 2, 3}, new float[] {1, 0, 0}, new float[] {0, 1, 0}, new float[] {0, 0, 1});
        rangeAudio.updateAudioSource("u2", new float[] {4, 5, 6});
        rangeAudio.muteUser("u2", true);
        assertEquals(0, code("range audio mute user"));
        // Enabling yields TURNING_ON then ON, and disabling yields OFF; idle() between the calls
        // keeps each batch of events ahead of the next call.
        rangeAudio.enableMicrophone(true);
        idle();
        rangeAudio.enableMicrophone(false);
        idle();
        assertEquals(List.of("TURNING_ON 0", "ON 0", "OFF 0"), events);

        engine.destroyRangeAudio(rangeAudio);
        assertEquals(0, code("range audio destroyRangeAudio"));
        // Destroying marks the instance with index -1, read through the internal implementation
        // class.
        assertEquals(-1, ((im.zego.zegoexpress.internal.ZegoRangeAudioInternalImpl) rangeAudio).getIndex());
        // The report count is captured so the test can show that calls on the destroyed instance
        // add no reports and fire no events, leaving events at 3.
        int reported = reports.size();
        rangeAudio.enableMicrophone(true);
        rangeAudio.setTeamID("team2");
        idle();
        assertEquals(reported, reports.size());
        assertEquals(3, events.size());

        // Destroying freed the single slot, so a new create succeeds again.
        ZegoRangeAudio second = engine.createRangeAudio();
        assertNotNull(second);
        engine.destroyRangeAudio(second);
    }

    @Test
    public void copyrightedMusic() {
        ZegoCopyrightedMusic music = engine.createCopyrightedMusic();
        // A second create returns the same instance while it has not been destroyed.
        assertSame(music, engine.createCopyrightedMusic());
        music.setEventHandler(new IZegoCopyrightedMusicEventHandler() {
            @Override
            public void onDownloadProgressUpdate(ZegoCopyrightedMusic copyrightedMusic, String resourceID, float progressRate) {
                events.add("progress " + resourceID + " " + progressRate);
            }
        });
        ZegoCopyrightedMusicConfig config = new ZegoCopyrightedMusicConfig();
        config.user = new ZegoUser("u1");
        music.initCopyrightedMusic(config, errorCode -> events.add("init " + errorCode));
        ZegoCopyrightedMusicRequestConfig request = new ZegoCopyrightedMusicRequestConfig();
        request.songID = "42";
        // Resource IDs are the type prefix plus the song ID, such as song_42, accompaniment_42 and
        // clip_42, and a token maps to song_ plus the token.
        music.requestSong(request, (errorCode, resource) -> events.add("song " + resource));
        music.requestAccompaniment(request, (errorCode, resource) -> events.add("accompaniment " + resource));
        music.requestAccompanimentClip(request, (errorCode, resource) -> events.add("clip " + resource));
        music.getMusicByToken("shared", (errorCode, resource) -> events.add("token " + resource));
        idle();
        assertEquals(List.of("init 0", "song song_42", "accompaniment accompaniment_42", "clip clip_42", "token song_shared"), events);
        events.clear();

        // Before download, nothing is cached and the duration reads 0.
        assertFalse(music.queryCache("42", ZegoCopyrightedMusicType.ACCOMPANIMENT));
        assertEquals(0, music.getDuration("accompaniment_42"));
        // Each download reports progress 0.5 then 1.0 and then completes, and the expected list
        // shows the two downloads finish one after the other.
        music.download("accompaniment_42", errorCode -> events.add("downloaded " + errorCode));
        music.download("clip_42", errorCode -> events.add("downloaded " + errorCode));
        idle();
        assertEquals(List.of("progress accompaniment_42 0.5", "progress accompaniment_42 1.0", "downloaded 0",
                "progress clip_42 0.5", "progress clip_42 1.0", "downloaded 0"), events);
        // The cache is kept per type: accompaniment and clip are present, while the song, never
        // downloaded, is not.
        assertTrue(music.queryCache("42", ZegoCopyrightedMusicType.ACCOMPANIMENT));
        assertTrue(music.queryCache("42", ZegoCopyrightedMusicType.ACCOMPANIMENT_CLIP));
        assertFalse(music.queryCache("42", ZegoCopyrightedMusicType.SONG));
        long clip = music.getDuration("clip_42");
        long accompaniment = music.getDuration("accompaniment_42");
        assertTrue(clip > 0 && accompaniment > clip);
        // Cache size is 44 per cached file plus 16 per unit of duration; for example, a clip of 30
        // and an accompaniment of 60 would give 88 + 90 * 16 = 1528.
        assertEquals(2 * 44 + (clip + accompaniment) * 16, music.getCacheSize());

        final List<String> pitch = new ArrayList<>();
        // The standard pitch arrives as JSON with the resource ID and an empty pitch array.
        music.getStandardPitch("clip_42", (errorCode, value) -> pitch.add(errorCode + " " + value));
        assertEquals(0, music.startScore("clip_42", 100));
        assertEquals(0, music.getTotalScore("clip_42"));
        idle();
        assertEquals(List.of("0 {\"resource_id\":\"clip_42\",\"pitch\":[]}"), pitch);

        final List<String> answers = new ArrayList<>();
        music.getLrcLyric("42", (errorCode, lyrics) -> answers.add(errorCode + " " + lyrics));
        music.getKrcLyricByToken("k42", (errorCode, lyrics) -> answers.add(errorCode + " " + lyrics));
        // The extended request echoes the command and wraps the params string, escaped, into a
        // JSON object.
        music.sendExtendedRequest("search", "{\"keyword\":\"x\"}", (errorCode, command, result) -> answers.add(command + " " + result));
        idle();
        assertTrue(answers.get(0).startsWith("0 [ti:42]\n[00:00.00]42 line 1\n[00:30.00]42 line 2\n"));
        assertTrue(answers.get(0).endsWith("[02:30.00]42 line 6\n"));
        assertTrue(answers.get(1).startsWith("0 [ti:k42]\n[0,30000]<0,30000,0>k42 line 1\n"));
        assertTrue(answers.get(1).endsWith("[150000,30000]<0,30000,0>k42 line 6\n"));
        assertEquals("search {\"command\":\"search\",\"params\":\"{\\\"keyword\\\":\\\"x\\\"}\"}", answers.get(2));

        music.clearCache();
        assertEquals(0, music.getCacheSize());
        engine.destroyCopyrightedMusic(music);
        // After destroy, create yields a new instance, and the old one still reports a cache size
        // of 0.
        ZegoCopyrightedMusic next = engine.createCopyrightedMusic();
        assertNotSame(music, next);
        assertEquals(0, music.getCacheSize());
        engine.destroyCopyrightedMusic(next);
    }

    @Test
    public void copyrightedMusicRefusals() {
        ZegoCopyrightedMusic music = engine.createCopyrightedMusic();
        ZegoCopyrightedMusicRequestConfig request = new ZegoCopyrightedMusicRequestConfig();
        request.songID = "42";
        music.requestSong(request, (errorCode, resource) -> events.add(errorCode + " " + resource));
        // A default config is enough to initialize, so the later calls fail only on their own
        // argument checks.
        music.initCopyrightedMusic(new ZegoCopyrightedMusicConfig(), errorCode -> { });
        request.songID = "";
        music.requestAccompaniment(request, (errorCode, resource) -> events.add(errorCode + " " + resource));
        music.getLrcLyric("", (errorCode, lyrics) -> events.add(errorCode + " " + lyrics));
        music.getMusicByToken("", (errorCode, resource) -> events.add(errorCode + " " + resource));
        music.getKrcLyricByToken("", (errorCode, lyrics) -> events.add(errorCode + " " + lyrics));
        music.sendExtendedRequest("", "{}", (errorCode, command, result) -> events.add(errorCode + " " + result));
        music.download("song_42", errorCode -> events.add(errorCode + " download"));
        music.getStandardPitch("no-such-resource", (errorCode, pitch) -> events.add(errorCode + " " + pitch));
        idle();
        assertEquals(List.of(ZegoExpressErrorCode.CopyrightedMusicNoInit + " ", ZegoExpressErrorCode.CopyrightedMusicSongIdInvalid + " ",
                ZegoExpressErrorCode.CopyrightedMusicSongIdInvalid + " ", ZegoExpressErrorCode.CopyrightedMusicShareTokenInvalid + " ",
                ZegoExpressErrorCode.CopyrightedMusicKrcTokenInvalid + " ", ZegoExpressErrorCode.CopyrightedMusicCommandInvalid + " ",
                ZegoExpressErrorCode.CopyrightedMusicResourceIdInvalid + " download",
                ZegoExpressErrorCode.CopyrightedMusicResourceIdInvalid + " "), events);
        assertEquals(0, music.getCacheSize());
        engine.destroyCopyrightedMusic(music);
    }

    @Test
    public void eachRequestCallbackIsDeliveredOnce() {
        ZegoCopyrightedMusic music = engine.createCopyrightedMusic();
        music.initCopyrightedMusic(new ZegoCopyrightedMusicConfig(), errorCode -> { });
        ZegoCopyrightedMusicRequestConfig request = new ZegoCopyrightedMusicRequestConfig();
        request.songID = "1";
        music.requestSong(request, (errorCode, resource) -> events.add("first " + resource));
        // The request object is changed after the first call, yet the first callback still
        // receives song_1, so the song ID is read when the call is made.
        request.songID = "2";
        music.requestSong(request, (errorCode, resource) -> events.add("second " + resource));
        idle();
        // A repeated result for seq 1 is pushed straight into the JNI callback and adds nothing,
        // because a request callback is removed once delivered.
        im.zego.zegoexpress.internal.ZegoCopyrightedMusicJniCallback.onRequestSongCallback(1, 0, "again");
        idle();
        assertEquals(List.of("first song_1", "second song_2"), events);
        engine.destroyCopyrightedMusic(music);
    }

    @Test
    public void realTimeSequentialData() {
        // Before loginRoom, no manager can be created for the room.
        assertNull(engine.createRealTimeSequentialDataManager("r1"));
        engine.loginRoom("r1", new ZegoUser("u1"));
        ZegoRealTimeSequentialDataManager sender = engine.createRealTimeSequentialDataManager("r1");
        ZegoRealTimeSequentialDataManager subscriber = engine.createRealTimeSequentialDataManager("r1");
        ZegoRealTimeSequentialDataManager other = engine.createRealTimeSequentialDataManager("r1");
        for (final ZegoRealTimeSequentialDataManager manager : List.of(sender, subscriber, other)) {
            manager.setEventHandler(new IZegoRealTimeSequentialDataEventHandler() {
                @Override
                public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager receiver, byte[] data, String streamID) {
                    // Each manager shares one handler shape that labels events by whether the
                    // receiver is the subscriber, so a delivery to the wrong manager shows up as
                    // "other".
                    events.add((receiver == subscriber ? "subscriber " : "other ") + new String(data) + " " + streamID);
                }
            });
        }
        subscriber.startSubscribing("s1");
        // other subscribes to s2, so data on s1 must reach only subscriber.
        other.startSubscribing("s2");

        // Nothing is broadcasting s1 yet, so this send fails with IMNoBroadcatingStream.
        sender.sendRealTimeSequentialData("early".getBytes(), "s1", errorCode -> events.add("sent " + errorCode));
        idle();
        sender.startBroadcasting("s1");
        byte[] hello = "hello".getBytes();
        sender.sendRealTimeSequentialData(hello, "s1", errorCode -> events.add("sent " + errorCode));
        // The array is changed after the send, yet the subscriber still gets "hello", so the data
        // is taken at send time.
        hello[0] = 'j';
        idle();
        // A repeated result for the hello send (seq 2) finds its callback gone.
        im.zego.zegoexpress.internal.ZegoRealTimeSequentialDataManagerInternalImpl.onRealTimeSequentialDataSent(sender.getIndex(), 0, 2);
        idle();
        // The subscriber receives the data before the sender's success callback.
        assertEquals(List.of("sent " + ZegoExpressErrorCode.IMNoBroadcatingStream, "subscriber hello s1", "sent 0"), events);
        events.clear();

        sender.sendRealTimeSequentialData("late".getBytes(), "s1", errorCode -> events.add("sent " + errorCode));
        // The sender is destroyed and the subscription stopped before idle(), so neither the late
        // data nor its sent callback is delivered.
        engine.destroyRealTimeSequentialDataManager(sender);
        subscriber.stopSubscribing("s1");
        idle();
        assertTrue(events.isEmpty());
        engine.destroyRealTimeSequentialDataManager(subscriber);
        engine.destroyRealTimeSequentialDataManager(other);
    }
}
