/*
 * Defaults are app ID 0, an empty appSign and the DEFAULT scenario; the Android Application field
 * stays null until assigned.
 */
package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID = 0;
    public String appSign = "";
    public ZegoScenario scenario = ZegoScenario.DEFAULT;
    public Application application;
}
