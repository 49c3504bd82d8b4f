/*
 * Drives MainActivity after login under Robolectric against a fresh stub server, checking the
 * map's own-location display, the car marker and info panel, the walking route, navigation,
 * sharing and the menu. setUp resets singletons, registers an account through the server's
 * verify-code flow, stores it in AppPreferences and fakes the MyService binder, orientation
 * sensor, GPS and Bluetooth. Tests post car records through http or storeCar, feed locations and
 * headings through the shadowed system services, and use reopen to make the activity ask for the
 * car again. until then runs the main looper until the asynchronous answers have arrived.
 */
package com.zentera.findcar;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.zalvotia.util.DimenUtil;
import com.zentera.findcar.conf.AppPreferences;
import com.zentera.findcar.db.DBHelper;
import com.zentera.findcar.fragment.LogFragment;
import com.zentera.findcar.item.DeviceDataItem;
import com.zentera.findcar.item.PostSensorDataItem;
import com.zentera.findcar.item.StateChangeItem;
import com.zentera.findcar.service.MyService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.FindCarServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The XML MainActivity as it opens after login: map, my location, the car, route, navigation, share, menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The registered account; every request made through http authenticates as it.
     */
    static final String PHONE = "13800000002", PASSWORD = "secret";
    FindCarServer server;
    Application app;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Clears shared singletons so stored data and state from one test do not leak into the
        // next.
        TestSupport.resetSingletons();
        server = new FindCarServer();
        server.start(0);
        // The app reads its server address from this property, so it must be set before the
        // activity is built.
        System.setProperty("findcar.server", "http://127.0.0.1:" + server.getPort() + "/");
        http("GET", "getverifycode?userphone=" + PHONE, null);
        // Reads the code that getverifycode just issued, so adduser can register without an SMS.
        String code = http("GET", "debug/lastcode?phone=" + PHONE, null);
        http("GET", "adduser?userphone=" + PHONE + "&password=" + PASSWORD + "&verifycode=" + code, null);
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).saveAccount(PHONE, PASSWORD);
        AppPreferences.getInstance(app).setUmm("0123456789012345678901234567890123456789");
        // Binding works for any intent naming MyService, so the activity gets a live service
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class),
                Robolectric.setupService(MyService.class).onBind(null));
        // Adds an orientation sensor so heading has a default sensor to send events from.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unlike LoggedInServer.call, the path is used as given without encoding, and next throws if
     * the body is empty.
     */
    String http(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((PHONE + ":" + PASSWORD).getBytes()));
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The car's record as the app uploads it, with an address. */
    void storeCar(double lat, double lng, int floor, int steps, String address) throws Exception {
        // The JSON is built by concatenation, so the address is placed inside the quotes as given.
        http("POST", "postsensordata", "{\"time\":" + System.currentTimeMillis() + ",\"latitude\":" + lat
                + ",\"longitude\":" + lng + ",\"underfloor\":" + floor + ",\"howmanysteps\":" + steps
                + ",\"address\":\"" + address + "\"}");
    }

    void fix(double lat, double lng) {
        // Lets one second of pending main-looper work run before the new location is reported.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime stamp are set on the location.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    void open() {
        // setup runs the whole create, start and resume sequence, so the activity is visible and
        // bound.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    void openWithCar(double lat, double lng) throws Exception {
        storeCar(lat, lng, 0, 0, "");
        open();
        // The car record is posted before opening, so the marker appears once the activity's
        // request for the car's place is answered.
        until(() -> carMarker() != null);
    }

    /** Back to the app: the service connects again and the car's last place is asked anew. */
    void reopen() {
        controller.pause().resume();
    }

    void until(Callable<Boolean> condition) throws Exception {
        // Polls for up to 200 rounds of 25 ms, about 5 s, running the main looper each time; the
        // last assertTrue checks once more.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }

    Marker carMarker() {
        for (Overlay overlay : main.mapview.getMap().getOverlays()) {
            // A marker counts as the car's only when its position equals carLocation exactly; null
            // means no such marker is on the map.
            if (overlay instanceof Marker && ((Marker) overlay).getPosition().equals(main.carLocation)) return (Marker) overlay;
        }
        return null;
    }

    boolean routeDrawn() {
        for (Overlay overlay : main.mapview.getMap().getOverlays()) {
            // Any polyline overlay is taken as the drawn walking route.
            if (overlay.getOptions() instanceof PolylineOptions) return true;
        }
        return false;
    }

    void heading(float degrees) {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // The first value of an orientation event is the azimuth, so this sets the heading in
        // degrees.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[] {degrees, 0, 0}).build());
    }

    @Test
    public void myLocationCentresOnTheFirstFixFollowsTheButtonAndTheHeading() throws Exception {
        open();
        BaiduMap map = main.mapview.getMap();
        fix(39.9, 116.4);
        // The first location is shown as the user's position and also becomes the map's centre.
        assertEquals(39.9, map.getLocationData().latitude, 0.01);
        assertEquals(map.getLocationData().latitude, map.getMapStatus().target.latitude, 0);
        fix(39.95, 116.4);
        assertEquals(39.95, main.myLocation.getLatitude(), 0.01);
        // A second location updates myLocation but leaves the centre at 39.9: only the first one
        // moves the map.
        assertEquals(39.9, map.getMapStatus().target.latitude, 0.01);

        // Each tap of the location button moves to the next mode: FOLLOWING, then COMPASS, then
        // back to FOLLOWING.
        for (LocationMode mode : new LocationMode[] {LocationMode.FOLLOWING, LocationMode.COMPASS, LocationMode.FOLLOWING}) {
            main.location.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(mode, map.getLocationConfigeration().locationMode);
        }
        // A drag on the map drops the mode back to NORMAL.
        main.mapview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertEquals(LocationMode.NORMAL, map.getLocationConfigeration().locationMode);

        heading(90);
        until(() -> map.getLocationData().direction == 90);
        // A 5-degree change from 90 leaves the direction at 90 even after 300 ms, while the
        // 7-degree change to 97 below is applied.
        heading(95);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(90, map.getLocationData().direction, 0);
        heading(97);
        until(() -> map.getLocationData().direction == 97);
    }

    @Test
    public void theCarsLastPlaceShowsTheStoredRecordAtOnceThenTheServers() throws Exception {
        // A record already in the local database, older than the server's, which the panel must
        // show the moment the activity opens.
        PostSensorDataItem stored = new PostSensorDataItem();
        stored.time = System.currentTimeMillis() - 60000;
        stored.latitude = 39.91;
        stored.underfloor = 1;
        stored.is_upload = true;
        DBHelper.getInstance(app).save(stored);
        open();
        assertEquals("您的爱车在此.位于地下1层.", main.info.getText().toString());
        storeCar(39.92, 116.42, 2, 30, "北京市朝阳区");
        reopen();
        // After reopen asks the server, its newer record replaces the text with the address, floor
        // and steps posted above.
        until(() -> main.info.getText().toString().equals("您的爱车在北京市朝阳区.位于地下2层,出电梯约走30步远."));
        assertEquals(39.92, carMarker().getPosition().latitude, 0);
        assertEquals(View.VISIBLE, main.carInfo.getVisibility());
    }

    @Test
    public void farFromTheCarARouteAndTheNavigationButtonShowCloseByTheyHide() throws Exception {
        // The car is 0.02 degrees north, and no location has been reported yet, so the navigation
        // button starts hidden.
        openWithCar(39.92, 116.4);
        assertEquals(View.GONE, main.navigation.getVisibility());
        fix(39.9, 116.4);
        until(() -> routeDrawn());
        assertEquals(View.VISIBLE, main.navigation.getVisibility());
        assertNotNull(carMarker());
        // A null walking-route result must tell the user that nothing was found.
        main.routePlanListener.onGetWalkingRouteResult(null);
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());

        // A car only 0.0005 degrees north of the user counts as close by: the route is removed and
        // navigation hides.
        double lat = main.myLocation.getLatitude() + 0.0005;
        storeCar(lat, main.myLocation.getLongitude(), 0, 0, "");
        reopen();
        until(() -> main.carLocation.latitude == lat);
        ShadowLooper.idleMainLooper();
        assertFalse(routeDrawn());
        assertEquals(View.GONE, main.navigation.getVisibility());
    }

    @Test
    public void navigationPlansTheRouteAndOpensTheGuide() throws Exception {
        // The location is reported before opening so myLocation is known when the car arrives.
        fix(39.9, 116.4);
        openWithCar(39.92, 116.4);
        main.navigation.performClick();
        ShadowLooper.idleMainLooper();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(BNDemoGuideActivity.class.getName(), guide.getComponent().getClassName());
        BNRoutePlanNode start = (BNRoutePlanNode) guide.getSerializableExtra("routePlanNode");
        // The start node's latitude is expected about 0.006 below the device location, and the
        // planned route's second node, the car, is shifted by the same amount.
        assertEquals(main.myLocation.getLatitude() - 0.006, start.getLatitude(), 0.0005);
        assertEquals(39.92 - 0.006, BaiduNaviManager.getInstance().getPlannedRoute().get(1).getLatitude(), 0.0005);

        BNDemoGuideActivity activity = Robolectric.buildActivity(BNDemoGuideActivity.class, guide).setup().get();
        // The guide screen's content begins with a plain View.
        assertEquals(View.class, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getClass());
        // Five seconds of looper time let the guide show its customised layer, whose first item is
        // the route's start.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(BNRouteGuideManager.getInstance().isCustomizedLayerShown());
        assertEquals(start.getLatitude(), BNRouteGuideManager.getInstance().getCustomizedLayerItems().get(0).getLatitude(), 0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNavigationPlanThatFailsSaysSo() throws Exception {
        fix(39.9, 116.4);
        open();
        // The car is stored where the user first stood, then the user moves 0.05 degrees north so
        // the car is far enough away for navigation to show.
        double lat = main.myLocation.getLatitude(), lng = main.myLocation.getLongitude();
        fix(39.95, 116.4);
        storeCar(lat, lng, 0, 0, "");
        reopen();
        until(() -> main.navigation.getVisibility() == View.VISIBLE);
        // Back at the car's own spot, planning a route must fail with a toast and start nothing.
        fix(39.9, 116.4);
        main.navigation.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("导航规划失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareWaitsForTheCarThenOpensTheChooser() throws Exception {
        open();
        // Sharing before the car's place is known starts nothing at once.
        shadowOf(main).clickMenuItem(R.id.share);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        storeCar(39.92, 116.42, 0, 0, "");
        reopen();
        // Once the car's place arrives the share goes ahead by itself, with no second tap.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must contain the car's coordinates as a location=lat,lng pair.
        assertTrue(text, text.startsWith("您的朋友") && text.contains("location=39.92,116.42"));
    }

    @Test
    public void theMenuOpensTheLogAndThePersonCentreAndClearsTheData() throws Exception {
        // One device reading and one state change with the same time give each log list one row to
        // show.
        DBHelper db = DBHelper.getInstance(app);
        DeviceDataItem reading = new DeviceDataItem();
        reading.time = System.currentTimeMillis();
        db.save(reading);
        StateChangeItem change = new StateChangeItem();
        change.time = reading.time;
        db.save(change);
        open();

        shadowOf(main).clickMenuItem(R.id.log);
        ShadowLooper.idleMainLooper();
        LogFragment log = (LogFragment) main.getSupportFragmentManager().findFragmentByTag("log_fragment");
        PagerAdapter tabs = ((ViewPager) log.getView().findViewById(R.id.log_pager)).getAdapter();
        assertEquals("即时信息 气压楼层 状态变化", tabs.getPageTitle(0) + " " + tabs.getPageTitle(1) + " " + tabs.getPageTitle(2));
        // Pages 1 and 2 list stored data from the database; page 0 shows only live messages.
        for (int page = 1; page < 3; page++) {
            View list = log.getChildFragmentManager().getFragments().get(page).getView().findViewById(android.R.id.list);
            assertEquals(1, ((ListView) list).getAdapter().getCount());
        }
        // A reading delivered through the device callback must appear on the live page.
        main.deviceCallback.onMessage(reading.toJson());
        ShadowLooper.idleMainLooper();
        View live = log.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals(1, ((ListView) live.findViewById(R.id.log_list)).getAdapter().getCount());
        assertEquals("MM: 23456789 状态:下车", ((TextView) live.findViewById(R.id.floor_and_steps)).getText().toString());
        log.dismiss();

        shadowOf(main).clickMenuItem(R.id.person_center);
        assertEquals(PersonCenter.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Clearing asks for confirmation; confirming empties both the device-data and state-change
        // tables.
        shadowOf(main).clickMenuItem(R.id.clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("清除数据完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.queryDeviceDataPage(0).size());
        assertEquals(0, db.queryStateChangePage(0).size());
    }

    @Test
    public void tappingTheCarMarkerTogglesThePanelAndMovesTheControls() throws Exception {
        openWithCar(39.92, 116.42);
        // A newer car record moves the car, so the marker is looked for at the new position 39.93.
        storeCar(39.93, 116.42, 0, 0, "");
        reopen();
        until(() -> main.carLocation.latitude == 39.93 && carMarker() != null);
        assertEquals(View.VISIBLE, main.carInfo.getVisibility());
        BaiduMap map = main.mapview.getMap();
        // Tapping the car marker hides the panel and drops the location button to 8 dp from the
        // bottom; tapping again shows the panel and raises it to 84 dp.
        map.performMarkerClick(carMarker());
        assertEquals(View.GONE, main.carInfo.getVisibility());
        assertEquals(DimenUtil.dpToPx(main, 8), ((RelativeLayout.LayoutParams) main.location.getLayoutParams()).bottomMargin);
        map.performMarkerClick(carMarker());
        assertEquals(View.VISIBLE, main.carInfo.getVisibility());
        assertEquals(DimenUtil.dpToPx(main, 84), ((RelativeLayout.LayoutParams) main.location.getLayoutParams()).bottomMargin);
    }
}
