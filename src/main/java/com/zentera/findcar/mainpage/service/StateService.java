/*
 * Keeps a Bluetooth LE scan running inside a started service, drops advertisements from any device
 * other than the user's own, and tracks a static on/off state string that getState exposes.
 * handleScanResult keeps the latest matching result and fills two distance slots with readings of
 * 10 or less; once the second slot is filled it posts OnDistanceReadyTask. checkGetOn moves the
 * state from "getoff" to "geton" when those two distances add up to 20 or less, then broadcasts
 * and reports the change if a location is known. onStartCommand starts the scan, a worker thread,
 * a location receiver and a two-minute timeout, and onDestroy stops the scans and the worker,
 * unregisters the receiver, cancels the timeout and resets the state and distances.
 */
package com.zentera.findcar.mainpage.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.zentera.findcar.util.DelayUtil;
import com.zentera.findcar.util.http.CarApi;
import com.zentera.findcar.data.ScanResult;
import com.zentera.findcar.model.UserSession;
import com.zentera.findcar.mainpage.MainPageHelper;

import java.util.ArrayList;
import java.util.List;

@TargetApi(21)
public class StateService extends Service {

	BluetoothAdapter bluetoothAdapter;
	/**
	 * 仅5.0以上有效
	 */
	BluetoothLeScanner bluetoothLeScanner;
	/**
	 * A value of 0 means the slot is empty: handleScanResult fills firstDistance and then
	 * secondDistance, and resetDistances empties both; being static, they are shared by all
	 * instances.
	 */
	static double firstDistance = 0;
	static double secondDistance = 0;
	/**
	 * checkGetOn changes the state even while this is null, but skips the broadcast and both
	 * reports.
	 */
	BDLocation location;
	/**
	 * 仅5.0以上有效
	 */
	ScanCallback scanCallback;
	// 记录状态，初始为"null"
	static String state = "null";
	/**
	 * 仅5.0以上有效
	 */
	ScanSettings scanSettings;
	private ServiceWorkerThread workerThread;
	private ScanResult lastScanResult;

	/**
	 * One shared instance, so the cancel calls in onStartCommand and onDestroy remove the same
	 * posting that postDelayed queued.
	 */
	Runnable timeoutTask = new ScanTimeoutTask(this);

	BroadcastReceiver locationReceiver = new LocationReceiver(this);

	BluetoothAdapter.LeScanCallback leScanCallback = new LeScanCallbackImpl(
			this);

	/**
	 * Wall-clock milliseconds of the most recent advertisement from the user's device.
	 */
	long lastScanTime = 0;

	public static String getState() {
		return state;
	}

	/**
	 * Example: a reading of 4 fills firstDistance; a later 7 fills secondDistance and posts
	 * OnDistanceReadyTask; readings after that change no slot until both are reset. A reading of
	 * 12 still updates lastScanResult and lastScanTime, but no slot.
	 */
	final void handleScanResult(int rssi, byte[] scanRecord) {
		ScanResult scanResult = new ScanResult(rssi, scanRecord);
		String deviceId = UserSession.getInstance().getDeviceId();
		// Returning here keeps lastScanResult and lastScanTime tied only to the device id held in
		// UserSession.
		if (!scanResult.deviceId.equals(deviceId)) {
			return;
		}
		lastScanTime = System.currentTimeMillis();
		this.lastScanResult = scanResult;
		// 距离在10米以内时，依次记录前后两次距离
		if (scanResult.distance <= 10) {
			if (StateService.firstDistance == 0) {
				// 初始为0，则设定初次距离
				StateService.firstDistance = scanResult.distance;
			} else if (StateService.secondDistance == 0) {
				StateService.secondDistance = scanResult.distance;
				DelayUtil.post(new OnDistanceReadyTask(this));
			}

		}
	}

	private void startScanning() {
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		// Below API 21 the older startLeScan callback is used; from 21 on, the newer scanner runs
		// in low-latency mode with an empty filter list, so any matching is left to
		// handleScanResult.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			bluetoothAdapter.startLeScan(leScanCallback);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			List<ScanFilter> filters = new ArrayList<>();
			scanSettings = new ScanSettings.Builder().setScanMode(
					ScanSettings.SCAN_MODE_LOW_LATENCY).build();
			// A further start command replaces the running scan rather than adding one.
			if (bluetoothLeScanner != null) {
				bluetoothLeScanner.stopScan(scanCallback);
			}
			scanCallback = new ScanCallbackImpl(this);

			bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
			bluetoothLeScanner.startScan(filters, scanSettings, scanCallback);

		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both scan paths are stopped, each behind its own null check, because only one of them
		// was started.
		if (bluetoothAdapter != null) {
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
		if (bluetoothLeScanner != null) {
			bluetoothLeScanner.stopScan(scanCallback);
		}
		if (workerThread != null) {
			// The worker is told to stop through its running flag; it is neither interrupted nor
			// joined here.
			workerThread.running = false;
			workerThread = null;
		}
		unregisterReceiver(locationReceiver);
		// Resetting the static state means getState reports "null" once the service is gone.
		StateService.state = "null";
		resetDistances();
		DelayUtil.cancel(timeoutTask);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY restarts pass a null intent. In that case the static state keeps its
		// current value; an intent without "laststate" sets it to "null".
		if (intent != null) {
			state = intent.getStringExtra("laststate");
			if (state == null) {
				state = "null";
			}
		}
		startScanning();
		// The worker is created once per service instance, so a repeated start command does not
		// start another thread.
		if (workerThread == null) {
			workerThread = new ServiceWorkerThread(this);
			workerThread.running = true;
			workerThread.start();
		}
		IntentFilter filter = new IntentFilter("sendloctoservice");
		registerReceiver(locationReceiver, filter);

		// 120000 ms is two minutes before timeoutTask runs; a further start command restarts that
		// wait instead of adding a second run.
		DelayUtil.cancel(timeoutTask);
		DelayUtil.postDelayed(timeoutTask, 120000L);

		return START_STICKY;

	}

	/**
	 * 判断是否已上车
	 */
	final void checkGetOn() {
		// Example: in "getoff" with distances 4 and 7, the sum is 11, which is within 20, so the
		// state becomes "geton". In any other state the distances are left as they are.
		if (state.equals("getoff") && StateService.firstDistance > 0
				&& StateService.secondDistance > 0) {
			if (StateService.firstDistance + StateService.secondDistance <= 20) {
				StateService.state = "geton";
				// The slots are emptied before reporting, so the next pair of readings starts a
				// fresh check.
				resetDistances();

				if (location != null) {
					sendGetOnBroadcast();
					reportGetOnStatus();
					reportGetOn();
				}

			}

		}
	}

	private void reportGetOn() {
		// Each value is turned into a string by concatenating it with "". Both location and
		// lastScanResult are read here.
		new CarApi().sendGetOn("" + location.getLongitude(),
				"" + location.getLatitude(), "" + location.getAltitude(),
				"" + location.getRadius(), "" + lastScanResult.rssi,
				"" + lastScanResult.major, "" + lastScanResult.timestamp,
				UserSession.getInstance().getDeviceId(),
				"" + lastScanResult.distance,
				UserSession.getInstance().getUserId(),
				UserSession.getInstance().getAccount(),
				new OnGetOnReportCallback(this));
	}

	/**
	 * 上报当前位置轨迹
	 */
	final void reportTrack() {
		// Sends the current time, the location, two fixed "0" fields and the last scan's values,
		// so location and lastScanResult must be set before this is called.
		new CarApi().sendTrack("" + System.currentTimeMillis(),
				"" + location.getLongitude(),
				"" + location.getLatitude(),
				"" + location.getAltitude(),
				"" + location.getRadius(),
				"0","0",
				"" + lastScanResult.rssi, "" + lastScanResult.major,
				"" + lastScanResult.timestamp,
				UserSession.getInstance().getDeviceId(),
				"" + lastScanResult.distance,
				UserSession.getInstance().getUserId(), UserSession
						.getInstance().getAccount(),
				new OnTrackReportCallback(this));
	}

	private void sendGetOnBroadcast() {
		Intent intent = new Intent();
		intent.setAction("servicegetoncar");
		// setPackage limits delivery to receivers in this app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	final void sendGetOffBroadcast() {
		Intent intent = new Intent();
		intent.setAction("servicegetoffcar");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	final void resetDistances() {
		StateService.firstDistance = 0;
		StateService.secondDistance = 0;
	}

	private void reportGetOnStatus() {

		// attach has to come before record, and save after it.
		MainPageHelper.attach(this);
		MainPageHelper.record("geton", "" + location.getLongitude(),
				"" + location.getLatitude(), "" + location.getRadius(), "no",
				"" + lastScanResult.timestamp, "" + location.getAltitude(),
				"" + lastScanResult.major, "" + lastScanResult.minor,
				"" + lastScanResult.rssi);
		MainPageHelper.save();

	}

	/**
	 * Same record as reportGetOnStatus, but tagged "getoff"; it also needs location and
	 * lastScanResult to be set.
	 */
	final void reportGetOffStatus() {
		MainPageHelper.attach(this);
		MainPageHelper.record("getoff", "" + location.getLongitude(),
				"" + location.getLatitude(), "" + location.getRadius(), "no",
				"" + lastScanResult.timestamp, "" + location.getAltitude(),
				"" + lastScanResult.major, "" + lastScanResult.minor,
				"" + lastScanResult.rssi);
		MainPageHelper.save();

	}
}
