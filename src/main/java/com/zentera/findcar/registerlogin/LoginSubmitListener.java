/*
 * Reads both fields' text at tap time and passes it to loginController.login, which refuses an
 * empty phone and otherwise sends the request.
 */
package com.zentera.findcar.registerlogin;

import android.view.View;

import com.zentera.findcar.baseui.impl.InfoBar;

/**
 * The login button: logs in with the phone and password typed.
 */
class LoginSubmitListener implements View.OnClickListener {

	final LoginActivity activity;
	final InfoBar accountBar;
	final InfoBar passwordBar;

	LoginSubmitListener(LoginActivity activity, InfoBar accountBar, InfoBar passwordBar) {
		this.activity = activity;
		this.accountBar = accountBar;
		this.passwordBar = passwordBar;
	}

	@Override
	public void onClick(View v) {
		activity.loginController.login(accountBar.getView().getText().toString(),
				passwordBar.getView().getText().toString());
	}
}
