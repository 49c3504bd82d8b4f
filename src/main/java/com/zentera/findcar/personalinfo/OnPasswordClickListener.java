/*
 * A tap starts the registerlogin package's ForgotPswdActivity with plain startActivity, so no
 * result comes back and the profile screen stays beneath it.
 */
package com.zentera.findcar.personalinfo;

import android.content.Intent;
import android.view.View;

import com.zentera.findcar.registerlogin.ForgotPswdActivity;

/**
 * Opens this set's password screen, where a new password is set with a code sent to the phone.
 */
class OnPasswordClickListener implements View.OnClickListener {

	final UserInfoActivity activity;

	OnPasswordClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ForgotPswdActivity.class));
	}
}
