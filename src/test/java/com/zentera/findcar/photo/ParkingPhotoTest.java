/*
 * Covers recording where the car is parked and viewing that record, against a logged-in server.
 * Storage is mounted and the SDK initialised before each test. EditPhotoInfoActivity starts the
 * camera as soon as it opens; the first test survives a recreation while the camera is out, fills
 * floor, spot and remark, and finds them with the photo path in the server record. The second
 * checks input caps and that cancelling the camera closes the screen. The third posts records
 * straight to the server and checks that ExaminePhotoActivity reloads on resume and asks for
 * camera permission.
 */
package com.zentera.findcar.photo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;

import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.FindCarApplication;
import com.zentera.findcar.LoggedInServer;
import com.zentera.findcar.R;
import com.zentera.findcar.TestSupport;
import com.zentera.findcar.baseui.impl.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording where the car is parked, and seeing the record. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPhotoTest {

    LoggedInServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        server = new LoggedInServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((FindCarApplication) RuntimeEnvironment.getApplication()).initSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newRecordIsUploaded() throws Exception {
        ActivityController<EditPhotoInfoActivity> screen = TestSupport.start(EditPhotoInfoActivity.class);
        IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        TestSupport.takePhoto(camera.intent);
        // Android recreates the screen while the camera is open.
        EditPhotoInfoActivity edit = screen.recreate().get();
        // The recreated screen must not start the camera a second time. The result of the first
        // request is delivered to the new instance instead.
        assertNull("the camera is not opened again", shadowOf(edit).getNextStartedActivityForResult());
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The photo loads asynchronously, so the placeholder drawable is captured and the wait
        // ends when it changes.
        Drawable placeholder = edit.photoView.getView().getDrawable();
        LoggedInServer.waitFor(() -> edit.photoView.getView().getDrawable() != placeholder);

        edit.floorView.getView().performClick();
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view_wv)).setSelection(3);
        assertEquals("-2层", edit.floorView.getView().getText().toString());
        edit.carNumberInput.setText("B215");
        edit.remarkInput.setText("电梯口左侧");
        edit.saveButton.getView().performClick();
        // A progress dialog shows while the record uploads and is gone once the screen finishes.
        assertTrue(DialogHelper.getInstance().isProgressShowing());
        LoggedInServer.waitFor(edit::isFinishing);
        assertFalse(DialogHelper.getInstance().isProgressShowing());
        String record = server.call("getparkingrecord");
        // The stored photo URL must contain the absolute path of the local photoFile.
        assertTrue(record, record.contains("\"-2层\"") && record.contains("\"B215\"") && record.contains("电梯口左侧")
                && record.contains(edit.photoFile.getAbsolutePath()));
    }

    @Test
    public void cameraCancelClosesAndInputsAreLimited() {
        EditPhotoInfoActivity edit = TestSupport.start(EditPhotoInfoActivity.class).get();
        edit.carNumberInput.setText("123456");
        // Six characters are cut to five with a toast. Dropping back under the limit cancels that
        // toast.
        assertEquals("12345", edit.carNumberInput.getView().getText().toString());
        assertEquals("车位号最多5个字符", ShadowToast.getTextOfLatestToast());
        edit.carNumberInput.setText("1234");
        assertTrue("under the limit the toast goes", shadowOf(ShadowToast.getLatestToast()).isCancelled());
        // 45 remark characters are cut to 40, with their own toast.
        edit.remarkInput.setText(new String(new char[45]).replace('\0', '备'));
        assertEquals(40, edit.remarkInput.getView().length());
        assertEquals("备注最多40个字", ShadowToast.getTextOfLatestToast());

        // The camera request started at launch is answered with RESULT_CANCELED, and that alone
        // finishes the screen.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void storedRecordShowsOnEveryResumeAndCameraAsksPermission() throws Exception {
        // Records are posted straight to the server, so anything shown must have been loaded from
        // it.
        server.call("postparkingrecord?floor=-1层&parkingNumber=A08&remark=柱子旁&location=东门停车场&photoUrl=file:///none.png");
        ActivityController<ExaminePhotoActivity> controller = TestSupport.start(ExaminePhotoActivity.class);
        ExaminePhotoActivity examine = controller.get();
        LoggedInServer.waitFor(() -> "-1层".contentEquals(examine.floorView.getView().getText()));
        String shown = TestSupport.texts(examine.content.getView());
        assertTrue(shown, shown.contains("东门停车场") && shown.contains("A08") && shown.contains("柱子旁"));

        server.call("postparkingrecord?floor=2层&parkingNumber=C11&remark=&location=西门&photoUrl=file:///none.png");
        // Pausing and resuming reloads the record, so the second record's floor replaces the
        // first.
        controller.pause().resume();
        LoggedInServer.waitFor(() -> "2层".contentEquals(examine.floorView.getView().getText()));

        // With CAMERA denied, the click requests it with code 4373, which Robolectric records as a
        // started ACTION_REQUEST_PERMISSIONS activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        examine.cameraButton.getView().performClick();
        assertEquals(4373, shadowOf(examine).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(examine).getNextStartedActivity().getAction());
        String[] camera = { Manifest.permission.CAMERA };
        // Only a granted result opens EditPhotoInfoActivity; a denied one starts nothing.
        examine.onRequestPermissionsResult(4373, camera, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull("a denial starts nothing", shadowOf(examine).getNextStartedActivity());
        examine.onRequestPermissionsResult(4373, camera, new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals(EditPhotoInfoActivity.class.getName(), shadowOf(examine).getNextStartedActivity().getComponent().getClassName());
        // Clicking child 0 of the content finishes the screen.
        examine.content.getView().getChildAt(0).performClick();
        assertTrue(examine.isFinishing());
    }
}
