/*
 * Guarded by counting, not canResend, and sends to pageController.phone as ForgotPhoneWatcher
 * keeps it; an empty number makes sendCode return false, so then no countdown starts.
 */
package com.zentera.findcar.registerlogin;

import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;

/**
 * A tap on the code field: unless a countdown runs, sends a code to the number typed and starts
 * the countdown.
 */
class ForgotSendCodeListener implements ControlListener {

	final ForgotPswdActivity activity;

	ForgotSendCodeListener(ForgotPswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onControlClick(ControlView control) {
		if (!activity.counting && activity.pageController.sendCode(activity.pageController.phone)) {
			activity.startCountdown();
		}
	}
}
