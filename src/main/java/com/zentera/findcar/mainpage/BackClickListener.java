/*
 * Closes the help screen when its back control is tapped, whichever control is passed.
 */
package com.zentera.findcar.mainpage;

import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;

/**
 * The help screen's back arrow closes it.
 */
class BackClickListener implements ControlListener {

	final UserHelpActivity activity;

	BackClickListener(UserHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onControlClick(ControlView control) {
		activity.finish();
	}
}
