/*
 * Sends only when canResend is true and sendCode accepts phoneBar's text; an empty number makes
 * sendCode toast and return false, so no countdown starts.
 */
package com.zentera.findcar.registerlogin;

import android.view.View;

import com.zentera.findcar.baseui.impl.InfoBar;

/**
 * The countdown button: once the countdown has reached 0, sends a new code and counts again.
 */
class ForgotCountdownListener implements View.OnClickListener {

	final ForgotPswdActivity activity;
	final InfoBar phoneBar;

	ForgotCountdownListener(ForgotPswdActivity activity, InfoBar phoneBar) {
		this.activity = activity;
		this.phoneBar = phoneBar;
	}

	@Override
	public void onClick(View v) {
		if (activity.canResend
				&& activity.pageController.sendCode(phoneBar.getView().getText().toString())) {
			activity.startCountdown();
		}
	}
}
