/*
 * Picks the next photo screen from the type of the activity it was built with and starts that
 * screen over it; the activity is not finished here.
 */
package com.zentera.findcar.util;

import android.app.Activity;
import android.content.Intent;

import com.zentera.findcar.photo.EditPhotoInfoActivity;
import com.zentera.findcar.photo.ExaminePhotoActivity;

/**
 * Routes to the parking photo screens: from the main page to the stored record
 * (ExaminePhotoActivity), from the record to a new one (EditPhotoInfoActivity).
 */
public class RouteHelper {
    private final Activity activity;

    public RouteHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        // Only ExaminePhotoActivity leads to EditPhotoInfoActivity; every other activity, not just
        // the main page, opens ExaminePhotoActivity.
        Class<?> next = activity instanceof ExaminePhotoActivity
                ? EditPhotoInfoActivity.class : ExaminePhotoActivity.class;
        activity.startActivity(new Intent(activity, next));
    }
}
