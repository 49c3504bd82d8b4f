/*
 * Forwards scan results from Android 5.0 on to StateService.handleScanResult as RSSI plus raw
 * advertisement bytes, the same shape the older callback passes.
 */
package com.zentera.findcar.mainpage.service;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

/**
 * The scan callback from Android 5.0: each advertisement goes to the service.
 */
class ScanCallbackImpl extends ScanCallback {

    final StateService service;

    ScanCallbackImpl(StateService service) {
        this.service = service;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        ScanRecord record = result.getScanRecord();
        // Results without a scan record are dropped, since there are no bytes to pass on.
        if (record != null) {
            service.handleScanResult(result.getRssi(), record.getBytes());
        }
    }
}
