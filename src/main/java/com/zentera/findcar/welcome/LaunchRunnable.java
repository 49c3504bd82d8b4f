/*
 * Holds its LaunchActivity; run starts GuideActivity and only then finishes the start screen, so
 * Back from the guide does not return to it.
 */
package com.zentera.findcar.welcome;

import android.content.Intent;

/**
 * Runs once the start screen has shown: opens the guide and closes the start screen.
 */
class LaunchRunnable implements Runnable {

    final LaunchActivity activity;

    LaunchRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, GuideActivity.class));
        activity.finish();
    }
}
