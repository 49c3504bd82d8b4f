/*
 * Holds no state; the control passed must wrap a TextView, as its view is cast to one before the
 * hint is cleared.
 */
package com.zentera.findcar.registerlogin;

import android.widget.TextView;

import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;

/**
 * Told when the phone field gains focus: clears its hint, so that only the number typed shows.
 */
class LoginPhoneClearListener implements ControlListener {

	LoginPhoneClearListener(LoginActivity activity) {
	}

	@Override
	public void onControlClick(ControlView control) {
		((TextView) control.getView()).setHint("");
	}
}
