/*
 * Each edit, after the underline rule, copies the full text into pageController.phone, which
 * RegisterSendCodeListener sends to; until the first edit it is the initial "".
 */
package com.zentera.findcar.registerlogin;

import android.text.Editable;

import com.zentera.findcar.baseui.impl.ContainerBuilder;

/**
 * The phone field's watcher: shows its underline while it holds text, and keeps the number for
 * the send-code tap.
 */
class RegisterPhoneWatcher extends UnderLineWatcher {

	final RegisterActivity activity;

	RegisterPhoneWatcher(RegisterActivity activity, ContainerBuilder underLine) {
		super(underLine);
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		activity.pageController.phone = s.toString();
	}
}
