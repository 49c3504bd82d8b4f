/*
 * Exercises StateService, which moves between "geton" and "getoff" from Bluetooth LE readings of a
 * tag. The readings come from the hear and tag helpers borrowed from MainPageTest, and until polls
 * the server. start builds the service with a "laststate" extra, then starts location through
 * MainPageHelper so a fix exists before any reading. The service keeps its state and distances in
 * static fields, so they outlive one instance; destroying the controller resets them, and tearDown
 * also clears the server property.
 */
package com.zentera.findcar.mainpage.service;

import android.app.Application;
import android.content.Intent;

import com.zentera.findcar.mainpage.MainPageHelper;
import com.zentera.findcar.model.UserSession;
import com.zentera.findcar.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.FindCarServer;

import static com.zentera.findcar.mainpage.MainPageTest.FAR;
import static com.zentera.findcar.mainpage.MainPageTest.NEAR;
import static com.zentera.findcar.mainpage.MainPageTest.UMM;
import static com.zentera.findcar.mainpage.MainPageTest.hear;
import static com.zentera.findcar.mainpage.MainPageTest.http;
import static com.zentera.findcar.mainpage.MainPageTest.prepare;
import static com.zentera.findcar.mainpage.MainPageTest.tag;
import static com.zentera.findcar.mainpage.MainPageTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The state service (issue 8): the tag through the LE scanner shadow, fixes through MainPageHelper. */
@RunWith(RobolectricTestRunner.class)
public class StateServiceTest {
    Application app;
    FindCarServer server = new FindCarServer();
    ServiceController<StateService> controller;
    StateService service;

    @Before
    public void setUp() throws Exception {
        app = prepare(server);
        UserSession.getInstance().setUmm(UMM);
        UserSession.getInstance().setAccount("13800000001");
    }

    @After
    public void tearDown() {
        // controller stays null when a test never calls start; the second test nulls it after its
        // own destroy, then builds a new one that this destroys.
        if (controller != null) controller.destroy();
        server.stop();
        System.clearProperty("findcar.server");
    }

    /**
     * The "laststate" extra seeds the state. Without it, as at the end of the second test,
     * readings leave the state "null".
     */
    void start(String lastState) {
        controller = Robolectric.buildService(StateService.class,
                new Intent(app, StateService.class).putExtra("laststate", lastState)).create().startCommand(0, 1);
        service = controller.get();
        MainPageHelper.startLocation(app);
        // Idling the main looper delivers the location started just above, so service.location is
        // set before the assertion.
        ShadowLooper.idleMainLooper();
        assertNotNull(service.location);
    }

    /**
     * Looks through every broadcast the app has sent so far, not only the latest.
     */
    boolean broadcast(String action) {
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(intent -> action.equals(intent.getAction()));
    }

    @Test
    public void job3TwoNearReadingsOfTheTagGetOnRecordAndReportThenTheTrackGoesOut() throws Exception {
        start("getoff");
        // Trace: a reading of another tag (0xB0) and a FAR reading leave firstDistance at 0. The
        // first NEAR reading of 0xA0 stores 1.01 but keeps "getoff".
        hear(NEAR, tag(0xB0));
        hear(FAR, tag(0xA0));
        assertEquals(0, StateService.firstDistance, 0);
        hear(NEAR, tag(0xA0));
        assertEquals(1.01, StateService.firstDistance, 0);
        assertEquals("getoff", StateService.getState());
        // The second NEAR reading switches to "geton" and zeroes both distances. It also
        // broadcasts "servicegetoncar" and saves the state and latitude to prefs.
        hear(NEAR, tag(0xA0));
        assertEquals("geton", StateService.getState());
        assertEquals(0, StateService.firstDistance + StateService.secondDistance, 0);
        assertTrue(broadcast("servicegetoncar"));
        assertEquals("geton", PrefsHelper.getInstance(app).getString("laststate", ""));
        assertEquals("" + service.location.getLatitude(), PrefsHelper.getInstance(app).getString("lastlatitude", ""));
        // The report reaches the server asynchronously, so the server is polled first for the
        // state and then for the time field.
        until(() -> http("getcarinfo?umm=" + UMM).contains("\"state\":\"geton\""));
        until(() -> http("getcarinfo?umm=" + UMM).contains("\"time\""));
        assertTrue(http("getcarinfo?umm=" + UMM).contains("\"account\":\"13800000001\""));
    }

    @Test
    public void scanTimeoutClearsTheDistancesLeavesGetOnWhenTheTagIsSilentAndOnDestroyResets() throws Exception {
        start("geton");
        // A second start command must not register another scan callback.
        controller.startCommand(0, 2);
        assertEquals("a second start keeps one scan", 1, shadowOf(service.bluetoothLeScanner).getScanCallbacks().size());
        hear(NEAR, tag(0xA0));
        assertEquals(1.01, StateService.firstDistance, 0);
        // After two minutes the scan timeout clears the stored distance, but the state holds
        // because the last reading is still recent.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals(0, StateService.firstDistance, 0);
        assertEquals("geton", StateService.getState());
        // The last reading is two minutes old at the next run.
        service.lastScanTime -= 120000;
        // With lastScanTime moved back 120000 ms, the next timeout run treats the tag as silent.
        // It switches to "getoff", broadcasts that and saves it.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals("getoff", StateService.getState());
        assertTrue(broadcast("servicegetoffcar"));
        assertEquals("getoff", PrefsHelper.getInstance(app).getString("laststate", ""));

        // A reading just before destroy shows that onDestroy clears the distance along with the
        // state, the scan callback and the "sendloctoservice" receiver.
        hear(NEAR, tag(0xA0));
        controller.destroy();
        controller = null;
        assertEquals("null", StateService.getState());
        assertEquals(0, StateService.firstDistance, 0);
        assertTrue(shadowOf(service.bluetoothLeScanner).getScanCallbacks().isEmpty());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("sendloctoservice")).isEmpty());

        // Started without "laststate", two near readings leave the state unset.
        controller = Robolectric.buildService(StateService.class, new Intent(app, StateService.class)).create().startCommand(0, 1);
        hear(NEAR, tag(0xA0));
        hear(NEAR, tag(0xA0));
        assertEquals("null", StateService.getState());
    }
}
