/*
 * onCreate starts phone fixes and onStartCommand an unfiltered Bluetooth LE scan;
 * DeviceScanCallback hands each advertisement to handleScanResult, which checks it, binds a tag
 * when asked, drops other tags, then stores the reading as lastData and feeds its distance to
 * followDistance. When a boarding or alighting is confirmed followDistance asks for a fix, and
 * onLocation, given each fix, writes the record and settles the state. Screens learn of it all
 * through the callbacks: onProgress for each state, onMessage for readings and records, onComplete
 * for a bind.
 */
package com.zentera.findcar.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zentera.findcar.IMyAidlCallback;
import com.zentera.findcar.conf.AppPreferences;
import com.zentera.findcar.db.DBHelper;
import com.zentera.findcar.item.DeviceDataItem;
import com.zentera.findcar.item.PostAboardDataItem;
import com.zentera.findcar.item.PostSensorDataItem;
import com.zentera.findcar.item.StateChangeItem;
import com.zentera.findcar.logic.BoardingDetector;

import java.util.ArrayList;

/**
 * The device service behind IMyAidlInterface. It scans for the GO1 tag's advertisements, binds a
 * tag on setEnabled(true), stores each reading of the bound tag and sends it to the callbacks, and
 * follows the boarding state from the tag's distance: 1 上车, 2 下车, 3 正在上车, 4 正在下车,
 * 5 下车时定位, 6 上车时定位.
 */
public class MyService extends Service {

    /**
     * The bind dialog asks for the tag within 30 cm of the phone.
     */
    static final double BIND_DISTANCE = 0.3;
    /**
     * Tag and phone both in the car.
     */
    static final double NEAR_DISTANCE = 2;
    /**
     * The phone walking away from the car.
     */
    static final double FAR_DISTANCE = 5;

    /**
     * Static like StateService's state, with the reading that set it, so they outlive one
     * instance: screens bind and unbind the service as they come and go. A car not yet seen is
     * taken as parked.
     */
    static int state = 2;
    /**
     * The newest reading of the bound tag, null until the first; setState and both record methods
     * read it, so none may run before handleScanResult has set it.
     */
    static DeviceDataItem lastData;

    /**
     * True while setEnabled(true) looks for a tag to bind.
     */
    boolean binding = false;
    /**
     * Lets startScan skip a second start with the same callback, and onDestroy skip stopping when
     * scanner was never set.
     */
    boolean scanning = false;
    BluetoothLeScanner scanner;
    ScanCallback scanCallback = new DeviceScanCallback(this);
    /**
     * RemoteCallbackList drops callbacks whose process dies and allows one broadcast at a time, so
     * each notify method pairs beginBroadcast with finishBroadcast.
     */
    RemoteCallbackList<IMyAidlCallback> callbacks = new RemoteCallbackList<IMyAidlCallback>();
    LocationClient locationClient;
    BDLocationListener locationListener = new ServiceLocationListener(this);
    /**
     * The last fix, null until the first; the record methods read it, and only onLocation calls
     * them, after setting it.
     */
    BDLocation location;
    IBinder binder = new ServiceBinder(this);

    @Override
    public void onCreate() {
        super.onCreate();
        startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Started by start(), so it keeps scanning with no screen bound.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startScan();
        // With START_STICKY the system restarts a killed service and calls this again, so scanning
        // resumes; the intent, which may then be null, is never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (scanning) {
            scanner.stopScan(scanCallback);
            scanning = false;
        }
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        // kill unregisters every callback and makes later registrations fail, so no screen is told
        // anything after this.
        callbacks.kill();
        super.onDestroy();
    }

    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // A fix every 1000 ms, so onLocation runs about each second besides after requestLocation;
        // in state 5 or 6 any of these fixes writes the record.
        option.setScanSpan(1000);
        option.setOpenGps(true);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Scanning needs Bluetooth on; while it is off this does nothing, and the next registerCallback,
     * setEnabled(true) or start() tries again.
     */
    final void startScan() {
        if (scanning) {
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // getAdapter returns null on a device without Bluetooth.
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        // LOW_LATENCY scans at the highest duty cycle and power draw, giving followDistance the
        // most readings.
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // No filter: the tag is told by its checksum and umm.
        scanner.startScan(new ArrayList<ScanFilter>(), settings, scanCallback);
        scanning = true;
    }

    /**
     * One advertisement. Shorter than 60 bytes, or with a checksum that fails, it is no tag's.
     */
    final void handleScanResult(int rssi, byte[] bytes) {
        if (bytes == null || bytes.length < 60) {
            return;
        }
        DeviceDataItem item = new DeviceDataItem(rssi, bytes);
        if (!item.verifyChecksum(bytes)) {
            return;
        }
        AppPreferences preferences = AppPreferences.getInstance(this);
        // Binding comes before the umm check, so that check compares against the umm just stored;
        // clearing binding means only the first tag within 0.3 m is taken.
        if (binding && item.distance <= BIND_DISTANCE) {
            binding = false;
            preferences.setUmm(item.umm);
            notifyComplete();
        }
        // Readings of any tag but the bound one end here, neither stored nor sent.
        if (!item.umm.equals(preferences.getUmm())) {
            return;
        }
        // The phone's clock stamps the reading; recordAlighting later passes this time to
        // getLatestPressure.
        item.time = System.currentTimeMillis();
        DBHelper.getInstance(this).save(item);
        // lastData must be set before followDistance, since setState and the record methods read
        // it; on the very first reading it would still be null.
        lastData = item;
        followDistance(item.distance);
        notifyMessage(item.toJson());
    }

    /**
     * Two near readings in a row board, two far ones alight; each ends by asking for the phone's
     * location, and the fix records it (onLocation).
     */
    private void followDistance(double distance) {
        // Example from state 2: 1.5 m gives 3, another 1.2 m gives 6 and asks for a fix, and that
        // fix records the boarding and sets 1. From 1, 6 m gives 4, then 7 m gives 5 and a fix,
        // which records the alighting and sets 2.
        if (distance <= NEAR_DISTANCE) {
            if (state == 2) {
                setState(3);
            } else if (state == 3) {
                setState(6);
                locationClient.requestLocation();
            } else if (state == 4) {
                setState(1);
            }
        } else if (distance >= FAR_DISTANCE) {
            if (state == 1) {
                setState(4);
            } else if (state == 4) {
                setState(5);
                locationClient.requestLocation();
            } else if (state == 3) {
                setState(2);
            }
        }
    }

    /**
     * Each fix of the phone; the one after the tag was left (5) or joined (6) records where.
     */
    final void onLocation(BDLocation bdLocation) {
        location = bdLocation;
        if (state == 5) {
            recordAlighting();
        } else if (state == 6) {
            recordBoarding();
        }
    }

    /**
     * Stores and uploads where the car was left and on which floor, and tells the callbacks with
     * the last reading marked as the alighting (floor in status, location precision in speed).
     */
    private void recordAlighting() {
        DBHelper dbHelper = DBHelper.getInstance(this);
        // floor is whatever BoardingDetector.computeBoardingState gives for the tag's pressure and
        // the pressure getLatestPressure returns for the reading's time; it is stored as
        // underfloor and sent in status.
        int floor = BoardingDetector.computeBoardingState(lastData.pressure,
                BoardingDetector.getLatestPressure(this, lastData.time));
        PostSensorDataItem item = new PostSensorDataItem();
        item.time = System.currentTimeMillis();
        item.batterylevel = lastData.power;
        item.high = lastData.pressure;
        item.temperature = lastData.temperature;
        item.humidity = lastData.humidity;
        item.UMM = lastData.umm;
        item.latitude = location.getLatitude();
        item.longitude = location.getLongitude();
        item.radius = location.getRadius();
        item.distance = lastData.distance;
        item.underfloor = floor;
        dbHelper.save(item);
        BoardingDetector.uploadSensorData(dbHelper, item);
        // State 2 is set, and sent as progress, before the marked reading goes out, so a screen
        // sees the parked state first.
        setState(2);
        try {
            DeviceDataItem alighting = lastData.cloneItem();
            alighting.time = item.time;
            alighting.alarm = true;
            alighting.status = floor;
            alighting.speed = item.radius;
            notifyMessage(alighting.toJson());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores and uploads where the car was joined, and tells the callbacks with the last reading
     * marked as the boarding.
     */
    private void recordBoarding() {
        DBHelper dbHelper = DBHelper.getInstance(this);
        PostAboardDataItem item = new PostAboardDataItem();
        item.time = System.currentTimeMillis();
        item.batterylevel = lastData.power;
        item.distance = lastData.distance;
        item.temperature = lastData.temperature;
        item.humidity = lastData.humidity;
        item.high = lastData.pressure;
        item.UMM = lastData.umm;
        item.latitude = location.getLatitude();
        item.longitude = location.getLongitude();
        item.radius = location.getRadius();
        dbHelper.save(item);
        BoardingDetector.uploadAboardData(dbHelper, item);
        // Setting 1 ends the boarding, so the next two far readings can start an alighting.
        setState(1);
        try {
            DeviceDataItem boarding = lastData.cloneItem();
            boarding.time = item.time;
            boarding.connected = true;
            notifyMessage(boarding.toJson());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new state is stored with the reading that brought it and sent to the callbacks.
     */
    private void setState(int newState) {
        state = newState;
        StateChangeItem change = new StateChangeItem();
        change.time = System.currentTimeMillis();
        change.state = String.valueOf(newState);
        // A state change is stored with lastData's JSON, so it needs lastData set.
        change.data = lastData.toJson();
        DBHelper.getInstance(this).save(change);
        notifyProgress(newState);
    }

    final void notifyMessage(String message) {
        // A RemoteException from one callback, such as a dead process, is logged and the rest are
        // still told.
        int count = callbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                callbacks.getBroadcastItem(i).onMessage(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    final void notifyProgress(int progress) {
        int count = callbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                callbacks.getBroadcastItem(i).onProgress(progress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    final void notifyComplete() {
        int count = callbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                callbacks.getBroadcastItem(i).onComplete();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }
}
