/*
 * Any click finishes whichever Activity it was built with, with no result set, so one class serves
 * each photo screen's back control.
 */
package com.zentera.findcar.photo;

import android.app.Activity;

import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;

/**
 * The back arrow of the parking photo screens closes the screen.
 */
class BackListener implements ControlListener {

    final Activity activity;

    BackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onControlClick(ControlView control) {
        activity.finish();
    }
}
