/*
 * Single-method callback with no arguments, so a lambda can implement it.
 */
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
