/*
 * Base class for tests that run the app against an in-process FindCarServer, and that act for the
 * person outside the app by reading SMS codes and registering accounts over plain HTTP. Each test
 * gets fresh singletons and a server on its own port, found through the findcar.server system
 * property. Static helpers open screens, click views and poll the main looper while request
 * threads answer. The instance helpers call the server directly, so they work only between
 * startServer and stopServer.
 */
package com.zentera.findcar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zentera.findcar.conf.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.concurrent.Callable;

import stubs.server.FindCarServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests run against the server replacement, started in-process with the app pointed
 * at it; with what a person outside the app does (reads the SMS code, registers by hand).
 */
public abstract class ServerSupport {

    FindCarServer server;

    @Before
    public void startServer() throws Exception {
        // Singletons are dropped before the property is set, so no instance left over from an
        // earlier test keeps the previous server or application.
        TestSupport.resetSingletons();
        server = new FindCarServer();
        // The port passed is 0 and the real port is read back through getPort, so every URL here
        // asks the server for it rather than fixing one.
        server.start(0);
        // The trailing slash lets callers append paths with no leading slash, as call does.
        System.setProperty("findcar.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so a later test never sees a URL for a
        // stopped server.
        System.clearProperty("findcar.server");
        server.stop();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume, so views are laid out and
        // listeners set before the test clicks them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class name of the screen that from started last, or null. */
    static String started(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call for
        // the same start returns the next one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Clicks view and lets the main looper run (ButterKnife's debouncing waits for it). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the request threads have answered and check holds (10 s at most). */
    static void waitFor(Callable<Boolean> check) throws Exception {
        // 500 rounds of at least 20 ms give the 10 s limit. The looper runs before each check so
        // that results posted from request threads reach the UI first.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (check.call()) return;
            Thread.sleep(20);
        }
        fail("not reached within 10 s");
    }

    static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The class name of the screen that from starts once its request has answered. */
    static String waitForScreen(Activity from) throws Exception {
        // peek leaves the intent queued, so started can still take it on the next line.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from);
    }

    /** A request straight to the server (its hooks, or another client), as text. */
    String call(String method, String pathAndQuery, String auth) throws Exception {
        HttpURLConnection connection = (HttpURLConnection)
                new URL("http://127.0.0.1:" + server.getPort() + "/" + pathAndQuery).openConnection();
        connection.setRequestMethod(method);
        if (auth != null) connection.setRequestProperty("Authorization", auth);
        // For status 400 or above the body is read from the error stream, because getInputStream
        // throws on error codes; this returns the server's error text instead.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads one byte at a time until read returns -1, the end of the body.
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        return out.toString("utf-8");
    }

    /** The SMS the server sent to phone. */
    String lastCode(String phone) throws Exception {
        return call("GET", "debug/lastcode?phone=" + phone, null);
    }

    /** Registers phone on the server by hand; its Basic credentials. */
    String register(String phone, String password) throws Exception {
        // The code request must come first: lastCode on the next line reads the code this call
        // makes the server send.
        call("POST", "getverifycode?userphone=" + phone, null);
        call("POST", "adduser?userphone=" + phone + "&password=" + password + "&verifycode=" + lastCode(phone), null);
        return "Basic " + Base64.getEncoder().encodeToString((phone + ":" + password).getBytes());
    }

    /** Registers phone and saves it as the app's account, as a login does; its Basic credentials. */
    String logIn(String phone, String password) throws Exception {
        String auth = register(phone, password);
        // Saving the account in the preferences makes screens opened afterwards treat the phone as
        // logged in, without going through the login screen.
        prefs().saveAccount(phone, password);
        return auth;
    }
}
