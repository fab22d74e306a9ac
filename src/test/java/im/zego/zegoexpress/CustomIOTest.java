/*
 * Drives the engine's custom video capture, render and processing paths, and its custom audio
 * capture, render, processing, mixing, observing and recording paths, checking the order and
 * content of the callbacks. Each test registers anonymous handlers that append short strings to
 * events. It then calls the engine, drains the main looper with idle and compares the list with an
 * exact expected sequence. Audio frames are built with pcm and read back with sample, both as
 * 16-bit little-endian values, so a one-sample frame is two bytes long. Results reported through
 * the api-called callback are read with code from the base class.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.*;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAudioMixingData;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 11 to 18: custom video and audio I/O, audio data, processing, mixing and recording. */
public class CustomIOTest extends EngineTestBase {

    /**
     * Handlers append here. JUnit makes a new test instance for each test, so the list starts
     * empty every time.
     */
    final List<String> events = new ArrayList<>();

    /**
     * Packs the samples as 16-bit little-endian values into a direct buffer of samples.length * 2
     * bytes. For example, pcm(100, -200) yields four bytes that sample reads back as 100 and -200.
     */
    static ByteBuffer pcm(short... samples) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short sample : samples) {
            buffer.putShort(sample);
        }
        // flip sets the limit to the bytes written and moves the position back to zero, so readers
        // start at the first sample. Absolute reads such as sample work either way.
        buffer.flip();
        return buffer;
    }

    static short sample(ByteBuffer data, int index) {
        // order changes the buffer's own byte order, so a handler that later calls putShort on the
        // same buffer also writes little-endian. Index 1 reads bytes 2 and 3.
        return data.order(ByteOrder.LITTLE_ENDIAN).getShort(index * 2);
    }

    @Test
    public void customVideoCaptureAndRender() {
        engine.setCustomVideoCaptureHandler(new IZegoCustomVideoCaptureHandler() {
            @Override
            public void onStart(ZegoPublishChannel channel) {
                events.add("start " + channel);
            }

            @Override
            public void onStop(ZegoPublishChannel channel) {
                events.add("stop " + channel);
            }
        });
        engine.setCustomVideoRenderHandler(new IZegoCustomVideoRenderHandler() {
            @Override
            public void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param,
                    ZegoVideoFlipMode flipMode, ZegoPublishChannel channel) {
                events.add("captured " + data[0].get(0) + " " + dataLength[0] + " " + param.format + " " + param.width
                        + "x" + param.height + " " + param.strides[0] + " " + flipMode + " " + channel);
            }

            @Override
            public void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, String streamID) {
                events.add("remote " + data[0].get(0) + " " + streamID);
            }
        });
        engine.enableCustomVideoCapture(true, new ZegoCustomVideoCaptureConfig());
        engine.enableCustomVideoRender(true, new ZegoCustomVideoRenderConfig());
        // The capture surface texture exists as soon as custom capture is enabled, before any
        // stream starts.
        assertNotNull(engine.getCustomVideoCaptureSurfaceTexture());
        // The flip mode set here is the one onCapturedVideoFrameRawData reports, which is why X
        // appears in the expected event.
        engine.setCustomVideoCaptureFlipMode(ZegoVideoFlipMode.X);
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPreview();
        engine.startPublishingStream("s1");
        engine.startPlayingStream("s1");
        // Drains the main looper before any frame is sent. The expected list has 'start MAIN'
        // first and only once, although both preview and publishing were started.
        idle();

        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        param.format = ZegoVideoFrameFormat.NV21;
        param.width = 4;
        param.height = 2;
        // A 4x2 NV21 frame has 8 luma bytes and 4 interleaved chroma bytes, 12 in all, with a
        // 4-byte luma row. Only byte 0 is marked, so that both render callbacks can be recognised
        // by its value 7.
        param.strides[0] = 4;
        ByteBuffer frame = ByteBuffer.allocateDirect(12);
        frame.put(0, (byte) 7);
        // The frame comes back twice: as the captured frame on MAIN and, because this client also
        // plays stream s1, as the remote frame of s1.
        engine.sendCustomVideoCaptureRawData(frame, 12, param, 0);
        // A texture frame yields no raw-data callback: the expected list holds one captured and
        // one remote event, both from the raw frame.
        engine.sendCustomVideoCaptureTextureData(1, 4, 2, 0);

        // onStop fires only after both preview and publishing have ended, so 'stop MAIN' comes
        // last; see onStopOnlyWhenPreviewAndPublishingHaveBothEnded.
        engine.stopPreview();
        idle();
        engine.stopPublishingStream();
        idle();
        assertEquals(List.of("start MAIN", "captured 7 12 NV21 4x2 4 X MAIN", "remote 7 s1", "stop MAIN"), events);
        // Sends that succeed leave no api-called report at all. Refused sends do report their
        // error code, as sendsAreRefusedWhereTheFeatureIsNotEnabled shows.
        assertTrue(reports.stream().noneMatch(r -> r.startsWith("sendCustomVideoCapture")));
    }

    @Test
    public void customVideoProcessing() {
        engine.setCustomVideoProcessHandler(new IZegoCustomVideoProcessHandler() {
            @Override
            public void onStart(ZegoPublishChannel channel) {
                events.add("start " + channel);
            }

            @Override
            public void onStop(ZegoPublishChannel channel) {
                events.add("stop " + channel);
            }
        });
        // Processing is enabled on AUX with a null config, which reports 0. Every later call in
        // this test also names AUX, and the start and stop events report AUX.
        engine.enableCustomVideoProcessing(true, null, ZegoPublishChannel.AUX);
        assertEquals(0, code("enableCustomVideoProcessing"));
        engine.startPreview(null, ZegoPublishChannel.AUX);
        idle();
        // The output surface texture is requested with a size only after preview on AUX is running
        // and the looper has been drained.
        assertNotNull(engine.getCustomVideoProcessOutputSurfaceTexture(320, 240, ZegoPublishChannel.AUX));
        engine.sendCustomVideoProcessedTextureData(1, 320, 240, 0, ZegoPublishChannel.AUX);
        engine.stopPreview(ZegoPublishChannel.AUX);
        idle();
        assertEquals(List.of("start AUX", "stop AUX"), events);
        assertTrue(reports.stream().noneMatch(r -> r.startsWith("sendCustomVideoProcessedTextureData")));
    }

    @Test
    public void onStopOnlyWhenPreviewAndPublishingHaveBothEnded() {
        engine.setCustomVideoCaptureHandler(new IZegoCustomVideoCaptureHandler() {
            @Override
            public void onStop(ZegoPublishChannel channel) {
                events.add("stop");
            }
        });
        engine.enableCustomVideoCapture(true, null);
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPublishingStream("s1");
        engine.startPreview();
        // Preview is still running, so ending the publish raises no onStop.
        engine.stopPublishingStream();
        idle();
        assertTrue(events.isEmpty());
        // onStop fires exactly once, and only when the second of the two users of the capture
        // stops.
        engine.stopPreview();
        idle();
        assertEquals(List.of("stop"), events);
    }

    @Test
    public void sendsAreRefusedWhereTheFeatureIsNotEnabled() {
        // Without enableCustomVideoCapture, both raw and encoded capture sends are refused with
        // the same code.
        engine.sendCustomVideoCaptureRawData(ByteBuffer.allocateDirect(4), 4, new ZegoVideoFrameParam(), 0);
        assertEquals(ZegoExpressErrorCode.CustomVideoIONoCustomVideoCapture, code("sendCustomVideoCaptureRawData"));
        engine.sendCustomVideoCaptureEncodedData(ByteBuffer.allocateDirect(4), 4,
                new im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam(), 0);
        assertEquals(ZegoExpressErrorCode.CustomVideoIONoCustomVideoCapture, code("sendCustomVideoCaptureEncodedData"));
        // This overload takes no channel argument. It is refused because custom processing was
        // never enabled.
        engine.sendCustomVideoProcessedTextureData(1, 2, 2, 0);
        assertEquals(ZegoExpressErrorCode.CustomVideoIONoCustomVideoProcessing, code("sendCustomVideoProcessedTextureData"));
        engine.sendCustomAudioCapturePCMData(pcm((short) 1), 2, null);
        assertEquals(ZegoExpressErrorCode.CustomAudioIOCapturerNotCreated, code("sendCustomAudioCapturePCMData"));
        engine.sendCustomAudioCaptureAACData(pcm((short) 1), 2, 0, 0, null);
        assertEquals(ZegoExpressErrorCode.CustomAudioIOCapturerNotCreated, code("sendCustomAudioCaptureAACData"));
        // Before enableCustomAudioIO, each audio send is refused with the capturer code and the
        // fetch with the renderer code.
        engine.fetchCustomAudioRenderPCMData(ByteBuffer.allocateDirect(2), 2, null);
        assertEquals(ZegoExpressErrorCode.CustomAudioIORendererNotCreated, code("fetchCustomAudioRenderPCMData"));

        ZegoCustomAudioConfig mediaPlayerSource = new ZegoCustomAudioConfig();
        // With a media-player audio source, PCM sends are still refused with the capturer code.
        mediaPlayerSource.sourceType = ZegoAudioSourceType.MEDIA_PLAYER;
        engine.enableCustomAudioIO(true, mediaPlayerSource);
        engine.sendCustomAudioCapturePCMData(pcm((short) 1), 2, null);
        assertEquals(ZegoExpressErrorCode.CustomAudioIOCapturerNotCreated, code("sendCustomAudioCapturePCMData"));
    }

    @Test
    public void customAudioIOWithTheDefaultConfig() {
        // A null config is accepted and reports 0.
        engine.enableCustomAudioIO(true, null);
        assertEquals(0, code("enableCustomAudioIO"));
        engine.sendCustomAudioCapturePCMData(pcm((short) 100, (short) -200), 4, null);
        // This overload has one more trailing argument than the one in the refusal test. The
        // sample it carries does not show up in the rendered buffer below.
        engine.sendCustomAudioCaptureAACData(pcm((short) 1), 2, 0, 0, null, null);
        ByteBuffer render = ByteBuffer.allocateDirect(6);
        // AUX gets its own custom audio IO. Its sample 7 does not appear in the render buffer,
        // which holds only the MAIN samples.
        engine.enableCustomAudioIO(true, null, ZegoPublishChannel.AUX);
        engine.sendCustomAudioCapturePCMData(pcm((short) 7), 2, null, ZegoPublishChannel.AUX);
        // Asking for 6 bytes when 4 were sent gives 100 and -200 followed by a zero sample. A
        // short supply is padded with silence, and the fetch is not reported as failed.
        engine.fetchCustomAudioRenderPCMData(render, 6, new ZegoAudioFrameParam());
        assertEquals(100, sample(render, 0));
        assertEquals(-200, sample(render, 1));
        assertEquals(0, sample(render, 2));
        assertTrue(reports.stream().noneMatch(r -> r.startsWith("sendCustomAudio") || r.startsWith("fetch")));
    }

    /**
     * The observer bitmask selects callbacks as the events show: 1 gives captured, 2 playback, 4
     * mixed and 8 player. A later startAudioDataObserver replaces the mask rather than adding to
     * it.
     */
    @Test
    public void audioDataObserverMaskProcessingAndMixing() {
        engine.setAudioDataHandler(new IZegoAudioDataHandler() {
            @Override
            public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                events.add("captured " + sample(data, 0) + " " + param.sampleRate.value() + " " + param.channel);
            }

            @Override
            public void onPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                events.add("playback " + sample(data, 0));
            }

            @Override
            public void onMixedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                events.add("mixed " + sample(data, 0));
            }

            @Override
            public void onPlayerAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID) {
                events.add("player " + sample(data, 0) + " " + streamID);
            }
        });
        engine.setCustomAudioProcessHandler(new IZegoCustomAudioProcessHandler() {
            @Override
            public void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
                events.add("process " + sample(data, 0));
            }

            @Override
            public void onProcessCapturedAudioDataAfterHeadphoneMonitor(ByteBuffer data, int dataLength, ZegoAudioFrameParam param,
                    double timestamp) {
                events.add("after monitor " + sample(data, 0));
                // Writes the sample back plus one. sample has just set the buffer to
                // little-endian, so putShort stores 11 where 10 was, and the captured observer
                // then sees 11.
                data.putShort(0, (short) (sample(data, 0) + 1));
            }

            @Override
            public void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID,
                    double timestamp) {
                events.add("remote " + sample(data, 0) + " " + streamID);
                // Adds 3 to the remote stream's copy, so the player observer sees 11 + 3 = 14,
                // while rendering keeps 13.
                data.putShort(0, (short) (sample(data, 0) + 3));
            }

            @Override
            public void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
                events.add("playback process " + sample(data, 0));
                // Adds 2 to the playback audio, 11 + 2 = 13. Both the playback observer and
                // fetchCustomAudioRenderPCMData then see 13.
                data.putShort(0, (short) (sample(data, 0) + 2));
            }
        });
        engine.setAudioMixingHandler(new IZegoAudioMixingHandler() {
            @Override
            public ZegoAudioMixingData onAudioMixingCopyData(int expectedDataLength) {
                // expectedDataLength equals the length of the 2-byte frame being sent, as the
                // 'copy 2' event shows.
                events.add("copy " + expectedDataLength);
                ZegoAudioMixingData mixing = new ZegoAudioMixingData();
                // The mixed-in sample 5 is added to the sent sample, so playback and the player
                // observer see 10 + 5 = 15.
                mixing.audioData = pcm((short) 5);
                mixing.audioDataLength = 2;
                return mixing;
            }
        });
        engine.enableCustomAudioIO(true, null);
        engine.loginRoom("r1", new ZegoUser("u1"));
        engine.startPublishingStream("s1");
        engine.startPlayingStream("s1");

        // Mask 1|4 yields only the captured and mixed callbacks. Playback and player stay silent
        // even though s1 is being played.
        engine.startAudioDataObserver(1 | 4, null);
        engine.sendCustomAudioCapturePCMData(pcm((short) 10), 2, null);
        // The list is checked without idle, so these callbacks ran inside the send call itself.
        assertEquals(List.of("captured 10 16000 MONO", "mixed 10"), events);
        events.clear();

        engine.enableCustomAudioCaptureProcessing(true, null);
        engine.enableAudioMixing(true);
        // The new mask 2|8 drops the captured and mixed callbacks. Processing runs first and sees
        // the unmixed 10, and mixing then adds 5.
        engine.startAudioDataObserver(2 | 8, null);
        engine.sendCustomAudioCapturePCMData(pcm((short) 10), 2, null);
        assertEquals(List.of("process 10", "copy 2", "playback 15", "player 15 s1"), events);
        events.clear();

        // Stopping the observer silences only its own callbacks. The process handler and mixing
        // still run on each send.
        engine.stopAudioDataObserver();
        engine.sendCustomAudioCapturePCMData(pcm((short) 10), 2, null);
        assertEquals(List.of("process 10", "copy 2"), events);
        events.clear();

        engine.enableCustomAudioCaptureProcessing(false, null);
        engine.enableAudioMixing(false);
        // After-monitor processing replaces the plain capture processing disabled above, and its
        // output is what the captured observer sees.
        engine.enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(true, null);
        engine.enableCustomAudioRemoteProcessing(true, null);
        engine.enableCustomAudioPlaybackProcessing(true, null);
        engine.startAudioDataObserver(1 | 2 | 8, null);
        engine.sendCustomAudioCapturePCMData(pcm((short) 10), 2, null);
        // Trace: after-monitor processing turns 10 into 11, and playback processing turns 11 into
        // 13. Remote processing starts again from 11, not from 13, and yields 14 for the player
        // observer.
        assertEquals(List.of("after monitor 10", "captured 11 16000 MONO", "playback process 11", "playback 13", "remote 11 s1",
                "player 14 s1"), events);
        ByteBuffer render = ByteBuffer.allocateDirect(2);
        engine.fetchCustomAudioRenderPCMData(render, 2, null);
        // The render buffer carries the playback-processed 13, not the remote-processed 14.
        assertEquals(13, sample(render, 0));
        events.clear();

        engine.enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(false, null);
        engine.enableCustomAudioRemoteProcessing(false, null);
        engine.enableCustomAudioPlaybackProcessing(false, null);
        engine.sendCustomAudioCapturePCMData(pcm((short) 10), 2, null);
        // With every processing hook off, the sample passes through unchanged as 10. The 1|2|8
        // mask set above still applies.
        assertEquals(List.of("captured 10 16000 MONO", "playback 10", "player 10 s1"), events);
    }

    @Test
    public void dataRecording() {
        final List<String> states = new ArrayList<>();
        engine.setDataRecordEventHandler(new IZegoDataRecordEventHandler() {
            @Override
            public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoDataRecordConfig config,
                    ZegoPublishChannel channel) {
                states.add(state + " " + errorCode + " " + config.filePath + " " + config.recordType + " " + channel);
            }
        });
        ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        config.filePath = "/sdcard/record.mp4";
        // A null record type is filled in on the caller's own config object, as the DEFAULT check
        // right after start shows.
        config.recordType = null;
        engine.startRecordingCapturedData(config, ZegoPublishChannel.AUX);
        assertEquals(ZegoDataRecordType.DEFAULT, config.recordType);
        assertEquals(0, code("startRecordingCapturedData"));
        engine.stopRecordingCapturedData(ZegoPublishChannel.AUX);
        assertEquals(0, code("stopRecordingCapturedData"));
        // By this point both state updates have arrived, RECORDING on start and SUCCESS on stop,
        // each with code 0 and the AUX channel.
        idle();
        assertEquals(List.of("RECORDING 0 /sdcard/record.mp4 DEFAULT AUX", "SUCCESS 0 /sdcard/record.mp4 DEFAULT AUX"), states);

        // A null config is refused with the file-suffix code, the same code as the .mov path
        // below.
        engine.startRecordingCapturedData(null, null);
        assertEquals(ZegoExpressErrorCode.RecorderFileSuffixNameFormatNotSupport, code("startRecordingCapturedData"));
        config.filePath = "/sdcard/record.mov";
        engine.startRecordingCapturedData(config, null);
        assertEquals(ZegoExpressErrorCode.RecorderFileSuffixNameFormatNotSupport, code("startRecordingCapturedData"));
        // A .aac path is accepted, and a null channel is taken without error.
        config.filePath = "/sdcard/record.aac";
        engine.startRecordingCapturedData(config, null);
        assertEquals(0, code("startRecordingCapturedData"));
    }
}
