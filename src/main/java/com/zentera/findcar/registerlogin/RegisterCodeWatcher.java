/*
 * Replaces UnderLineWatcher's rule: the underline shows only while the code field and phoneBar's
 * field both hold text.
 */
package com.zentera.findcar.registerlogin;

import android.text.Editable;
import android.view.View;

import com.zentera.findcar.baseui.impl.ContainerBuilder;
import com.zentera.findcar.baseui.impl.InfoBar;

/**
 * The verification code field's watcher: its underline shows once a code is typed for a number.
 */
class RegisterCodeWatcher extends UnderLineWatcher {

	final InfoBar phoneBar;

	RegisterCodeWatcher(RegisterActivity activity, InfoBar phoneBar, ContainerBuilder underLine) {
		super(underLine);
		this.phoneBar = phoneBar;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only code edits re-check this, so clearing the phone later leaves the underline as it
		// was until the code changes again.
		underLine.setVisibility(s.length() > 0 && phoneBar.getView().length() > 0 ? View.VISIBLE
				: View.INVISIBLE);
	}
}
