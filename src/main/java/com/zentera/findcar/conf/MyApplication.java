/*
 * Extends FindCarApplication to create the preferences singleton right after the base setup,
 * before any screen or request asks for it. It also keeps a list of the activities that register
 * themselves.
 */
package com.zentera.findcar.conf;

import android.app.Activity;

import com.zentera.findcar.FindCarApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The application the manifest names. Creates AppPreferences from the application context, so the
 * requests that ask for it without a context find it.
 */
public class MyApplication extends FindCarApplication {

    /**
     * The screens that registered themselves, in the order they opened.
     */
    List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.getInstance(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
