/*
 * Abstract handler whose single empty hook reports an error code, function name and info.
 */
package im.zego.zegoexpress.callback;

public abstract class IZegoEventHandler {
    public void onDebugError(int errorCode, String funcName, String info) {
    }
}
