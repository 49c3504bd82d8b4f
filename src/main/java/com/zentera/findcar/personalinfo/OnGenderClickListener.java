/*
 * One object handles both clicks: a tap on the gender field opens a titled list of GENDERS with
 * this as its item listener, and the item picked is written into genderView.
 */
package com.zentera.findcar.personalinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Offers the genders; the one chosen is shown.
 */
class OnGenderClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	static final String[] GENDERS = { "男", "女" };
	final UserInfoActivity activity;

	OnGenderClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("性别").setItems(GENDERS, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes GENDERS, the same array the list was built from.
		activity.genderView.setText(GENDERS[which]);
	}
}
