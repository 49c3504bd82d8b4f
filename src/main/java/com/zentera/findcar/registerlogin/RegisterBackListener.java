/*
 * A tap finishes RegisterActivity with no result, so the screen that started it shows again.
 */
package com.zentera.findcar.registerlogin;

import android.view.View;

/**
 * The back arrow: closes the page, back to the login.
 */
class RegisterBackListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterBackListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
