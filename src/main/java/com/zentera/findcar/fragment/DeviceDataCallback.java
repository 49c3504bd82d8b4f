/*
 * Receives callbacks from the bound service. Each JSON message becomes a DeviceDataItem through
 * Gson and is passed to the fragment, while progress and completion events are ignored.
 */
package com.zentera.findcar.fragment;

import com.zentera.findcar.IMyAidlCallbackStub;
import com.zentera.findcar.item.DeviceDataItem;

class DeviceDataCallback extends IMyAidlCallbackStub {
    final PersonCenterFragment fragment;

    DeviceDataCallback(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int now) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onMessage(String json) {
        // A null JSON string makes Gson return null, which showDeviceData then skips.
        fragment.showDeviceData(new com.google.gson.Gson().fromJson(json, DeviceDataItem.class));
    }
}
