/*
 * Plain startActivity with no finish, so back from ForgotPswdActivity, or its successful submit,
 * returns to this login.
 */
package com.zentera.findcar.registerlogin;

import android.content.Intent;
import android.view.View;

/**
 * The forgotten-password button: opens the password page. The login stays open beneath it.
 */
class LoginForgotListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginForgotListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ForgotPswdActivity.class));
	}
}
