/*
 * Plain startActivity with no finish, so back from RegisterActivity, or its successful register,
 * returns to this login.
 */
package com.zentera.findcar.registerlogin;

import android.content.Intent;
import android.view.View;

/**
 * The register button: opens the register page. The login stays open beneath it.
 */
class LoginRegisterListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginRegisterListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RegisterActivity.class));
	}
}
