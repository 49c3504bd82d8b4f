/*
 * Nothing is sent while canResend is false; otherwise sendCode gets phoneBar's text, and the
 * countdown starts only when it returns true, never for an empty number.
 */
package com.zentera.findcar.registerlogin;

import android.view.View;

import com.zentera.findcar.baseui.impl.InfoBar;

/**
 * The countdown button: once the countdown has reached 0, sends a new code and counts again.
 */
class RegisterCountdownListener implements View.OnClickListener {

	final RegisterActivity activity;
	final InfoBar phoneBar;

	RegisterCountdownListener(RegisterActivity activity, InfoBar phoneBar) {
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
