/*
 * A tap starts EditNameActivity for a result under request code 145, which UserInfoActivity's
 * result handling must match to take the name.
 */
package com.zentera.findcar.personalinfo;

import android.content.Intent;
import android.view.View;

/**
 * Opens the name editor; a confirmed name comes back to the profile as request 145, result 153.
 */
class OnNameClickListener implements View.OnClickListener {

	final UserInfoActivity activity;

	OnNameClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, EditNameActivity.class), 145);
	}
}
