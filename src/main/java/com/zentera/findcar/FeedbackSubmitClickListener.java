/*
 * Forwards a tap on the feedback submit view to FeedbackActivity.submit, with taps debounced by
 * Butter Knife's base listener.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackSubmitClickListener extends DebouncingOnClickListener {

    final FeedbackActivity$$ViewBinder binder;
    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity$$ViewBinder binder, FeedbackActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit();
    }

}
