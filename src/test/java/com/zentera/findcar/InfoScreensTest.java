/*
 * Exercises the feedback, help, settings, about and person-centre screens against the local stub
 * server, using helpers inherited from ServerSupport such as open, click, call, waitFor and
 * started. Each test logs in first, then drives the screen through taps or preference-row clicks
 * and checks dialogs, started activities, summaries and what the server recorded. Screens that
 * bind MyService need serviceBinds before they open. The person-centre test seeds the server and
 * local database, sends plain HTTP through the stub as a proxy, and shows that a centre destroyed
 * before its answers arrive takes them without crashing.
 */
package com.zentera.findcar;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentera.findcar.db.DBHelper;
import com.zentera.findcar.item.DeviceDataItem;
import com.zentera.findcar.service.MyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, help, about, settings and the person centre, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends ServerSupport {

    /**
     * Authorization value from logIn, passed to call for requests that must be made as this
     * account.
     */
    String auth;

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each test starts logged in as this phone number.
        auth = logIn("13800000001", "secret");
    }

    /** The screens bind MyService; Android hands them its binder. */
    private static void serviceBinds() {
        // Registers a real MyService binder for the exact intent the screens bind with, so their
        // onServiceConnected runs under Robolectric.
        Application app = RuntimeEnvironment.getApplication();
        MyService service = Robolectric.setupService(MyService.class);
        Intent intent = new Intent(app, MyService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MyService.class), service.onBind(intent));
    }

    /** Taps the preference's row in the fragment's list. */
    private static void tap(PreferenceFragment fragment, String key) {
        // The preferences are shown as rows of the fragment's standard list, so a tap is simulated
        // by clicking the row whose adapter item is that preference.
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Identity comparison: the adapter holds the Preference objects themselves, so the row
            // matches only the preference found by key.
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Lets the work the click posted to the main thread, such as starting an activity or
        // showing a dialog, run before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    private static String summary(PreferenceFragment fragment, String key) {
        // String.valueOf turns a null summary into "null" rather than throwing, so a waitFor on a
        // summary keeps polling until it is filled in.
        return String.valueOf(fragment.findPreference(key).getSummary());
    }

    private static View answer(HelpActivity help, int row) {
        // The list builds no child views until measured and laid out; 480×800 gives it room for
        // the rows getChildAt reads.
        help.helpList.measure(0, 0);
        help.helpList.layout(0, 0, 480, 800);
        return help.helpList.getChildAt(row).findViewById(R.id.content);
    }

    @Test
    public void feedbackCountsSendsAndCloses() throws Exception {
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        // Submitting empty text must be refused with an error on the field instead of a request.
        click(feedback.submit);
        assertEquals("不能为空", feedback.content.getError().toString());
        feedback.content.setText("很好用");
        // The counter shows the number of characters typed: three here for the three-character
        // text.
        assertEquals("3", feedback.count.getText().toString());
        click(feedback.submit);
        // Waits until the progress dialog shown during sending has been replaced by the result
        // dialog.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("反馈成功,谢谢", shadowOf(dialog).getTitle().toString());
        // Reads back through the server's debug records that the text really reached the server
        // under this phone number.
        assertTrue(call("GET", "debug/records?phone=13800000001&kind=feedback", null).contains("很好用"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void helpOpensAnswersAndTheFeedbackScreen() throws Exception {
        HelpAndFeedbackActivity faq = open(HelpAndFeedbackActivity.class, null);
        assertEquals(6, faq.helpList.getAdapter().getCount());
        // Clicking the third question must start HelpActivity; that intent is kept and reused
        // below to open the answers screen.
        faq.helpList.performItemClick(faq.helpList.getChildAt(2), 2, 2);
        Intent item = shadowOf(faq).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), item.getComponent().getClassName());
        click(faq.feedback);
        assertEquals(FeedbackActivity.class.getName(), started(faq));

        HelpActivity help = open(HelpActivity.class, item);
        // Tapping a question's title expands its answer; the second tap collapses it again to
        // GONE.
        click(help.helpList.getChildAt(1).findViewById(R.id.title));
        assertEquals(View.VISIBLE, answer(help, 1).getVisibility());
        assertTrue(((TextView) answer(help, 1)).getText().toString().contains("敏锐的嗅觉"));
        click(help.helpList.getChildAt(1).findViewById(R.id.title));
        assertEquals(View.GONE, answer(help, 1).getVisibility());
    }

    @Test
    public void settingsOpenScreensAndLogOut() throws Exception {
        // Settings shows binding state from the service, so its binder must be in place before the
        // screen opens.
        serviceBinds();
        MySettingsActivity settings = open(MySettingsActivity.class, null);
        PreferenceFragment fragment = (PreferenceFragment)
                settings.getFragmentManager().findFragmentById(R.id.my_settings_menus);
        assertEquals("版本: 1.0", summary(fragment, "意见反馈"));
        assertEquals("点击绑定设备", summary(fragment, "绑定设备"));
        // Pairs of preference key and the activity class each tap must start, checked in turn.
        String[][] opens = {{"关于我们", AboutActivity.class.getName()}, {"用户帮助", HelpActivity.class.getName()},
                {"意见反馈", FeedbackActivity.class.getName()}, {"修改密码", ChangePasswordActivity.class.getName()}};
        for (String[] open : opens) {
            tap(fragment, open[0]);
            assertEquals(open[1], started(settings));
        }
        // The about screen's text must include the app's name.
        assertTrue(TestSupport.texts(open(AboutActivity.class, null).getWindow().getDecorView()).contains("找车神器"));

        tap(fragment, "退出登录");
        // Logging out asks for confirmation; only the positive button clears the login and sends
        // the user to LoginActivity.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(prefs().isLogin());
        assertEquals(LoginActivity.class.getName(), started(settings));
    }

    @Test
    public void personCentreShowsAccountCarAndCity() throws Exception {
        // Seeds the server with this account's plate tail number, the city's restriction numbers
        // and the city's weather, which the centre asks for when it opens.
        call("POST", "postlastnumber?lastnumber=7", auth);
        call("POST", "limitinfo?city=beijing&limitinfo=3/8", null);
        call("POST", "weather?city=" + URLEncoder.encode("北京市", "utf-8") + "&description=" + URLEncoder.encode("晴", "utf-8")
                + "&temp=21.46", null);
        // The centre asks for city data using these stored names, so they must match what was
        // posted above.
        prefs().setCityName("北京市");
        prefs().setCityPinyin("beijing");
        // A stored device reading that supplies the power, distance and cabin-environment
        // summaries checked below.
        DeviceDataItem reading = new DeviceDataItem();
        reading.power = 80;
        reading.distance = 1.5;
        reading.temperature = 25;
        reading.humidity = 40;
        reading.pressure = 1013;
        DBHelper.getInstance(RuntimeEnvironment.getApplication()).save(reading);
        serviceBinds();
        // With these standard properties, plain-HTTP requests to any host go through the stub
        // server's port; they are cleared in finally so later tests are not affected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        PersonCenter centre;
        PreferenceFragment fragment;
        try {
            centre = open(PersonCenter.class, null);
            fragment = (PreferenceFragment) centre.getFragmentManager().findFragmentById(R.id.content_frame);
            // The temperature posted as 21.46 shows as 21.4, so the value is cut to one decimal
            // rather than rounded.
            waitFor(() -> "7".equals(summary(fragment, "车牌尾号")) && "3/8".equals(summary(fragment, "限号信息"))
                    && "今天天气:晴 温度:21.4℃".equals(summary(fragment, "天气预报")));
            // A centre closed before its answers come (the server waits meanwhile) takes them
            // without a crash.
            synchronized (server) {
                Robolectric.buildActivity(PersonCenter.class).setup().pause().stop().destroy();
            }
            // 25 rounds of 20 ms give about half a second for the held-back answers to reach the
            // destroyed centre's callbacks on the main looper.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // The title shows the logged-in phone with the middle four digits masked: 13800000001
        // becomes 138****0001.
        assertEquals("138****0001", centre.getTitle().toString());
        assertEquals("80%", summary(fragment, "设备电量"));
        assertEquals("1.5m", summary(fragment, "与车距离"));
        assertEquals("车内温度:25.0℃ 湿度:40.0% 气压:1013.0hPa", summary(fragment, "车内环境"));

        tap(fragment, "车牌尾号");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the fourth entry, index 3, sets the tail number to 3, which the server then
        // returns.
        choice.getListView().performItemClick(null, 3, 3);
        toast("修改成功");
        assertTrue(call("GET", "getlastnumber", auth).contains("\"lastnumber\":\"3\""));
        tap(fragment, "设置");
        assertEquals(MySettingsActivity.class.getName(), started(centre));
    }
}
