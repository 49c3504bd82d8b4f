/*
 * Passes phone, code and password text, read at tap time, to pageController.register, which
 * refuses only an empty phone; the code is read from sendCodeButton's view, and success closes the
 * page.
 */
package com.zentera.findcar.registerlogin;

import android.view.View;

import com.zentera.findcar.baseui.impl.InfoBar;

/**
 * The register button: registers the number typed, with the code and password typed.
 */
class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;
	final InfoBar phoneBar;
	final InfoBar passwordBar;

	RegisterSubmitListener(RegisterActivity activity, InfoBar phoneBar, InfoBar passwordBar) {
		this.activity = activity;
		this.phoneBar = phoneBar;
		this.passwordBar = passwordBar;
	}

	@Override
	public void onClick(View v) {
		activity.pageController.register(phoneBar.getView().getText().toString(),
				activity.sendCodeButton.getView().getText().toString(),
				passwordBar.getView().getText().toString());
	}
}
