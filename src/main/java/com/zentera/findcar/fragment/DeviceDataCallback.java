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
    public void onMessage(String type) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        DeviceDataItem item = (DeviceDataItem) gson.fromJson(type, DeviceDataItem.class);
        fragment.showDeviceData(item);
    }
}
