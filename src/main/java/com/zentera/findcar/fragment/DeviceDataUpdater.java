/*
 * Copies one DeviceDataItem into the fragment's battery, distance and info summaries, running on
 * the thread of the fragment's Handler.
 */
package com.zentera.findcar.fragment;

import com.zentera.findcar.item.DeviceDataItem;

class DeviceDataUpdater implements Runnable {
    final PersonCenterFragment fragment;
    final DeviceDataItem item;

    DeviceDataUpdater(PersonCenterFragment fragment, DeviceDataItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        fragment.batteryPreference.setSummary(item.power + "%");
        fragment.distancePreference.setSummary(item.distance + "m");
        // Doubles print through concatenation, e.g. temperature 23.5, humidity 6.5 and pressure
        // 1013.2 give 车内温度:23.5℃ 湿度:6.5% 气压:1013.2hPa.
        fragment.infoPreference.setSummary("车内温度:" + item.temperature + "℃ 湿度:" + item.humidity + "% 气压:" + item.pressure + "hPa");
    }
}
