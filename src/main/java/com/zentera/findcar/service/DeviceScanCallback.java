/*
 * Passes each scan hit to MyService.handleScanResult as its RSSI and raw advertisement bytes; a
 * hit with no scan record is dropped here.
 */
package com.zentera.findcar.service;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

class DeviceScanCallback extends ScanCallback {
    final MyService service;

    DeviceScanCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (record != null) {
            service.handleScanResult(result.getRssi(), record.getBytes());
        }
    }
}
