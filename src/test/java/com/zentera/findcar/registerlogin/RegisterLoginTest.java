/*
 * Tests the login, register and password recovery screens, whose views are built in code and found
 * by numeric ids. They run against a FindCarServer that setUp starts and points the app at through
 * the "findcar.server" system property. get reads the server directly, and waitFor and
 * waitForToast poll for results that arrive on background threads. Verification codes are read
 * back from the server's debug endpoint, so each test can type a real code. Toasts are reset in
 * setUp and after each waitForToast, so every wait sees only newer messages.
 */
package com.zentera.findcar.registerlogin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentera.findcar.TestSupport;
import com.zentera.findcar.conf.AppPreferences;
import com.zentera.findcar.model.UserSession;
import com.zentera.findcar.personalinfo.UserInfoActivity;
import com.zentera.findcar.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.FindCarServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The code-built login, register and password recovery, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    static final String PHONE = "13800000007";
    FindCarServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        server = new FindCarServer();
        // The port is read with getPort only after start(0), then used both for the property and
        // for get.
        server.start(0);
        System.setProperty("findcar.server", "http://127.0.0.1:" + server.getPort() + "/");
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the whole response body: "\\A" matches only at the start of input, so next() yields
     * everything as one token.
     */
    private String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Polls up to 250 times, 20 ms apart (about five seconds), idling the main looper each round
     * so posted callbacks run. The final assertTrue fails if the condition never held.
     */
    private void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits for any toast, requires it to contain the text, then resets so the next call cannot
     * match this same toast.
     */
    private void waitForToast(String text) throws Exception {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(text));
        ShadowToast.reset();
    }

    private static TextView field(Activity page, int id) {
        return (TextView) page.findViewById(id);
    }

    /**
     * Idling after the click runs whatever the click posted to the main looper.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * As this helper uses them, ids 2 and 4 are the phone and password fields and id 6 is the
     * login button.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        field(page, 2).setText(phone);
        field(page, 4).setText(password);
        click(page.findViewById(6));
        return page;
    }

    private void waitForMainPage(Activity page) throws Exception {
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity to take on
        // the following line.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("com.zentera.findcar.mainpage.MainActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** An account made the way the app's pages make one: a code, then the register request. */
    private void registerAccount(String password) throws Exception {
        get("getverifycode?userphone=" + PHONE);
        get("register?userphone=" + PHONE + "&password=" + password + "&verifycode=" + get("debug/lastcode?phone=" + PHONE));
    }

    @Test
    public void logIn() throws Exception {
        registerAccount("secret");
        LoginActivity page = login("", "secret");
        // An empty phone number draws the prompt toast.
        waitForToast("请输入手机号码");
        View logo = page.findViewById(1);
        // Centred means the gap right of the logo equals the gap on its left, within 1 pixel.
        assertEquals("the logo is centred", page.content.getView().getWidth() - logo.getRight(), logo.getLeft(), 1);
        assertTrue("the phone can be typed", field(page, 2).onCheckIsTextEditor());

        page = login(PHONE, "wrong");
        waitForToast("登录失败");
        assertFalse(page.isFinishing());

        page = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // Child 4 of the content is the line under the password field. It stays INVISIBLE until
        // the fields are filled.
        View passwordUnderLine = page.content.getView().getChildAt(4);
        assertEquals(View.INVISIBLE, passwordUnderLine.getVisibility());
        field(page, 2).setText(PHONE);
        field(page, 4).setText("secret");
        assertEquals("the underline shows as the field fills", View.VISIBLE, passwordUnderLine.getVisibility());
        click(page.findViewById(6));
        waitForMainPage(page);
        // A successful login stores the phone in the session and the password and "loginumm" in
        // prefs.
        assertEquals(PHONE, UserSession.getInstance().getMobile());
        assertEquals("secret", PrefsHelper.getInstance(page).getString("loginpswd", null));
        assertEquals("an unbound account is the text null, as the main page reads it", "null", PrefsHelper.getInstance(page).getString("loginumm", null));
        // Saving the profile right after login confirms a logged-in call succeeds.
        UserInfoActivity info = TestSupport.start(UserInfoActivity.class).get();
        TestSupport.withText(info.content.getView(), "保存").performClick();
        waitForToast("保存成功");

        page = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        assertEquals("the saved phone fills the field", PHONE, field(page, 2).getText().toString());
        // Id 5 opens registration and id 0x16 opens password recovery.
        click(page.findViewById(5));
        assertEquals(RegisterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page.findViewById(0x16));
        assertEquals(ForgotPswdActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithCountdown() throws Exception {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class, new Intent()).setup().get();
        TextView code = page.sendCodeButton.getView();
        TextView countdown = page.countdownButton.getView();
        // Countdown trace: a blank phone gets a toast and the countdown stays hidden. With a phone
        // it shows "60秒", and clicks while counting do not restart it. It reads "59秒" after one
        // second and the resend label after 60 more; clicking that restarts at "60秒".
        click(code);
        waitForToast("请输入手机号码");
        assertEquals(View.INVISIBLE, countdown.getVisibility());

        field(page, 2).setText(PHONE);
        click(code);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("60秒", countdown.getText().toString());
        waitForToast("验证码已发送");
        String firstCode = get("debug/lastcode?phone=" + PHONE);
        click(code);
        click(countdown);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("no resend while counting", "59秒", countdown.getText().toString());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新发送", countdown.getText().toString());
        click(countdown);
        assertEquals("60秒", countdown.getText().toString());
        waitForToast("验证码已发送");

        // The view held as sendCodeButton takes the typed code. The first code was replaced by the
        // resend, so it fails and the latest one succeeds.
        code.setText(firstCode);
        field(page, 6).setText("secret");
        click(page.findViewById(0x81));
        waitForToast("验证码错误");
        assertFalse(page.isFinishing());
        code.setText(get("debug/lastcode?phone=" + PHONE));
        click(page.findViewById(0x81));
        waitForToast("成功");
        assertTrue(page.isFinishing());
        // Registration is confirmed by logging in on the server directly.
        assertTrue(get("login?userphone=" + PHONE + "&password=secret").contains("\"code\":200"));

        page = Robolectric.buildActivity(RegisterActivity.class, new Intent()).setup().get();
        // Child 0 and child 10 of the content each finish the screen.
        click(page.content.getView().getChildAt(0));
        assertTrue("the back arrow returns", page.isFinishing());
        page = Robolectric.buildActivity(RegisterActivity.class, new Intent()).setup().get();
        click(page.content.getView().getChildAt(10));
        assertTrue("the login link returns", page.isFinishing());
    }

    @Test
    public void recoverPasswordThenLogIn() throws Exception {
        registerAccount("secret");
        ForgotPswdActivity page = Robolectric.buildActivity(ForgotPswdActivity.class, new Intent()).setup().get();
        field(page, 2).setText(PHONE);
        click(page.sendCodeButton.getView());
        assertEquals("60秒", page.countdownButton.getView().getText().toString());
        waitForToast("验证码已发送");
        page.sendCodeButton.getView().setText(get("debug/lastcode?phone=" + PHONE));
        field(page, 6).setText("newsecret");
        // Id 0x81 submits, as on the register screen.
        click(page.findViewById(0x81));
        waitForToast("成功");
        assertTrue(page.isFinishing());

        // After recovery the old password fails and the new one reaches the main page.
        login(PHONE, "secret");
        waitForToast("登录失败");
        waitForMainPage(login(PHONE, "newsecret"));
    }
}
