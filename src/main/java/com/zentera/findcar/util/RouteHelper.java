package com.zentera.findcar.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Routes to the parking photo screens: from the main page to the stored record
 * (ExaminePhotoActivity), from the record to a new one (EditPhotoInfoActivity).
 */
public class RouteHelper {
    private static final String PHOTO = "com.zentera.findcar.photo.";
    private final Activity activity;

    public RouteHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        String next = activity.getClass().getName().equals(PHOTO + "ExaminePhotoActivity")
                ? "EditPhotoInfoActivity" : "ExaminePhotoActivity";
        activity.startActivity(new Intent().setClassName(activity, PHOTO + next));
    }
}
