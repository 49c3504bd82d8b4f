/*
 * Tests the app's entry point as the launcher would reach it. The launcher intent is resolved from
 * the manifest and the activity it names is built, with the low-energy Bluetooth feature switched
 * on or off first. With the feature present, the splash finishes and, after 2 s, opens the login
 * or main screen depending on whether an account is saved. Without it, a dialog appears and
 * confirming it closes the app before the splash timer fires.
 */
package com.zentera.findcar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zentera.findcar.conf.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: StartActivity from the launcher intent, as the manifest joins it. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new application, so leftover singletons would still point
        // at the previous one.
        TestSupport.resetSingletons();
    }

    @SuppressWarnings("unchecked")
    private Activity launch(boolean bluetoothLe) throws Exception {
        // The feature is set before the activity is built, because the check runs during setup;
        // the dialog test sees the dialog right after launch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, bluetoothLe);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zentera.findcar");
        assertNotNull("the manifest names a launcher", launcher);
        // The class is loaded by the name the manifest gives, so the test follows whatever
        // activity is declared as launcher. The unchecked cast is why the warning is suppressed.
        Class<? extends Activity> screen = (Class<? extends Activity>)
                Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(screen, launcher).setup().get();
    }

    private Intent afterSplash(Activity start) {
        // Advances the looper's clock by 2 s so the splash's delayed task runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull("the splash opens a screen after 2 s", next);
        // The splash finishes itself, so Back cannot return to it.
        assertTrue(start.isFinishing());
        return next;
    }

    @Test
    public void splashOpensLoginWhenNoOneIsLoggedIn() throws Exception {
        Activity start = launch(true);
        assertTrue(start instanceof StartActivity);
        Intent next = afterSplash(start);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the real intent only so its shown texts can be printed;
        // nothing about them is asserted.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        System.out.println("The splash opened " + next.getComponent().getShortClassName()
                + ", which shows:\n" + TestSupport.texts(login.getWindow().getDecorView()));
    }

    @Test
    public void splashOpensMainWhenLoggedIn() throws Exception {
        // The account is saved before launch, so the splash finds someone logged in when it
        // decides where to go.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveAccount("13800000001", "secret");
        Activity start = launch(true);
        assertEquals(MainActivity.class.getName(), afterSplash(start).getComponent().getClassName());
    }

    @Test
    public void withoutBluetoothLeTheDialogClosesTheApp() throws Exception {
        Activity start = launch(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        // Matches a fixed phrase in the dialog's message rather than the whole text.
        assertTrue(message.getText().toString().contains("低功耗蓝牙"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(start.isFinishing());
        // Runs the looper past the 2 s splash delay to show that, once the dialog has closed the
        // app, the timer starts no further screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }
}
