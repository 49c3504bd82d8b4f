/*
 * Acts on the whole Editable after every change, so typing, pasting, deleting and setText all
 * update the count. The count is in UTF-16 chars, so a character outside the Basic Multilingual
 * Plane counts as two.
 */
package com.zentera.findcar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the number of characters typed into the feedback content in the count view.
 */
class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.count.setText(String.valueOf(s.length()));
    }

}
