/*
 * Single-method callback receiving an error code and a JSONObject of extended data.
 */
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoMixerStartCallback {
    void onMixerStartResult(int errorCode, JSONObject extendedData);
}
