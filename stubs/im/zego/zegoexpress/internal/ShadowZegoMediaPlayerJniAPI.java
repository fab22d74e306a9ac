/*
 * Keeps up to MAX_PLAYERS players in a static array, where a player's slot index is the handle
 * that every native method receives. Create takes the lowest free slot, and destroy or reset
 * empties slots and cancels any pending tick. A load parses WAV bytes into a player. Start and
 * resume then post a tick that advances the position and reschedules itself while playing. State
 * changes from start, pause, resume, stop and the end of play are reported through
 * ShadowZegoExpressEngineJniAPI.answer.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoExpressErrorCode;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the media players of the native engine library, which can't be had here: a
 * Robolectric shadow of ZegoMediaPlayerJniAPI's native methods. A player plays a PCM WAV resource
 * through on the main looper in steps of TICK_MS, reporting to ZegoMediaPlayerJniCallback as the
 * engine does: state updates, progress, the file's PCM as audio frames, its sound level and its
 * frequency spectrum. It has no video, so nothing is rendered. A copyrighted music resource plays
 * as the file that the copyrighted music stand-in has downloaded.
 */
@Implements(ZegoMediaPlayerJniAPI.class)
public class ShadowZegoMediaPlayerJniAPI {

    static final int MAX_PLAYERS = 4;
    static final int TICK_MS = 20;
    static final int SPECTRUM_FRAMES = 2048;

    static class Player {
        final int idx;
        byte[] pcm;
        int sampleRate;
        int channels;
        int blockAlign;
        long duration;
        long position;
        int state = ZegoMediaPlayerState.NO_PLAY.value();
        boolean repeat;
        boolean audioData;
        long progressInterval = 1000;
        int soundLevelInterval;
        int spectrumInterval;
        int playVolume = 100;
        int publishVolume = 100;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                tick(Player.this);
            }
        };

        Player(int idx) {
            this.idx = idx;
        }
    }

    static final Player[] players = new Player[MAX_PLAYERS];
    static int nextSeq;

    public static void reset() {
        for (int i = 0; i < MAX_PLAYERS; i++) {
            if (players[i] != null) {
                players[i].handler.removeCallbacks(players[i].tick);
            }
            players[i] = null;
        }
        nextSeq = 0;
    }

    static void postState(final Player player, final int errorCode) {
        final int state = player.state;
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                ZegoMediaPlayerJniCallback.onMediaPlayerStateUpdateCallback(state, errorCode, player.idx);
            }
        });
    }

    /** Plays the next step: its PCM, progress, sound level and spectrum when due, then the end or the next step. */
    static void tick(Player player) {
        if (players[player.idx] != player || player.state != ZegoMediaPlayerState.PLAYING.value()) {
            return;
        }
        long from = player.position;
        long to = Math.min(from + TICK_MS, player.duration);
        int start = byteAt(player, from);
        int end = byteAt(player, to);
        if (player.audioData && end > start) {
            ByteBuffer frame = ByteBuffer.allocateDirect(end - start);
            frame.put(player.pcm, start, end - start);
            frame.flip();
            ZegoMediaPlayerJniCallback.onMediaPlayerAudioHandlerCallback(player.idx, frame, end - start,
                    player.channels, player.sampleRate);
        }
        player.position = to;
        if (player.progressInterval > 0 && to / player.progressInterval > from / player.progressInterval) {
            ZegoMediaPlayerJniCallback.onMediaPlayerPlayingProgressCallback(player.idx, to);
        }
        if (player.soundLevelInterval > 0 && to / player.soundLevelInterval > from / player.soundLevelInterval) {
            ZegoMediaPlayerJniCallback.onMediaPlayerSoundLevelUpdateCallback(soundLevel(player, start, end), player.idx);
        }
        if (player.spectrumInterval > 0 && to / player.spectrumInterval > from / player.spectrumInterval) {
            ZegoMediaPlayerJniCallback.onMediaPlayerFrequencySpectrumUpdateCallback(
                    spectrum(player, byteAt(player, Math.max(0, to - player.spectrumInterval)), end), player.idx);
        }
        if (to >= player.duration) {
            if (!player.repeat) {
                player.state = ZegoMediaPlayerState.PLAY_ENDED.value();
                postState(player, 0);
                return;
            }
            player.position = 0;
        }
        player.handler.postDelayed(player.tick, TICK_MS);
    }

    static int byteAt(Player player, long millisecond) {
        long frames = millisecond * player.sampleRate / 1000;
        return (int) Math.min(player.pcm.length, frames * player.blockAlign);
    }

    /** The loudest 16-bit sample of the step, on a scale of 0 to 100. */
    static float soundLevel(Player player, int start, int end) {
        ByteBuffer samples = ByteBuffer.wrap(player.pcm).order(ByteOrder.LITTLE_ENDIAN);
        int peak = 0;
        for (int i = start; i + 1 < end; i += 2) {
            peak = Math.max(peak, Math.abs(samples.getShort(i)));
        }
        return peak * 100f / 32768f;
    }

    /**
     * The magnitudes of octave bands (up to 125, 250, 500, 1000, 2000, 4000, 8000 Hz, and above)
     * in the first channel of the PCM from start to end, at most its last SPECTRUM_FRAMES frames.
     */
    static float[] spectrum(Player player, int start, int end) {
        ByteBuffer samples = ByteBuffer.wrap(player.pcm).order(ByteOrder.LITTLE_ENDIAN);
        int frames = Math.min((end - start) / player.blockAlign, SPECTRUM_FRAMES);
        double[] pcm = new double[frames];
        for (int i = 0; i < frames; i++) {
            pcm[i] = samples.getShort(end - (frames - i) * player.blockAlign) / 32768.0;
        }
        float[] bands = new float[8];
        for (int k = 1; k <= frames / 2; k++) {
            double re = 0;
            double im = 0;
            for (int i = 0; i < frames; i++) {
                re += pcm[i] * Math.cos(2 * Math.PI * k * i / frames);
                im -= pcm[i] * Math.sin(2 * Math.PI * k * i / frames);
            }
            int band = 0;
            while (band < bands.length - 1 && (double) k * player.sampleRate / frames >= 125 << band) {
                band++;
            }
            bands[band] += (float) (Math.hypot(re, im) * 2 / frames);
        }
        return bands;
    }

    /** Answers a load's result through the load callback. */
    static int answerLoad(final int idx, final int code) {
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                ZegoMediaPlayerJniCallback.onLoadResourceCallback(idx, code);
            }
        });
        return code;
    }

    /** Reads a PCM WAV file's format and data chunks; returns the error code, 0 when loaded. */
    static int load(Player player, byte[] wav, long startPosition) {
        int code = parseWav(player, wav);
        if (code == 0) {
            player.position = Math.min(Math.max(startPosition, 0), player.duration);
            player.state = ZegoMediaPlayerState.NO_PLAY.value();
            player.handler.removeCallbacks(player.tick);
        }
        return answerLoad(player.idx, code);
    }

    /**
     * Only uncompressed 16-bit PCM WAV in mono or stereo loads here; anything else gives
     * MediaPlayerFileFormatError. The engine, unlike this stub, also plays compressed audio such
     * as MP3 and video files.
     */
    static int parseWav(Player player, byte[] wav) {
        int formatError = ZegoExpressErrorCode.MediaPlayerFileFormatError;
        if (wav == null || wav.length < 12 || !new String(wav, 0, 4).equals("RIFF") || !new String(wav, 8, 4).equals("WAVE")) {
            return formatError;
        }
        ByteBuffer in = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int format = 0;
        int channels = 0;
        int sampleRate = 0;
        int blockAlign = 0;
        int bits = 0;
        byte[] pcm = null;
        for (int at = 12; at + 8 <= wav.length; ) {
            String id = new String(wav, at, 4);
            int size = in.getInt(at + 4);
            if (size < 0 || at + 8 + size > wav.length) {
                return formatError;
            }
            if (id.equals("fmt ") && size >= 16) {
                format = in.getShort(at + 8);
                channels = in.getShort(at + 10);
                sampleRate = in.getInt(at + 12);
                blockAlign = in.getShort(at + 20);
                bits = in.getShort(at + 22);
            } else if (id.equals("data")) {
                pcm = new byte[size];
                System.arraycopy(wav, at + 8, pcm, 0, size);
            }
            at += 8 + size + (size & 1);
        }
        if (format != 1 || bits != 16 || channels < 1 || channels > 2 || blockAlign != channels * 2
                || sampleRate <= 0 || pcm == null) {
            return formatError;
        }
        player.channels = channels;
        player.sampleRate = sampleRate;
        player.blockAlign = blockAlign;
        player.pcm = pcm;
        player.duration = (long) pcm.length / player.blockAlign * 1000 / player.sampleRate;
        return 0;
    }

    static Player player(int idx) {
        return idx >= 0 && idx < MAX_PLAYERS ? players[idx] : null;
    }

    @Implementation
    protected static int createMediaPlayerJni() {
        for (int i = 0; i < MAX_PLAYERS; i++) {
            if (players[i] == null) {
                players[i] = new Player(i);
                return i;
            }
        }
        return -1;
    }

    @Implementation
    protected static int destroyMediaPlayerJni(int idx) {
        Player player = player(idx);
        if (player != null) {
            player.handler.removeCallbacks(player.tick);
            players[idx] = null;
        }
        return 0;
    }

    @Implementation
    protected static int enableAudioDataJni(boolean enable, int idx) {
        player(idx).audioData = enable;
        return 0;
    }

    @Implementation
    protected static int loadResourceJni(String path, long startPosition, int idx) {
        Player player = player(idx);
        byte[] wav;
        try {
            wav = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return answerLoad(idx, ZegoExpressErrorCode.MediaPlayerFilePathNotExists);
        }
        return load(player, wav, startPosition);
    }

    /** Loads a resource that the copyrighted music stand-in has downloaded. */
    @Implementation
    protected static int loadCopyrightedMusicResourceWithPositionJni(String resourceID, long startPosition, int idx) {
        if (!ShadowZegoCopyrightedMusicJniAPI.cache.contains(resourceID)) {
            return answerLoad(idx, ZegoExpressErrorCode.CopyrightedMusicResourceFileNotExist);
        }
        return load(player(idx), ShadowZegoCopyrightedMusicJniAPI.file(resourceID), startPosition);
    }

    @Implementation
    protected static int loadResourceFromMediaDataJni(byte[] data, long startPosition, int idx) {
        return load(player(idx), data, startPosition);
    }

    @Implementation
    protected static int startJni(int idx) {
        Player player = player(idx);
        if (player.pcm == null || player.state == ZegoMediaPlayerState.PLAYING.value()) {
            return 0;
        }
        if (player.state == ZegoMediaPlayerState.PLAY_ENDED.value()) {
            player.position = 0;
        }
        player.state = ZegoMediaPlayerState.PLAYING.value();
        postState(player, 0);
        player.handler.removeCallbacks(player.tick);
        player.handler.postDelayed(player.tick, TICK_MS);
        return 0;
    }

    @Implementation
    protected static int pauseJni(int idx) {
        Player player = player(idx);
        if (player.state == ZegoMediaPlayerState.PLAYING.value()) {
            player.handler.removeCallbacks(player.tick);
            player.state = ZegoMediaPlayerState.PAUSING.value();
            postState(player, 0);
        }
        return 0;
    }

    @Implementation
    protected static int resumeJni(int idx) {
        Player player = player(idx);
        if (player.state == ZegoMediaPlayerState.PAUSING.value()) {
            player.state = ZegoMediaPlayerState.PLAYING.value();
            postState(player, 0);
            player.handler.postDelayed(player.tick, TICK_MS);
        }
        return 0;
    }

    @Implementation
    protected static int stopJni(int idx) {
        Player player = player(idx);
        player.handler.removeCallbacks(player.tick);
        player.position = 0;
        if (player.state != ZegoMediaPlayerState.NO_PLAY.value()) {
            player.state = ZegoMediaPlayerState.NO_PLAY.value();
            postState(player, 0);
        }
        return 0;
    }

    @Implementation
    protected static int seekToJni(long millisecond, final int idx) {
        Player player = player(idx);
        final int seq = ++nextSeq;
        final int code = millisecond < 0 || millisecond > player.duration ? ZegoExpressErrorCode.MediaPlayerSeekError : 0;
        if (code == 0) {
            player.position = millisecond;
        }
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                ZegoMediaPlayerJniCallback.onSeekToTimeCallback(seq, idx, code);
            }
        });
        return seq;
    }

    @Implementation
    protected static int enableRepeatJni(boolean enable, int idx) {
        player(idx).repeat = enable;
        return 0;
    }

    static int clipVolume(int volume) {
        return Math.max(0, Math.min(200, volume));
    }

    /**
     * Volumes are only stored, clipped to 0..200, and read back. No step scales the PCM frames or
     * the sound level by them, while the engine's volumes change the loudness that is played and
     * published.
     */
    @Implementation
    protected static int setVolumeJni(int volume, int idx) {
        player(idx).playVolume = clipVolume(volume);
        player(idx).publishVolume = clipVolume(volume);
        return 0;
    }

    @Implementation
    protected static int setPlayVolumeJni(int volume, int idx) {
        player(idx).playVolume = clipVolume(volume);
        return 0;
    }

    @Implementation
    protected static int setPublishVolumeJni(int volume, int idx) {
        player(idx).publishVolume = clipVolume(volume);
        return 0;
    }

    @Implementation
    protected static int getPlayVolumeJni(int idx) {
        return player(idx).playVolume;
    }

    @Implementation
    protected static int getPublishVolumeJni(int idx) {
        return player(idx).publishVolume;
    }

    @Implementation
    protected static int setProgressIntervalJni(long interval, int idx) {
        player(idx).progressInterval = interval;
        return 0;
    }

    @Implementation
    protected static int enableSoundLevelMonitorJni(boolean enable, int millisecond, int idx) {
        player(idx).soundLevelInterval = enable ? millisecond : 0;
        return 0;
    }

    @Implementation
    protected static int enableFrequencySpectrumMonitorJni(boolean enable, int millisecond, int idx) {
        player(idx).spectrumInterval = enable ? millisecond : 0;
        return 0;
    }

    @Implementation
    protected static long getTotalDurationJni(int idx) {
        return player(idx).duration;
    }

    @Implementation
    protected static long getCurrentProgressJni(int idx) {
        return player(idx).position;
    }

    @Implementation
    protected static int getCurrentStateJni(int idx) {
        return player(idx).state;
    }

    /** A WAV resource holds one audio track. */
    @Implementation
    protected static int getAudioTrackCountJni(int idx) {
        return player(idx).pcm != null ? 1 : 0;
    }

    /** An audio-only resource has no picture to take. */
    @Implementation
    protected static int takeSnapshotJni(final int idx) {
        ShadowZegoExpressEngineJniAPI.answer(new Runnable() {
            @Override
            public void run() {
                ZegoMediaPlayerJniCallback.onTakeSnapshotResult(idx, ZegoExpressErrorCode.MediaPlayerTakeSnapshotTimingError, null);
            }
        });
        return 0;
    }
}
