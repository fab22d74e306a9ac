package im.zego.zegoexpress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.internal.MediaPlayerCallbacks;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 19 and 20: the media player and the audio effect player. */
public class MediaPlayerTest extends EngineTestBase {

    final List<String> events = new ArrayList<>();

    /** A mono 16-bit WAV at 8000 Hz, millisecond long, whose sample n is n. */
    static byte[] wav(int millisecond) {
        return wav(millisecond, n -> n);
    }

    static byte[] wav(int millisecond, IntUnaryOperator sample) {
        // At 8000 samples per second there are 8 per millisecond, so wav(100) holds 800 samples,
        // 1600 data bytes and 1644 bytes in all.
        int samples = millisecond * 8;
        ByteBuffer out = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: the 36 remaining header bytes plus
        // the data.
        out.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // This is a standard PCM fmt chunk: format 1, 1 channel, 8000 Hz, 16000 bytes per second,
        // block align 2 and 16 bits. The channel field sits at byte 22, block align at 32 and bits
        // at 34, which loadRefusalsLeaveTheLoadedFile patches.
        out.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        out.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // Values are cast to short, so a generator must stay within -32768 to 32767 for its
            // values to be stored as given.
            out.putShort((short) sample.applyAsInt(i));
        }
        return out.array();
    }

    static void play(long millisecond) {
        // Advances the main looper's clock by millisecond and runs every task that falls due, so
        // timed player callbacks fire as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millisecond));
    }

    ZegoMediaPlayer recordingPlayer() {
        ZegoMediaPlayer player = engine.createMediaPlayer();
        player.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                events.add(state + " " + errorCode);
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                events.add("progress " + millisecond);
            }

            @Override
            public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer mediaPlayer, float soundLevel) {
                events.add("level");
            }
        });
        return player;
    }

    @Test
    public void playsAWavFileThrough() throws Exception {
        File file = File.createTempFile("tone", ".wav");
        file.deleteOnExit();
        Files.write(file.toPath(), wav(100));
        ZegoMediaPlayer player = recordingPlayer();
        final List<Short> pcm = new ArrayList<>();
        player.setAudioHandler(new IZegoMediaPlayerAudioHandler() {
            @Override
            public void onAudioFrame(ZegoMediaPlayer mediaPlayer, ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                assertEquals(8000, param.sampleRate.value());
                assertEquals("MONO", param.channel.name());
                for (int i = 0; i < dataLength; i += 2) {
                    pcm.add(data.order(ByteOrder.LITTLE_ENDIAN).getShort(i));
                }
            }
        });
        // With a 40 ms interval over a 100 ms file, progress is reported at 40 and 80 only.
        player.setProgressInterval(40);
        // A 100 ms monitor interval on a 100 ms file yields one sound-level event, before the end.
        player.enableSoundLevelMonitor(true, 100);
        player.loadResource(file.getPath(), errorCode -> events.add("loaded " + errorCode));
        // Runs the load callback, so 'loaded 0' is the first event.
        idle();
        assertEquals(100, player.getTotalDuration());
        assertEquals(1, player.getAudioTrackCount());

        player.start();
        play(200);
        assertEquals(List.of("loaded 0", "PLAYING 0", "progress 40", "progress 80", "level", "PLAY_ENDED 0"), events);
        // 800 samples go in and 800 come out in order: every sample from 0 to 799 reaches the
        // audio handler unchanged.
        assertEquals(800, pcm.size());
        for (int i = 0; i < 800; i++) {
            assertEquals(i, (int) pcm.get(i));
        }
        assertEquals(ZegoMediaPlayerState.PLAY_ENDED, player.getCurrentState());
        assertEquals(0, code("start"));
        engine.destroyMediaPlayer(player);
        // A destroyed player's index reads -1.
        assertEquals(-1, player.getIndex());
    }

    @Test
    public void loadRefusalsLeaveTheLoadedFile() {
        ZegoMediaPlayer player = engine.createMediaPlayer();
        player.loadResourceFromMediaData(wav(100), 0, null);
        idle();
        final List<Integer> results = new ArrayList<>();
        // Each refused load reports through its own callback. A missing path gives the path code,
        // while unreadable bytes, 8-bit stereo and a zero block align give the format code.
        player.loadResource("/no/such/file.wav", results::add);
        player.loadResourceFromMediaData("not a wav file".getBytes(), 0, results::add);
        byte[] eightBitStereo = wav(10);
        // Byte 22 is the channel count and byte 34 the bits per sample, so this header claims
        // 8-bit stereo.
        eightBitStereo[22] = 2;
        eightBitStereo[34] = 8;
        player.loadResourceFromMediaData(eightBitStereo, 0, results::add);
        byte[] zeroBlockAlign = wav(10);
        // Byte 32 is the block align.
        zeroBlockAlign[32] = 0;
        player.loadResourceFromMediaData(zeroBlockAlign, 0, results::add);
        idle();
        assertEquals(List.of(ZegoExpressErrorCode.MediaPlayerFilePathNotExists, ZegoExpressErrorCode.MediaPlayerFileFormatError,
                ZegoExpressErrorCode.MediaPlayerFileFormatError, ZegoExpressErrorCode.MediaPlayerFileFormatError), results);
        assertEquals(ZegoExpressErrorCode.MediaPlayerFileFormatError, code("loadResourceFromMediaData"));

        final List<String> frames = new ArrayList<>();
        player.setAudioHandler(new IZegoMediaPlayerAudioHandler() {
            @Override
            public void onAudioFrame(ZegoMediaPlayer mediaPlayer, ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                frames.add(param.channel + " " + dataLength);
            }
        });
        player.start();
        play(40);
        // The first file still plays after four refused loads. Its mono frames are 320 bytes,
        // which is 160 samples or 20 ms at 8000 Hz, so 40 ms gives two frames.
        assertEquals(List.of("MONO 320", "MONO 320"), frames);
    }

    @Test
    public void seekPauseResumeRepeatAndVolumes() {
        ZegoMediaPlayer player = recordingPlayer();
        player.loadResourceFromMediaData(wav(1000), 0, null);
        final List<Integer> seeks = new ArrayList<>();
        player.seekTo(400, seeks::add);
        // 1001 ms is past the end of the 1000 ms file and is refused, so the earlier seek to 400
        // holds.
        player.seekTo(1001, seeks::add);
        idle();
        assertEquals(List.of(0, ZegoExpressErrorCode.MediaPlayerSeekError), seeks);
        assertEquals(400, player.getCurrentProgress());

        player.enableRepeat(true);
        // Interval 0 yields no progress events, which is why none appear in the expected list
        // below.
        player.setProgressInterval(0);
        player.start();
        play(100);
        player.pause();
        idle();
        long paused = player.getCurrentProgress();
        play(500);
        // While paused, a further 500 ms leaves progress where it stopped.
        assertEquals(paused, player.getCurrentProgress());
        assertEquals(ZegoMediaPlayerState.PAUSING, player.getCurrentState());
        player.resume();
        play(1000);
        assertEquals(ZegoMediaPlayerState.PLAYING, player.getCurrentState());
        // Trace: 400 + 100 before the pause, then 1000 more with repeat on. 1500 wraps to 500 in
        // the 1000 ms file, and the state stays PLAYING with no PLAY_ENDED.
        assertEquals(500, player.getCurrentProgress());
        player.pause();
        // An immediate pause and resume still reports PAUSING and PLAYING, and playback goes on
        // from 500 to 700.
        player.resume();
        play(200);
        assertEquals(700, player.getCurrentProgress());
        player.stop();
        // stop resets the position, so start after it plays from 0 to 200 rather than from 700.
        player.start();
        play(200);
        assertEquals(200, player.getCurrentProgress());
        player.stop();
        idle();
        assertEquals(List.of("PLAYING 0", "PAUSING 0", "PLAYING 0", "PAUSING 0", "PLAYING 0", "NO_PLAY 0", "PLAYING 0", "NO_PLAY 0"),
                events);
        assertEquals(0, player.getCurrentProgress());

        player.setVolume(300);
        player.setPublishVolume(30);
        // A play volume of 300 reads back as 200. The publish volume set afterwards is kept as
        // given.
        assertEquals(200, player.getPlayVolume());
        assertEquals(30, player.getPublishVolume());

        final List<String> snapshots = new ArrayList<>();
        player.takeSnapshot((errorCode, image) -> snapshots.add(errorCode + " " + image));
        idle();
        // With only audio loaded, the snapshot fails with the timing code and a null image.
        assertEquals(List.of(ZegoExpressErrorCode.MediaPlayerTakeSnapshotTimingError + " null"), snapshots);
    }

    @Test
    public void frequencySpectrumOfAToneAtTheSetInterval() {
        ZegoMediaPlayer player = engine.createMediaPlayer();
        final List<Integer> peaks = new ArrayList<>();
        player.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer mediaPlayer, float[] spectrumList) {
                int peak = 0;
                for (int band = 0; band < spectrumList.length; band++) {
                    // Keeps the index of the loudest band; the strict comparison keeps the first
                    // band on ties.
                    peak = spectrumList[band] > spectrumList[peak] ? band : peak;
                }
                peaks.add(peak);
            }
        });
        // A 1500 Hz sine at amplitude 10000, 300 ms long.
        player.loadResourceFromMediaData(wav(300, n -> (int) (10000 * Math.sin(2 * Math.PI * 1500 * n / 8000))), 0, null);
        player.start();
        play(100);
        // The monitor is off for the first 100 ms, so no spectrum arrives.
        assertTrue(peaks.isEmpty());
        player.enableFrequencySpectrumMonitor(true, 100);
        play(300);
        // With 200 ms of the file left and a 100 ms interval, two updates arrive, each peaking in
        // band 4.
        assertEquals(List.of(4, 4), peaks);
        engine.destroyMediaPlayer(player);
    }

    @Test
    public void playsADownloadedCopyrightedSong() {
        ZegoCopyrightedMusic music = engine.createCopyrightedMusic();
        music.initCopyrightedMusic(new ZegoCopyrightedMusicConfig(), errorCode -> { });
        ZegoCopyrightedMusicRequestConfig request = new ZegoCopyrightedMusicRequestConfig();
        request.songID = "42";
        music.requestAccompanimentClip(request, (errorCode, resourceID) -> { });
        idle();
        ZegoMediaPlayer player = recordingPlayer();
        // Loading before the download reports the resource-file-missing code through this
        // callback.
        player.loadCopyrightedMusicResourceWithPosition("clip_42", 0, errorCode -> events.add("loaded " + errorCode));
        music.download("clip_42", errorCode -> { });
        idle();
        // After the download the same ID loads at position 29900, and the clip ends within the
        // next 200 ms of play.
        player.loadCopyrightedMusicResourceWithPosition("clip_42", 29900, errorCode -> events.add("loaded " + errorCode));
        idle();
        assertEquals(music.getDuration("clip_42"), player.getTotalDuration());
        assertEquals(29900, player.getCurrentProgress());
        player.setProgressInterval(0);
        player.start();
        play(200);
        assertEquals(List.of("loaded " + ZegoExpressErrorCode.CopyrightedMusicResourceFileNotExist, "loaded 0", "PLAYING 0",
                "PLAY_ENDED 0"), events);
        engine.destroyMediaPlayer(player);
        engine.destroyCopyrightedMusic(music);
    }

    @Test
    public void destroyedPlayersGetNoMoreCallbacks() {
        ZegoMediaPlayer first = recordingPlayer();
        first.loadResourceFromMediaData(wav(1000), 0, null);
        first.start();
        ZegoMediaPlayer second = recordingPlayer();
        second.loadResourceFromMediaData(wav(1000), 0, null);
        second.start();
        // first is destroyed after start, and only one PLAYING event arrives, so the destroyed
        // player's pending callbacks are dropped.
        engine.destroyMediaPlayer(first);
        play(100);
        assertEquals(List.of("PLAYING 0"), events);
        events.clear();

        ZegoExpressEngine.destroyEngine(null);
        // Destroying the engine also destroys the remaining player. 2000 ms covers the file's end,
        // yet no event arrives, and the player's index reads -1.
        play(2000);
        assertTrue(events.isEmpty());
        assertEquals(-1, second.getIndex());
    }

    @Test
    public void atMostFourPlayersAndAudioEffectPlayers() {
        List<ZegoMediaPlayer> players = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            players.add(engine.createMediaPlayer());
            assertEquals(i, players.get(i).getIndex());
        }
        // A fifth create returns null and reports the max-count code.
        assertNull(engine.createMediaPlayer());
        assertEquals(ZegoExpressErrorCode.MediaPlayerExceedMaxCount, code("createMediaPlayer"));
        engine.destroyMediaPlayer(players.get(2));
        // The freed slot 2 is handed out again.
        assertEquals(2, engine.createMediaPlayer().getIndex());

        ZegoAudioEffectPlayer effectPlayer = engine.createAudioEffectPlayer();
        assertNotNull(effectPlayer);
        assertEquals(0, code("createAudioEffectPlayer"));
        engine.destroyAudioEffectPlayer(effectPlayer);
        assertEquals(0, code("destroyAudioEffectPlayer"));
    }

    @Test
    public void videoFrameDispatch() {
        ZegoMediaPlayer player = engine.createMediaPlayer();
        final List<String> frames = new ArrayList<>();
        // I420 is the format requested, yet each frame below is reported in the format it arrived
        // with.
        player.setVideoHandler(new IZegoMediaPlayerVideoHandler() {
            @Override
            public void onVideoFrame(ZegoMediaPlayer mediaPlayer, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param,
                    JSONObject extraInfo) {
                frames.add(param.format + " " + param.width + "x" + param.height + " " + param.strides[0] + ","
                        + param.strides[1] + " " + param.rotation + " " + extraInfo);
            }
        }, ZegoVideoFrameFormat.I420);
        ByteBuffer[] planes = {ByteBuffer.allocate(8), ByteBuffer.allocate(2)};
        // As the expected list shows, this frame arrives as NV12, 4x2, with rotation 90 and its
        // extra info parsed into a JSONObject.
        MediaPlayerCallbacks.videoFrame(player.getIndex(), planes, new int[] {8, 2}, new int[] {4, 2}, 2, 4, 2, 90, "{\"k\":1}");
        // Extra info that is not valid JSON is delivered as an empty JSONObject; the frame is not
        // dropped.
        MediaPlayerCallbacks.videoFrame(player.getIndex(), planes, new int[] {8, 2}, new int[] {4, 2}, 5, 4, 2, 0, "bad");
        // An index with no player behind it delivers nothing, so only two frames are recorded.
        // Dispatch is synchronous, since no idle runs before the check.
        MediaPlayerCallbacks.videoFrame(player.getIndex() + 1, planes, new int[] {8, 2}, new int[] {4, 2}, 1, 4, 2, 0, null);
        assertEquals(List.of("NV12 4x2 4,2 90 {\"k\":1}", "RGBA32 4x2 4,2 0 {}"), frames);
    }
}
