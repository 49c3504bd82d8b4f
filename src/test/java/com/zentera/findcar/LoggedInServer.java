/*
 * Starts the stub server on a free port, points the app at it through the findcar.server system
 * property, and registers and logs in one account using the server's own verify-code and debug
 * endpoints. call then makes authenticated requests as that account and returns the body text, and
 * waitFor drives the main looper until a condition holds. Call stop afterwards to shut the server
 * down and remove the property.
 */
package com.zentera.findcar;

import com.zentera.findcar.conf.AppPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Base64;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.server.FindCarServer;

import static org.junit.Assert.assertTrue;

/**
 * The server replacement on a free port, with an account registered through its own requests
 * (code, SMS hook, adduser) and the app logged in as it. Stop it in @After.
 */
public final class LoggedInServer {

    public static final String PHONE = "13800000009";
    private final FindCarServer server = new FindCarServer();

    public LoggedInServer() throws Exception {
        // Port 0 lets the system choose a free port; getPort then reports the one in use.
        server.start(0);
        System.setProperty("findcar.server", "http://127.0.0.1:" + server.getPort() + "/");
        call("getverifycode?userphone=" + PHONE);
        // The debug endpoint returns the code the getverifycode request just issued, so
        // registration goes through without an SMS.
        call("adduser?userphone=" + PHONE + "&password=secret&verifycode=" + call("debug/lastcode?phone=" + PHONE));
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveAccount(PHONE, "secret");
    }

    /** A request made as the account; the answer's text. */
    public String call(String request) throws Exception {
        // Splits only at the first question mark; the multi-argument URI constructor then quotes
        // illegal characters and toASCIIString percent-encodes non-ASCII ones such as Chinese
        // query values.
        String[] pathAndQuery = request.split("\\?", 2);
        HttpURLConnection connection = (HttpURLConnection) new URL(new URI("http", null, "127.0.0.1", server.getPort(),
                "/" + pathAndQuery[0], pathAndQuery.length > 1 ? pathAndQuery[1] : null, null).toASCIIString()).openConnection();
        connection.setRequestProperty("Authorization",
                "Basic " + Base64.getEncoder().encodeToString((PHONE + ":secret").getBytes("utf-8")));
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "utf-8")) {
            // The \A delimiter makes next return the whole body as one token; an empty body yields
            // "" instead of an exception.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    public void stop() {
        server.stop();
        System.clearProperty("findcar.server");
    }

    /** Runs the main looper until done holds, for at most 5 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 250 rounds of 20 ms sleep plus a looper run, about 5 s, stopping early once done
        // returns true.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checks done one final time so a condition met in the last round still passes.
        assertTrue("nothing came within 5 s", done.call());
    }
}
