/*
 * Drives the code-built main map with Robolectric's Bluetooth and location shadows and an
 * in-process FindCarServer. prepare resets singletons, starts the server, switches the adapter on
 * and injects a GPS fix; tag builds an advertisement and hear hands it to every scan callback the
 * app has registered, old or new API. The tests cover binding a tag and the map controls, the
 * prompt to enable Bluetooth, and the car pointer, compass and double-back exit. The helpers are
 * public and static so other tests can reuse them.
 */
package com.zentera.findcar.mainpage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.TestSupport;
import com.zentera.findcar.conf.AppPreferences;
import com.zentera.findcar.logic.AesCipher;
import com.zentera.findcar.mainpage.service.StateService;
import com.zentera.findcar.model.LocationInfo;
import com.zentera.findcar.model.UserSession;
import com.zentera.findcar.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.security.Permission;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubs.server.FindCarServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The code-built main map (issue 8), with the tag fed through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    /** Tag distances from rssi against reference byte -59: 0.02 m (binds), 1.01 m, 23.4 m. */
    public static final int BIND = -40, NEAR = -59, FAR = -90;
    /** The umm of tag(0xA0): bytes 9-28 as hex. */
    public static final String UMM = "A9AAABACADAEAFB0B1B2B3B4B5B6B7B8B9BABBBC";
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which prepare
     * starts.
     */
    Application app;
    FindCarServer server = new FindCarServer();

    @Before
    public void setUp() throws Exception {
        app = prepare(server);
    }

    @After
    public void tearDown() {
        // Stops the server and clears the property, the reverse of what prepare set up.
        server.stop();
        System.clearProperty("findcar.server");
    }

    /** A new application with Bluetooth on, the phone's fix at hand and the app on server. */
    public static Application prepare(FindCarServer server) throws Exception {
        TestSupport.resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        // Creates the preferences singleton against this test's application before any screen asks
        // for it.
        AppPreferences.getInstance(app);
        server.start(0);
        System.setProperty("findcar.server", "http://127.0.0.1:" + server.getPort() + "/");
        // Bluetooth is on by default; a test that needs it off switches it off after prepare.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The fix becomes the GPS provider's location, which the app reads as the phone's
        // position.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        return app;
    }

    /** A GO1 tag's advertisement: umm bytes from base, reference byte, checksum of bytes 40-55. */
    public static byte[] tag(int base) throws Exception {
        // The 62 bytes stay zero except the ones written below.
        byte[] bytes = new byte[62];
        // With base 0xA0, byte 9 is 0xA9 and byte 28 is 0xBC, the first and last pairs of UMM. The
        // cast keeps the low eight bits.
        for (int i = 9; i < 29; i++) bytes[i] = (byte) (base + i);
        // The same value as NEAR, so hearing the tag at NEAR gives an rssi equal to its reference
        // byte.
        bytes[29] = -59;
        bytes[40] = 80;
        // Byte 40 is set first because the checksum covers bytes 40 to 55; byte 39 holds the first
        // byte of their encryption, so any change to that range must come before this line.
        bytes[39] = AesCipher.encrypt(Arrays.copyOfRange(bytes, 40, 56))[0];
        return bytes;
    }

    /** Hands the advertisement to every scan the app started, then lets the main looper run. */
    public static void hear(int rssi, byte[] bytes) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Callbacks registered through the older startLeScan API get the raw bytes.
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(adapter.getRemoteDevice("00:11:22:33:AA:BB"), rssi, bytes);
        }
        // Callbacks registered through the BluetoothLeScanner get the same bytes parsed into a
        // ScanRecord, from the same device address, with timestamp 0.
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:AA:BB"),
                ScanRecord.parseFromBytes(bytes), rssi, 0);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, result);
        }
        // Lets whatever the callbacks posted to the main thread, such as dialogs or progress
        // changes, run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The server's answer to a GET of path. */
    public static String http(String path) throws Exception {
        // The \A delimiter makes the whole body one token; next() throws NoSuchElementException on
        // an empty body. The property must already be set by prepare.
        return new Scanner(new URL(System.getProperty("findcar.server") + path).openStream(), "utf-8").useDelimiter("\\A").next();
    }

    /** Waits up to 5 s for work on other threads, letting the main looper run. */
    public static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Checks first, then sleeps 100 ms and runs the looper, at most 50 times (5 s); the final
        // assertion fails the test if done is still false.
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    MainActivity start(String umm) {
        // commit writes synchronously, so the login and bound tag are in place before the activity
        // reads them. The string "null" is how start("null") opens the map with no tag bound.
        PrefsHelper.getInstance(app).edit().putString("loginmobile", "13800000001")
                .putString("loginpswd", "secret").putString("loginumm", umm).commit();
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    static String message(AlertDialog dialog) {
        return TestSupport.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void job1MainMapBindsATagInRangeAndWorksItsControls() throws Exception {
        // No tag bound, so the map asks to bind one as soon as it opens.
        MainActivity main = start("null");
        ShadowLooper.idleMainLooper();
        assertTrue(main.baiduMap.isMyLocationEnabled());

        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(ask).startsWith("绑定设备\n检测到您还没有绑定设备"));
        // Confirming starts a scan; the looper runs so it is registered before hear is called.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // At NEAR the tag is heard but not bound: the progress stays up and one scan stays
        // registered.
        hear(NEAR, tag(0xA0));
        assertTrue(DialogHelper.getInstance().isProgressShowing());
        assertEquals(1, shadowOf(main.bluetoothAdapter).getLeScanCallbacks().size());
        // At BIND the tag binds; the checks below show that the umm is stored in the session and
        // the preferences and the scan is stopped.
        hear(BIND, tag(0xA0));
        assertFalse(DialogHelper.getInstance().isProgressShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(done).contains("恭喜你,绑定成功!"));
        assertEquals(UMM, UserSession.getInstance().getUmm());
        assertEquals(UMM, PrefsHelper.getInstance(app).getString("loginumm", ""));
        assertTrue(shadowOf(main.bluetoothAdapter).getLeScanCallbacks().isEmpty());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The device button starts a new scan after binding.
        main.deviceButton.getView().performClick();
        assertEquals(1, shadowOf(main.bluetoothAdapter).getLeScanCallbacks().size());
        // Two clicks switch the traffic layer on and then off.
        main.trafficButton.getView().performClick();
        assertTrue(main.baiduMap.isTrafficEnabled());
        main.trafficButton.getView().performClick();
        assertFalse(main.baiduMap.isTrafficEnabled());
        // Locate centers the map on the phone's location as MainPageHelper holds it.
        main.locateButton.getView().performClick();
        LocationInfo me = MainPageHelper.getLocation();
        assertEquals(Double.parseDouble(me.getLatitude()), main.baiduMap.getMapStatus().target.latitude, 0);
        main.photoButton.getView().performClick();
        assertEquals("com.zentera.findcar.photo.ExaminePhotoActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.avatarButton.getView().performClick();
        AlertDialog bind = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(bind).contains("已绑定设备 " + UMM));
        // The negative button only closes the dialog showing the bound tag.
        bind.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(bind.isShowing());
    }

    @Test
    public void bluetoothOffAsksToEnableItARefusalClosesAndConsentGoesOn() throws Exception {
        // Switched off after prepare, so every start below asks to enable it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            MainActivity main = start(UMM);
            ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
            // Joining action and request code checks both in one assertion: the enable request
            // with code 145.
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE + 145, ask.intent.getAction() + ask.requestCode);
            shadowOf(main).receiveResult(ask.intent, result, null);
            // A refusal finishes the screen; consent leaves it running.
            assertEquals(result == Activity.RESULT_CANCELED, main.isFinishing());
        }
        // After both rounds, a service has been started on the application with laststate set to
        // getoff.
        assertEquals("getoff", shadowOf(app).getNextStartedService().getStringExtra("laststate"));
    }

    @Test
    public void job2PointerMeasuresToTheStoredCarThenTracksBackAndBackTwiceExits() throws Exception {
        // The car's position is stored on the server under the tag's umm before the screen opens,
        // so the app can fetch it.
        http("postgeton?latitude=39.91&longitude=116.41&deviceid=" + UMM);
        MainActivity main = start(UMM);
        // The fetch runs off the main thread; the test waits until its result lands in the
        // preferences.
        until(() -> PrefsHelper.getInstance(app).contains("lastlatitude"));
        // StateService is built from the intent the app queued and given one start command, so its
        // state is the one the app asked for.
        ServiceController<StateService> service = Robolectric.buildService(StateService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertEquals("getoff", StateService.getState());
        LocationInfo me = MainPageHelper.getLocation();
        LatLng mine = new LatLng(Double.parseDouble(me.getLatitude()), Double.parseDouble(me.getLongitude()));

        // First click: the bar shows the distance to the car, computed here the same way and cut
        // to whole metres, and a marker sits at the car's latitude.
        main.pointerButton.getView().performClick();
        assertEquals(View.VISIBLE, main.infoBar.getView().getVisibility());
        int metres = (int) DistanceUtil.getDistance(new LatLng(39.91, 116.41), mine);
        assertEquals("您距离爱车还有" + metres + "米", main.infoBar.getView().getText().toString());
        assertEquals(39.91, ((Marker) main.baiduMap.getOverlays().get(0)).getPosition().latitude, 0);
        // The compass appears only after a second of looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, main.compassView.getView().getVisibility());

        // Second click: bar, compass and marker go, and the map returns to the phone.
        main.pointerButton.getView().performClick();
        assertEquals(View.INVISIBLE, main.infoBar.getView().getVisibility());
        assertEquals(View.INVISIBLE, main.compassView.getView().getVisibility());
        assertTrue(main.baiduMap.getOverlays().isEmpty());
        assertEquals(mine.latitude, main.baiduMap.getMapStatus().target.latitude, 0);

        // With the state forced to geton, the pointer only shows a toast.
        TestSupport.setStatic(StateService.class, "state", "geton");
        main.pointerButton.getView().performClick();
        assertEquals("您已经离爱车很近了", ShadowToast.getTextOfLatestToast());
        // With no tag bound, the pointer asks for one to be bound first.
        UserSession.getInstance().setUmm("null");
        main.pointerButton.getView().performClick();
        assertEquals("未绑定设备，请先绑定", ShadowToast.getTextOfLatestToast());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only warns and leaves the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The manager lets every permission through but turns System.exit into an exception, so
        // the second Back can be seen exiting without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission permission) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("a second back within 2.5 s exits");
        } catch (SecurityException e) {
            // The exception's message shows the exit status was 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so the JVM can exit normally again whatever the outcome.
            System.setSecurityManager(null);
        }
        // The screen finished before exit was called.
        assertTrue(main.isFinishing());
        service.destroy();
    }
}
