/*
 * Single-method callback receiving an error code and an int connect cost.
 */
package im.zego.zegoexpress.callback;

public interface IZegoTestNetworkConnectivityCallback {
    void onTestNetworkConnectivityResult(int errorCode, int connectCost);
}
