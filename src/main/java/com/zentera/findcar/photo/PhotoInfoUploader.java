/*
 * upload reads five values off EditPhotoInfoActivity at call time and posts them as one
 * "postparkingrecord" request with this as callback. Both answers close the progress and show a
 * toast; only success finishes the activity, so after a failure the entries stay for another try.
 */
package com.zentera.findcar.photo;

import android.net.Uri;

import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.network.ApiRequest;

/**
 * Stores the new parking record ("postparkingrecord"): the photo, which stays in its file on the
 * phone and is named by its file URL, and the place, floor, spot number and remark as shown. The
 * screen's progress closes when the answer comes; on success the screen closes too.
 */
public class PhotoInfoUploader implements RequestCallback {

    final EditPhotoInfoActivity activity;

    public PhotoInfoUploader(EditPhotoInfoActivity activity) {
        this.activity = activity;
    }

    public void upload() {
        ApiRequest request = new ApiRequest(activity, "postparkingrecord");
        // photoFile must be set before upload, since Uri.fromFile throws on null; the parameter is
        // the file: URI string of its path.
        request.addParam("photoUrl", Uri.fromFile(activity.photoFile).toString());
        request.addParam("location", activity.locationText.getView());
        request.addParam("floor", activity.floorView.getView());
        request.addParam("parkingNumber", activity.carNumberInput.getView());
        request.addParam("remark", activity.remarkInput.getView());
        request.post("", this);
    }

    @Override
    public void onSuccess(String response) {
        DialogHelper.getInstance().hideProgress();
        DialogHelper.getInstance().showToast(activity, "上传成功");
        // Finishing comes after hideProgress, so no dialog is left showing over a closing screen.
        activity.finish();
    }

    @Override
    public void onFail(int statusCode, String message) {
        DialogHelper.getInstance().hideProgress();
        DialogHelper.getInstance().showToast(activity, "上传失败,请稍后再试");
    }
}
