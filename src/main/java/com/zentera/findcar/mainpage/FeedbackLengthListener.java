/*
 * Shows a toast saying feedback is limited to 140 characters each time the feedback control
 * reports reaching its limit. It leaves the text unchanged.
 */
package com.zentera.findcar.mainpage;

import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;

/**
 * Told when the feedback reaches its 140 characters: says that no more can be typed.
 */
class FeedbackLengthListener implements ControlListener {

	final UserHelpActivity activity;

	FeedbackLengthListener(UserHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onControlClick(ControlView control) {
		DialogHelper.getInstance().showToast(activity, "意见最多140个字");
	}
}
