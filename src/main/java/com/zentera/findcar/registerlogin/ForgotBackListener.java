/*
 * A tap finishes ForgotPswdActivity with no result, so whichever screen started it, the login or
 * the profile, shows again.
 */
package com.zentera.findcar.registerlogin;

import android.view.View;

/**
 * The back arrow: closes the page, back to the login.
 */
class ForgotBackListener implements View.OnClickListener {

	final ForgotPswdActivity activity;

	ForgotBackListener(ForgotPswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
