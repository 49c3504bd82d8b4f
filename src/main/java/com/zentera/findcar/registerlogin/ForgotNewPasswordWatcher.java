/*
 * Adds nothing to UnderLineWatcher; the activity argument is not stored, only the underline.
 */
package com.zentera.findcar.registerlogin;

import com.zentera.findcar.baseui.impl.ContainerBuilder;

/**
 * The new password field's watcher: its underline shows while the field holds text.
 */
class ForgotNewPasswordWatcher extends UnderLineWatcher {

	ForgotNewPasswordWatcher(ForgotPswdActivity activity, ContainerBuilder underLine) {
		super(underLine);
	}
}
