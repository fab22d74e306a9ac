/*
 * Wraps a view typed as Object, with ASPECT_FIT and background color 0 as defaults; only the view
 * is set by the constructor.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FIT;
    public int backgroundColor = 0;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
