/*
 * Log size defaults to 5 * 1024 * 1024 = 5,242,880, and the log path starts empty.
 */
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath = "";
    public long logSize = 5 * 1024 * 1024;
}
