/*
 * When the name control reports typing, sets the input's text colour to the opaque 0xff333333 so
 * the typed name becomes visible. It does nothing else.
 */
package com.zentera.findcar.personalinfo;

import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;

/**
 * The name field starts with transparent text (its style leaves the text colour to the screen):
 * once a name is typed it shows in the screen's text colour.
 */
class NameTypedListener implements ControlListener {

	final EditNameActivity activity;

	NameTypedListener(EditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onControlClick(ControlView control) {
		activity.nameInputView.setTextColor(0xff333333);
	}
}
