/*
 * Holds its GuideActivity; a click starts LoginActivity and then finishes the guide, so Back from
 * login does not reopen the guide.
 */
package com.zentera.findcar.welcome;

import android.content.Intent;
import android.view.View;

import com.zentera.findcar.registerlogin.LoginActivity;

/**
 * The guide's next button: goes on to the login screen and closes the guide.
 */
class NextClickListener implements View.OnClickListener {

    final GuideActivity activity;

    NextClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
