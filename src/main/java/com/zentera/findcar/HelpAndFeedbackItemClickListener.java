/*
 * Handles row taps in the help-and-feedback list by looking up the adapter item at the tapped
 * position and passing it to openActivityWithItem together with the target class.
 */
package com.zentera.findcar;

import android.view.View;
import android.widget.AdapterView;


class HelpAndFeedbackItemClickListener implements AdapterView.OnItemClickListener {

    final HelpAndFeedbackActivity activity;

    HelpAndFeedbackItemClickListener(HelpAndFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The tapped adapter item goes to HelpActivity.
        activity.openActivityWithItem(HelpActivity.class, activity.adapter.getItem(position));
    }

}
