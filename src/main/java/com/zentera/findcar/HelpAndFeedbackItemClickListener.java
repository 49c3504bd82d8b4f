package com.zentera.findcar;

import android.view.View;
import android.widget.AdapterView;

import com.zalvotia.base.BaseItem;

class HelpAndFeedbackItemClickListener implements AdapterView.OnItemClickListener {

    final HelpAndFeedbackActivity activity;

    HelpAndFeedbackItemClickListener(HelpAndFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The tapped adapter item goes to HelpActivity and must be a BaseItem, or the cast throws.
        activity.openActivityWithItem(HelpActivity.class, (BaseItem) activity.adapter.getItem(position));
    }

}
