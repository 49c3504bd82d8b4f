/*
 * Rebuilds a BDLocation from the extras of each "sendloctoservice" broadcast and stores it as the
 * service's current location.
 */
package com.zentera.findcar.mainpage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;

/**
 * Takes the phone's location that the main page sends ("sendloctoservice" with latitude,
 * longitude, altitude and radius); the service records and reports with the latest one.
 */
class LocationReceiver extends BroadcastReceiver {

    final StateService service;

    LocationReceiver(StateService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new object is made for each broadcast, so the service's field is replaced whole rather
        // than edited in place.
        BDLocation location = new BDLocation();
        // Missing extras default to 0, so a broadcast without coordinates gives latitude 0 and
        // longitude 0.
        location.setLatitude(intent.getDoubleExtra("latitude", 0));
        location.setLongitude(intent.getDoubleExtra("longitude", 0));
        location.setAltitude(intent.getDoubleExtra("altitude", 0));
        // Read as a float to match how MainPageHelper puts the radius.
        location.setRadius(intent.getFloatExtra("radius", 0));
        service.location = location;
    }
}
