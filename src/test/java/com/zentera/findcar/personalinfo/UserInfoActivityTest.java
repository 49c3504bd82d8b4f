/*
 * Checks the profile screen against a logged-in server. The name comes back from EditNameActivity
 * as a result, gender and age come from list dialogs, and the avatar comes from the camera. Saving
 * is confirmed by opening a second screen that loads the values back. The second test runs
 * EditNameActivity alone, checking that it refuses an empty name and what it returns. choose
 * clicks an item in whichever AlertDialog appeared last, so it must follow the click that opens
 * that dialog.
 */
package com.zentera.findcar.personalinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.TextView;

import com.zentera.findcar.FindCarApplication;
import com.zentera.findcar.LoggedInServer;
import com.zentera.findcar.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen and its name editor. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    LoggedInServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        server = new LoggedInServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void choose(int item) {
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    @Test
    public void profileIsEditedSavedAndLoaded() throws Exception {
        // Storage is marked mounted and the SDK initialised before the screen starts, so the
        // camera photo step has them in place.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((FindCarApplication) RuntimeEnvironment.getApplication()).initSdk();
        UserInfoActivity info = TestSupport.start(UserInfoActivity.class).get();

        info.nameView.getView().performClick();
        IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(EditNameActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(145, edit.requestCode);
        // The result uses code 153 and a "name" extra, the same code and extra the second test
        // sees EditNameActivity set.
        shadowOf(info).receiveResult(edit.intent, 153, new Intent().putExtra("name", "小明"));
        info.genderView.getView().performClick();
        // Item 1 of the gender list and item 4 of the age list produce the gender and age text
        // compared at the end.
        choose(1);
        info.ageView.getView().performClick();
        choose(4);
        info.avatarView.getView().performClick();
        // Item 0 of the avatar list opens the camera with request code 146. takePhoto writes the
        // image before the OK result arrives.
        choose(0);
        IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(146, camera.requestCode);
        TestSupport.takePhoto(camera.intent);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Loading is asynchronous, so the drawable is captured first and the wait ends once it
        // changes.
        Drawable placeholder = info.avatarView.getView().getDrawable();
        LoggedInServer.waitFor(() -> info.avatarView.getView().getDrawable() != placeholder);

        TestSupport.withText(info.content.getView(), "保存").performClick();
        LoggedInServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        info.content.getView().getChildAt(0).performClick();
        assertTrue(info.isFinishing());

        // A fresh screen loads from the server, so its name is polled before gender and age are
        // compared.
        UserInfoActivity again = TestSupport.start(UserInfoActivity.class).get();
        LoggedInServer.waitFor(() -> "小明".contentEquals(again.nameView.getView().getText()));
        assertEquals("女 90后", again.genderView.getView().getText() + " " + again.ageView.getView().getText());
    }

    @Test
    public void anEmptyNameIsRefusedATypedOneReturned() {
        EditNameActivity edit = TestSupport.start(EditNameActivity.class).get();
        TextView confirm = TestSupport.withText(edit.content.getView(), "确认修改");
        // Empty input sets an error and leaves the screen open.
        confirm.performClick();
        assertEquals("不能为空", String.valueOf(edit.nameInputView.getView().getError()));
        assertFalse(edit.isFinishing());
        edit.nameInputView.setText("小明");
        assertEquals(0xff333333, edit.nameInputView.getView().getCurrentTextColor());
        confirm.performClick();
        // A typed name returns result code 153 with the name as an extra, then finishes.
        assertEquals(153, shadowOf(edit).getResultCode());
        assertEquals("小明", shadowOf(edit).getResultIntent().getStringExtra("name"));
        assertTrue(edit.isFinishing());
    }
}
