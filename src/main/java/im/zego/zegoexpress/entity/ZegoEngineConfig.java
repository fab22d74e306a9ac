/*
 * Starts with a fresh log config, an empty mutable advanced-config map and an empty library path.
 */
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public ZegoLogConfig logConfig = new ZegoLogConfig();
    public HashMap<String, String> advancedConfig = new HashMap<String, String>();
    public String soFullPath = "";
}
