/*
 * Forwards a debounced tap on the feedback entry of the help-and-feedback screen to
 * HelpAndFeedbackActivity.feedback.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpFeedbackClickListener extends DebouncingOnClickListener {

    final HelpAndFeedbackActivity$$ViewBinder binder;
    final HelpAndFeedbackActivity activity;

    HelpFeedbackClickListener(
            HelpAndFeedbackActivity$$ViewBinder binder, HelpAndFeedbackActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.feedback();
    }

}
