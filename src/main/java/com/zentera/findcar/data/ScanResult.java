/*
 * Turns one raw scan record into the fields StateService uses, parsing it through DeviceDataItem
 * and stamping it with the time it was built.
 */
package com.zentera.findcar.data;

import com.zentera.findcar.item.DeviceDataItem;

/**
 * One advertisement heard by StateService, read the way DeviceDataItem reads the GO1 tag's: the
 * umm (bytes 9-28) is the deviceId, major and minor are bytes 25-26 and 27-28, and the distance
 * comes from rssi against the reference byte 29. An advertisement that is no tag's (shorter than
 * 60 bytes, or its checksum fails) has the deviceId "", which is no session's.
 */
public class ScanResult {
    public int rssi;
    public int major;
    public int minor;
    public long timestamp;
    public String deviceId = "";
    public double distance;

    public ScanResult(int rssi, byte[] scanRecord) {
        DeviceDataItem item = new DeviceDataItem(rssi, scanRecord);
        this.rssi = rssi;
        this.timestamp = System.currentTimeMillis();
        this.distance = item.distance;
        // Only a record with a umm and a matching checksum fills deviceId, major and minor.
        // Otherwise they stay "" and 0, while rssi, timestamp and distance are still set.
        if (item.umm != null && item.verifyChecksum(scanRecord)) {
            deviceId = item.umm;
            // Big-endian: bytes 0x01 and 0x02 give 258.
            major = (scanRecord[25] & 0xff) << 8 | (scanRecord[26] & 0xff);
            minor = (scanRecord[27] & 0xff) << 8 | (scanRecord[28] & 0xff);
        }
    }
}
