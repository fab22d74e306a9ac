/*
 * A region-of-interest rectangle with a strength; every field starts at 0.
 */
package im.zego.zegoexpress.entity;

public class ZegoRoiRect {
    public int x = 0;
    public int y = 0;
    public int width = 0;
    public int height = 0;
    public int strength = 0;
}
