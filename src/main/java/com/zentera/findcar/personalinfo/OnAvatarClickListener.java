/*
 * Shows a two-item dialog on tap and handles the choice itself: index 0 calls takePhoto, and any
 * other index calls pickImage.
 */
package com.zentera.findcar.personalinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Offers the two sources of a new avatar: the camera (request 146) or a picked image (147).
 */
class OnAvatarClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	final UserInfoActivity activity;

	OnAvatarClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("更换头像")
				.setItems(new String[] { "拍照", "从相册选择" }, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The order of items in the array decides this mapping, so reordering them requires this
		// test to change too.
		if (which == 0) {
			activity.takePhoto();
		} else {
			activity.pickImage();
		}
	}
}
