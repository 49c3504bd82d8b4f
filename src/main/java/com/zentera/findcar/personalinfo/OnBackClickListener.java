/*
 * Finishes whichever activity it was given. No result is set here, so a caller waiting for one
 * gets whatever was set before, or the default.
 */
package com.zentera.findcar.personalinfo;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of the profile and name screens closes the screen; the name editor then gives
 * no result.
 */
class OnBackClickListener implements View.OnClickListener {

	final Activity activity;

	OnBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
