/*
 * Drives the main page's Bluetooth binding and map marks through MainActivity's bluetoothAdapter
 * and baiduMap fields. Construction starts location fixes and StateService. scanDevice registers
 * this object as the LE scan callback, and onLeScan ends the scan on the first close tag, stores
 * it and shows the success dialog. startTracking reads the stored car place and must run before
 * trackTo, which removes the mark it added. release stops location fixes, and close stops the
 * service.
 */
package com.zentera.findcar.mainpage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.R;
import com.zentera.findcar.data.ScanResult;
import com.zentera.findcar.mainpage.service.StateService;
import com.zentera.findcar.model.LocationInfo;
import com.zentera.findcar.model.UserSession;
import com.zentera.findcar.util.PrefsHelper;

/**
 * The main page's device and map work, made once Bluetooth is on. It starts the phone's location
 * and the state service (from the last recorded state, "getoff" before any), binds the tag found
 * within 30 cm (scanDevice), and shows the car and the phone on the map.
 */
class BluetoothController implements BluetoothAdapter.LeScanCallback {

    /**
     * The bind dialog asks for the tag within 30 cm of the phone.
     */
    static final double BIND_DISTANCE = 0.3;

    final MainActivity activity;
    /**
     * Where the car was last recorded; read by startTracking.
     */
    BDLocation location;
    /**
     * Set by startTracking and removed by trackTo; null until startTracking has run.
     */
    private Overlay carMarker;

    BluetoothController(MainActivity activity) {
        this.activity = activity;
        MainPageHelper.startLocation(activity);
        Intent intent = new Intent(activity, StateService.class);
        // The state is read at each construction, so a state committed by MainPageHelper.save
        // before this point is the one the service gets.
        intent.putExtra("laststate",
                PrefsHelper.getInstance(activity).getString("laststate", "getoff"));
        activity.startService(intent);
    }

    void scanDevice() {
        // Uses the pre-5.0 LE scan API with this object as callback; the scan runs until
        // stopLeScan gets this same callback object.
        activity.bluetoothAdapter.startLeScan(this);
    }

    /**
     * The first tag within 30 cm is bound: it becomes the session's (and the saved login's)
     * device.
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        ScanResult result = new ScanResult(rssi, scanRecord);
        // Skips advertisements with no device id and any farther than BIND_DISTANCE. For example,
        // a distance of 0.5 is rejected and 0.2 is bound.
        if (result.deviceId.isEmpty() || result.distance > BIND_DISTANCE) {
            return;
        }
        // The scan is stopped first, so it ends as soon as a tag is chosen.
        stopScan();
        UserSession.getInstance().setUmm(result.deviceId);
        // commit writes synchronously, so the new umm is saved before the success dialog appears.
        PrefsHelper.getInstance(activity).edit().putString("loginumm", result.deviceId).commit();
        // Hides the progress that BindNowListener showed.
        DialogHelper.getInstance().hideProgress();
        activity.showBindSuccess();
    }

    /**
     * Marks the car where it was last recorded and brings it into view.
     */
    void startTracking() {
        SharedPreferences prefs = PrefsHelper.getInstance(activity);
        location = new BDLocation();
        // With no saved place both values default to "0", so the mark lands at latitude 0 and
        // longitude 0.
        location.setLatitude(Double.parseDouble(prefs.getString("lastlatitude", "0")));
        location.setLongitude(Double.parseDouble(prefs.getString("lastlongitude", "0")));
        LatLng car = new LatLng(location.getLatitude(), location.getLongitude());
        // The overlay is kept so trackTo can remove it. A second call adds another mark and keeps
        // only the newest handle.
        carMarker = activity.baiduMap.addOverlay(new MarkerOptions().position(car)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.gougou_mainpage_bounddev)));
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(car));
    }

    /**
     * Ends the tracking: the car's mark goes and the map follows to the position given.
     */
    void trackTo(double latitude, double longitude) {
        // Requires startTracking to have run, since carMarker is set only there.
        carMarker.remove();
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng(latitude, longitude)));
    }

    /**
     * Keeps the phone's fixes coming and centres the map on the last one, if there is one.
     */
    void locateSelf() {
        // Starts the location client again each time; the fix read next is the last one received,
        // which may predate this call.
        MainPageHelper.startLocation(activity);
        LocationInfo loc = MainPageHelper.getLocation();
        if (loc == null) {
            return;
        }
        // LocationInfo keeps its coordinates as text, so they are parsed back to doubles here.
        LatLng me = new LatLng(Double.parseDouble(loc.getLatitude()),
                Double.parseDouble(loc.getLongitude()));
        // Sets the phone's position on the map before moving the view to it.
        activity.baiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(me.latitude).longitude(me.longitude).build());
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(me));
    }

    void stopScan() {
        activity.bluetoothAdapter.stopLeScan(this);
    }

    void release() {
        // Stops fixes only; the state service keeps running until close.
        MainPageHelper.stopLocation();
    }

    void close() {
        activity.stopService(new Intent(activity, StateService.class));
    }
}
