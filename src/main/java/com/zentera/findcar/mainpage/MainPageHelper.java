/*
 * Holds static state shared across the main page: one LocationClient built on the first
 * startLocation and reused, the latest fix, and an Editor on the app preferences. Fixes arrive on
 * a listener instance that stores each one and rebroadcasts it within the app's own package.
 * attach must run before record or save, since both use the editor it creates. record only stages
 * values, and nothing is written until save commits them.
 */
package com.zentera.findcar.mainpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zentera.findcar.model.LocationInfo;
import com.zentera.findcar.util.PrefsHelper;

/**
 * The main page's shared parts. The phone's location: fixes in Baidu coordinates while started,
 * the last kept for getLocation and each sent on to StateService ("sendloctoservice"). The last
 * record of the car, in PrefsHelper's file: attach, record, then save writes its state
 * ("laststate", which StateService starts from) and the rest under "last" + name
 * (lastlatitude and lastlongitude are where the car is, which CarInfoCallback also sets).
 */
public class MainPageHelper implements BDLocationListener {

    /**
     * Holds the application context, so the static field does not hold an activity.
     */
    private static Context context;
    /**
     * A new editor is created on each attach. Values recorded but not saved on the previous editor
     * can no longer be committed from here.
     */
    private static SharedPreferences.Editor editor;
    private static LocationClient locationClient;
    /**
     * null until the first fix arrives.
     */
    private static LocationInfo location;

    public static void attach(Context context) {
        MainPageHelper.context = context.getApplicationContext();
        editor = PrefsHelper.getInstance(context).edit();
    }

    public static void record(String state, String longitude, String latitude, String radius,
            String uploaded, String timestamp, String altitude, String major, String minor,
            String rssi) {
        // All ten values are staged under "last" plus their name; nothing reaches the file until
        // save.
        editor.putString("laststate", state).putString("lastlongitude", longitude)
                .putString("lastlatitude", latitude).putString("lastradius", radius)
                .putString("lastuploaded", uploaded).putString("lasttimestamp", timestamp)
                .putString("lastaltitude", altitude).putString("lastmajor", major)
                .putString("lastminor", minor).putString("lastrssi", rssi);
    }

    public static void save() {
        // commit writes synchronously and returns once the file is updated.
        editor.commit();
    }

    public static void startLocation(Context context) {
        attach(context);
        // The client and its listener are made only once. Later calls only attach again and
        // restart, so the options set here hold for the process.
        if (locationClient == null) {
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            // Asks for a fix every 1000 ms, that is about one per second while started.
            option.setScanSpan(1000);
            locationClient = new LocationClient(MainPageHelper.context);
            locationClient.setLocOption(option);
            // A fresh instance serves only as the listener; all the state it touches is static.
            locationClient.registerLocationListener(new MainPageHelper());
        }
        locationClient.start();
    }

    /**
     * The last fix, kept after stopLocation; null before the first.
     */
    public static LocationInfo getLocation() {
        return location;
    }

    public static void stopLocation() {
        if (locationClient != null) {
            // The client is kept so startLocation can restart it, and the last fix stays readable.
            locationClient.stop();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation fix) {
        // Coordinates are kept as text, so 39.9 becomes "39.9"; BluetoothController.locateSelf
        // parses them back.
        location = new LocationInfo("" + fix.getLatitude(), "" + fix.getLongitude());
        Intent intent = new Intent("sendloctoservice");
        // Limits the broadcast to this app's package, where LocationReceiver picks it up.
        intent.setPackage(context.getPackageName());
        intent.putExtra("latitude", fix.getLatitude());
        intent.putExtra("longitude", fix.getLongitude());
        intent.putExtra("altitude", fix.getAltitude());
        // The radius goes as a float, which LocationReceiver reads with getFloatExtra; the other
        // values are doubles.
        intent.putExtra("radius", fix.getRadius());
        context.sendBroadcast(intent);
    }
}
