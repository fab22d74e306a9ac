/*
 * Song ID defaults to an empty string and mode to the int 0.
 */
package im.zego.zegoexpress.entity;

public class ZegoCopyrightedMusicRequestConfig {
    public String songID = "";
    public int mode = 0;
}
