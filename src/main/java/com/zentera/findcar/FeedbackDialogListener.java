/*
 * Handles any button of the feedback-success dialog by calling onBackPressed on the activity held
 * by the callback.
 */
package com.zentera.findcar;

import android.content.DialogInterface;

class FeedbackDialogListener implements DialogInterface.OnClickListener {

    final FeedbackCallback callback;

    FeedbackDialogListener(FeedbackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.onBackPressed();
    }

}
