/*
 * Forwards each LE scan result's signal strength and raw advertisement bytes to
 * StateService.handleScanResult; the device object is not used.
 */
package com.zentera.findcar.mainpage.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * The scan callback below Android 5.0: each advertisement goes to the service.
 */
class LeScanCallbackImpl implements BluetoothAdapter.LeScanCallback {

    final StateService service;

    LeScanCallbackImpl(StateService service) {
        this.service = service;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        service.handleScanResult(rssi, scanRecord);
    }
}
