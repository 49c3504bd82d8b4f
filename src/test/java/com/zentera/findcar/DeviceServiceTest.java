/*
 * Robolectric tests that feed built BLE advertisements to MyService through the shadow scanner,
 * then check what reaches the screens, the preferences, the local database and a local
 * FindCarServer. setUp points the app at that server through the findcar.server property and makes
 * bindService return this test's MyService binder, so the activities and the test share one
 * service instance. advertisement builds the bytes, hear delivers them at a chosen rssi and runs
 * the main looper, and column and uploaded read the results back. job4 needs the server
 * unreachable at first and reachable later.
 */
package com.zentera.findcar;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zentera.findcar.conf.AppPreferences;
import com.zentera.findcar.db.DBHelper;
import com.zentera.findcar.item.DeviceDataItem;
import com.zentera.findcar.logic.AesCipher;
import com.zentera.findcar.service.MyService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubs.server.FindCarServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device service: the tag's advertisements reach MyService through the BLE scanner shadow. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceTest {
    /** Tag distances from rssi against reference byte -59: 0.02 m (binds), 1.01 m, 2.24 m, 23.44 m. */
    static final int BIND = -40, NEAR = -59, MIDDLE = -66, FAR = -90;
    /** The umm of the advertisements below: bytes 9-28 as hex. */
    static final String UMM = "A9AAABACADAEAFB0B1B2B3B4B5B6B7B8B9BABBBC";
    Application app;
    /**
     * Created but not started in setUp; job4 starts it with startCommand.
     */
    ServiceController<MyService> service;
    /**
     * Runs on a free local port for each test and is stopped in tearDown.
     */
    FindCarServer server = new FindCarServer();

    @Before
    public void setUp() throws Exception {
        // Runs first, so singletons left by an earlier test are reset before the service and the
        // activities use them.
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Port 0 lets the server pick a free port, which getPort reads back for the URL.
        server.start(0);
        System.setProperty("findcar.server", "http://127.0.0.1:" + server.getPort() + "/");
        service = Robolectric.buildService(MyService.class).create();
        // Every bindService to MyService now gets this service's binder, so activities built later
        // talk to the instance the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class),
                service.get().onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that no later test reaches a stopped server.
        System.clearProperty("findcar.server");
    }

    /** The tag's advertisement: umm, reference byte, sensor bytes 40-47 and their checksum in 39. */
    static byte[] advertisement(int temperature, int pressure, int humidity) throws Exception {
        // 62 bytes; bytes that are not set stay zero, including byte 41 and bytes 48-55, which the
        // checksum also covers.
        byte[] bytes = new byte[62];
        // Byte i is 0xA0 + i: byte 9 is 0xA9 and byte 28 is 0xBC, twenty bytes whose hex is UMM.
        for (int i = 9; i < 29; i++) bytes[i] = (byte) (0xA0 + i);
        bytes[29] = -59;
        bytes[40] = 80; // power
        // Each reading takes two bytes, high byte first: temperature 2500 = 0x09C4 gives 0x09 and
        // 0xC4, which job3 reads back as 25.0.
        bytes[42] = (byte) (temperature >> 8);
        bytes[43] = (byte) temperature;
        bytes[44] = (byte) (pressure >> 8);
        bytes[45] = (byte) pressure;
        bytes[46] = (byte) (humidity >> 8);
        bytes[47] = (byte) humidity;
        // The checksum is the first byte of the AES encryption of the 16 bytes 40-55, so editing
        // any of them afterwards, as job5 does with byte 45, spoils it.
        bytes[39] = AesCipher.encrypt(Arrays.copyOfRange(bytes, 40, 56))[0];
        return bytes;
    }

    /** Hands the advertisement to every scan the app started, then lets the main looper run. */
    static void hear(int rssi, byte[] bytes) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The device address is fixed; only the record and the rssi change between calls.
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:AA:BB"),
                ScanRecord.parseFromBytes(bytes), rssi, 0);
        // Every registered callback gets the result, so a scan the app started twice hears it
        // twice.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, result);
        }
        // Runs what the callbacks posted to the main thread before the test checks anything.
        ShadowLooper.idleMainLooper();
    }

    void phoneHasAFix() {
        // A GPS fix at latitude 39.9 and longitude 116.4; the looper runs so listeners see it
        // before the next step.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of every view with this id under root, lists laid out first. */
    static List<String> column(View root, int id) {
        List<String> texts = new ArrayList<String>();
        // List rows exist only once populated, so they are laid out before their children are
        // searched.
        if (root instanceof ListView) shadowOf((ListView) root).populateItems();
        // Depth first, the view before its children, so texts come in layout order; a matching
        // view that is not a TextView makes the cast throw.
        if (root.getId() == id) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(column(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** A request to the server replacement; a body makes it a POST. */
    static String http(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("findcar.server") + path).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            // Writing a body makes HttpURLConnection send a POST; without a body it stays a GET.
            connection.getOutputStream().write(body.getBytes("utf-8"));
        }
        // The delimiter \A makes the whole answer one token; an empty answer makes next throw.
        return new Scanner(connection.getInputStream(), "utf-8").useDelimiter("\\A").next();
    }

    /** What the server holds of this kind for the account, once it holds something (5 s at most). */
    static String uploaded(String kind) throws Exception {
        String records = "[]";
        // Polls every 100 ms, at most 50 times, while the answer is still []; after 5 s it returns
        // [] as it is. The phone is job4's account.
        for (int i = 0; i < 50 && records.equals("[]"); i++) {
            Thread.sleep(100);
            records = http("debug/records?phone=13800000005&kind=" + kind, null);
        }
        return records;
    }

    @Test
    public void job1BindFromMainActivityFailsAfterTenSecondsThenBindsOnRetry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(ask.getWindow().getDecorView()).startsWith("绑定设备\n"));
        assertEquals("现在绑定", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Ten seconds of looper time without an advertisement end the attempt in bindFailDialog.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        AlertDialog failed = main.bindFailDialog;
        assertTrue(failed.isShowing());
        assertTrue(TestSupport.texts(failed.getWindow().getDecorView()).startsWith("绑定失败\n"));
        assertEquals(View.VISIBLE, main.noBind.getVisibility());
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // After the retry, hearing the tag at BIND strength, 0.02 m, binds it and stores UMM.
        hear(BIND, advertisement(2500, 10130, 6500));
        assertEquals("恭喜你,绑定成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.noBind.getVisibility());
        assertEquals(UMM, AppPreferences.getInstance().getUmm());
    }

    @Test
    public void job2BindFromSettingsMarksTheBindingPreference() throws Exception {
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.my_settings_menus);
        assertEquals("点击绑定设备", fragment.findPreference("绑定设备").getSummary());
        // The settings item starts binding the same way, and its summary changes once the tag is
        // heard.
        shadowOf((ListView) fragment.getView().findViewById(android.R.id.list)).clickFirstItemContainingText("绑定设备");
        ShadowLooper.idleMainLooper();
        hear(BIND, advertisement(2500, 10130, 6500));
        assertEquals("已绑定设备", fragment.findPreference("绑定设备").getSummary());
        assertEquals("恭喜你,绑定成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job3EachReadingReachesMainActivityTheLiveTabAndThePersonCentre() throws Exception {
        // The umm is stored and the phone has a fix before MainActivity starts, so it opens bound
        // and with myLocation set.
        AppPreferences.getInstance(app).setUmm(UMM);
        phoneHasAFix();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.log);
        ShadowLooper.idleMainLooper();
        PreferenceFragment center = (PreferenceFragment) Robolectric.buildActivity(PersonCenter.class).setup().get()
                .getFragmentManager().findFragmentById(R.id.content_frame);

        // NEAR is 1.01 m; the car is put at the phone's position and the throttle task starts.
        hear(NEAR, advertisement(2500, 10132, 6500));
        assertEquals("发现汽车,距离1.01米.", main.distance.getText().toString());
        assertEquals(main.myLocation.getLatitude(), main.carLocation.latitude, 0);
        assertTrue(main.throttleTask.running);

        View log = main.logFragment.getDialog().getWindow().getDecorView();
        // A list prints in brackets, so one string checks all five columns; only the first
        // pressure row is taken.
        assertEquals("[80%][1.01m][25.0℃][65.0%][1013.2hPa]", column(log, R.id.power) + "" + column(log, R.id.distance)
                + column(log, R.id.temperature) + column(log, R.id.humidity) + column(log, R.id.pressure).subList(0, 1));
        // B9BABBBC is the last four bytes of UMM.
        assertEquals("MM: B9BABBBC 状态:正在上车", column(log, R.id.floor_and_steps).get(0));

        assertEquals("80%", center.findPreference("设备电量").getSummary());
        assertEquals("1.01m", center.findPreference("与车距离").getSummary());
        assertEquals("车内温度:25.0℃ 湿度:65.0% 气压:1013.2hPa", center.findPreference("车内环境").getSummary());

        // The last reading 5 s old: the throttle task puts the car at the phone once more and ends.
        main.throttleTask.setStartTime(System.currentTimeMillis() - 5001);
        // Waits up to 3 s, in 100 ms steps, for the task to clear main.throttleTask.
        for (int i = 0; i < 30 && main.throttleTask != null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNull(main.throttleTask);

        controller.pause().stop().destroy(); // start(): the service outlives MainActivity
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void job4BoardingAndLeavingAreListedRecordedWithTheFloorAndUploadedOnResume() throws Exception {
        // The account is made with plain requests: ask for a code, read it through debug/lastcode,
        // then add the user with it.
        http("getverifycode", "{\"userphone\":\"13800000005\"}");
        String code = http("debug/lastcode?phone=13800000005", null);
        http("adduser", "{\"userphone\":\"13800000005\",\"password\":\"secret\",\"verifycode\":\"" + code + "\"}");
        AppPreferences.getInstance(app).saveAccount("13800000005", "secret");
        AppPreferences.getInstance(app).setUmm(UMM);
        String serverUrl = System.getProperty("findcar.server");
        System.setProperty("findcar.server", "http://127.0.0.1:1/"); // the server out of reach
        phoneHasAFix();
        service.startCommand(0, 1); // started, as MainActivity leaves it

        hear(NEAR, advertisement(2500, 10130, 6500)); // 3 正在上车
        hear(NEAR, advertisement(2500, 10130, 6500)); // 6 上车时定位, the fix records it: 1 上车
        hear(FAR, advertisement(2500, 10138, 6500));  // 4 正在下车, two floors down
        hear(FAR, advertisement(2500, 10138, 6500));  // 5 下车时定位, the fix records it: 2 下车
        // Gives the service's uploads time to fail before the address is restored.
        Thread.sleep(500); // the service's uploads fail

        System.setProperty("findcar.server", serverUrl);
        // A MainActivity built after the address is restored shows the car and uploads what the
        // service kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("您的爱车在此.位于地下2层.", main.info.getText().toString());
        String sensorData = uploaded("sensordata");
        assertTrue(sensorData, sensorData.contains("\"underfloor\":2"));
        assertTrue(sensorData, sensorData.contains("\"latitude\":" + main.carLocation.latitude));
        assertTrue(uploaded("aboarddata").contains("\"UMM\":\"" + UMM));

        shadowOf(main).clickMenuItem(R.id.log);
        ShadowLooper.idleMainLooper();
        View log = main.logFragment.getDialog().getWindow().getDecorView();
        // The log lists the newest record first: heard 3 and 6, then the fix's 1, then 4 and 5 and
        // the fix's 2, read backwards.
        assertEquals(Arrays.asList("2", "5", "4", "1", "6", "3"), column(log, R.id.state));
        assertEquals("地下2层", column(log, R.id.floor).get(0));
    }

    @Test
    public void job5DeviceDataItemReadsTheAdvertisement() throws Exception {
        // Temperature 0x80FA reads as -2.5, with the top bit as the sign and 0x00FA = 250
        // hundredths as the size; below, 0x012C = 300 reads as 3.0.
        byte[] bytes = advertisement(0x80FA, 10132, 6587);
        DeviceDataItem item = new DeviceDataItem(NEAR, bytes);
        assertEquals(80, item.power);
        assertEquals(1.01, item.distance, 0);
        assertEquals(-2.5, item.temperature, 0);
        assertEquals(1013.2, item.pressure, 0);
        // 6587 gives 65.8, so the second decimal is dropped, not rounded.
        assertEquals(65.8, item.humidity, 0);
        assertEquals(UMM, item.umm);
        assertTrue(item.verifyChecksum(bytes));
        assertEquals(0.02, new DeviceDataItem(BIND, bytes).distance, 0);
        assertEquals(23.44, new DeviceDataItem(FAR, bytes).distance, 0);
        // An rssi of 0 gives the distance -1.
        assertEquals(-1, new DeviceDataItem(0, bytes).distance, 0);
        assertEquals(3.0, new DeviceDataItem(NEAR, advertisement(0x012C, 10132, 6587)).temperature, 0);
        // Byte 45 lies inside the checksummed 40-55, so raising it makes verifyChecksum fail.
        bytes[45]++;
        assertFalse(item.verifyChecksum(bytes));
        // Cut to 59 bytes, shorter than the 62 built here, the record gives no umm.
        assertNull(new DeviceDataItem(NEAR, Arrays.copyOf(bytes, 59)).umm);
    }

    /** Records the service's onComplete and onProgress calls, and counts its messages. */
    static class Recorder extends IMyAidlCallbackStub {
        /**
         * Keeps every onComplete and onProgress call in order, so one list checks the whole
         * sequence.
         */
        List<String> calls = new ArrayList<String>();
        int messages;
        public void onMessage(String message) { messages++; }
        public void onComplete() { calls.add("complete"); }
        public void onProgress(int progress) { calls.add("" + progress); }
    }

    @Test
    public void theServiceBindsOnlyANearTagTakesOnlyItsSignedAdvertisementsAndFollowsItsDistance() throws Exception {
        phoneHasAFix();
        IMyAidlInterface binder = IMyAidlInterfaceStub.asInterface(service.get().onBind(null));
        Recorder recorder = new Recorder();
        binder.registerCallback(recorder);
        // setEnabled(true) sets the flag that isRunning reports and starts a scan.
        binder.setEnabled(true);
        byte[] bytes = advertisement(2500, 10130, 6500);
        byte[] forged = bytes.clone();
        // The checksum byte is off by one: the same readings with a checksum that does not verify.
        forged[39]++;
        byte[] otherTag = bytes.clone();
        // Byte 9 changes, so the umm differs and this counts as another tag.
        otherTag[9] = 0;
        // Three advertisements that must not bind: a truncated record, a forged checksum, and the
        // right record at NEAR, which is too far.
        hear(BIND, Arrays.copyOf(bytes, 59));
        hear(BIND, forged);
        hear(NEAR, bytes);     // too far to bind
        assertTrue(binder.isRunning());
        assertFalse(AppPreferences.getInstance(app).hasUmm());
        hear(BIND, bytes);     // bound; 3 正在上车
        // A successful bind clears the flag that isRunning reports.
        assertFalse(binder.isRunning());
        assertEquals(UMM, AppPreferences.getInstance(app).getUmm());
        hear(NEAR, otherTag);  // not the bound tag
        // Still only one message, so the other tag's advertisement sent none.
        assertEquals(1, recorder.messages);

        hear(FAR, bytes);      // 2: the phone passed by
        hear(NEAR, bytes);     // 3
        hear(MIDDLE, bytes);   // no change
        hear(NEAR, bytes);     // 6, and the fix: 1 上车
        hear(FAR, bytes);      // 4 正在下车
        hear(NEAR, bytes);     // 1: back in the car
        // complete marks the bind; after it comes one number per state change, and MIDDLE adds
        // none.
        assertEquals(Arrays.asList("complete", "3", "2", "3", "6", "1", "4", "1"), recorder.calls);
        assertEquals(1, binder.getState());
        // After all of this the local database holds no sensor data.
        assertTrue(DBHelper.getInstance(app).getSensorDataList().isEmpty());
    }
}
