/*
 * A watermark image URL, empty by default, and its layout Rect, which starts null.
 */
package im.zego.zegoexpress.entity;

import android.graphics.Rect;

public class ZegoWatermark {
    public String imageURL = "";
    public Rect layout;
}
