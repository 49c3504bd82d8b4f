/*
 * Closes StartActivity whichever dialog button is pressed.
 */
package com.zentera.findcar;

import android.content.DialogInterface;

class StartExitDialogListener implements DialogInterface.OnClickListener {

    final StartActivity activity;

    StartExitDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
