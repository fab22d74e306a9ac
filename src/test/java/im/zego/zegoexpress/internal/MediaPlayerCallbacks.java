package im.zego.zegoexpress.internal;

import java.nio.ByteBuffer;

/** Lets tests call the package-private media player JNI callback as native code does. */
public class MediaPlayerCallbacks {

    public static void videoFrame(int idx, ByteBuffer[] buffer, int[] dataLength, int[] strides, int format, int width,
            int height, int rotation, String extraInfo) {
        // Arguments pass through unchanged, in the callback's own order.
        ZegoMediaPlayerJniCallback.onMediaPlayerVideoHandlerCallback(idx, buffer, dataLength, strides, format, width,
                height, rotation, extraInfo);
    }
}
