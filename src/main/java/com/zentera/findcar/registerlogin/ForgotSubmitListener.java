/*
 * Reads phone, code and password text at tap time and passes them to pageController.resetPassword,
 * where only an empty phone is refused; the code comes from sendCodeButton's view, and a success
 * closes the page.
 */
package com.zentera.findcar.registerlogin;

import android.view.View;

import com.zentera.findcar.baseui.impl.InfoBar;

/**
 * The confirm button: sets the new password of the number typed, with the code typed.
 */
class ForgotSubmitListener implements View.OnClickListener {

	final ForgotPswdActivity activity;
	final InfoBar phoneBar;
	final InfoBar passwordBar;

	ForgotSubmitListener(ForgotPswdActivity activity, InfoBar phoneBar, InfoBar passwordBar) {
		this.activity = activity;
		this.phoneBar = phoneBar;
		this.passwordBar = passwordBar;
	}

	@Override
	public void onClick(View v) {
		activity.pageController.resetPassword(phoneBar.getView().getText().toString(),
				activity.sendCodeButton.getView().getText().toString(),
				passwordBar.getView().getText().toString());
	}
}
