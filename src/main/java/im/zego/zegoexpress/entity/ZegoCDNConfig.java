/*
 * URL and auth parameter strings, both defaulting to empty rather than null.
 */
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
    public String url = "";
    public String authParam = "";
}
