/*
 * Opens a list dialog of AGES on tap and, as the same object, receives the index chosen.
 */
package com.zentera.findcar.personalinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Offers the ages by decade of birth; the one chosen is shown.
 */
class OnAgeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	static final String[] AGES = { "50后", "60后", "70后", "80后", "90后", "00后" };
	final UserInfoActivity activity;

	OnAgeClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("年纪").setItems(AGES, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes AGES directly, so 3 selects "80后". A list dialog closes itself after an
		// item is tapped.
		activity.ageView.setText(AGES[which]);
	}
}
