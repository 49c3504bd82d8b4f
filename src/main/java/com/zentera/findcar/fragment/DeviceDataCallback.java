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
        com.a.b.j gson = new com.a.b.j();
        DeviceDataItem item = (DeviceDataItem) gson.a(type, DeviceDataItem.class);
        fragment.showDeviceData(item);
    }
}
