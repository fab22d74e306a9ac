/*
 * File path defaults to an empty string, and record type defaults to DEFAULT, which is code 0.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoDataRecordType;

public class ZegoDataRecordConfig {
    public String filePath = "";
    public ZegoDataRecordType recordType = ZegoDataRecordType.DEFAULT;
}
