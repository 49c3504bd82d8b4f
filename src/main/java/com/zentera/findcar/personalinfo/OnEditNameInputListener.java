/*
 * Focuses the tapped field and asks the input method to show the keyboard.
 */
package com.zentera.findcar.personalinfo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the name field gives it the focus and opens the keyboard.
 */
class OnEditNameInputListener implements View.OnClickListener {

	final EditNameActivity activity;

	OnEditNameInputListener(EditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.requestFocus();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is a soft request that the system may decline. Focus is requested first
		// because showSoftInput acts on the focused view.
		manager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}
}
