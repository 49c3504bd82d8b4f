/*
 * Adds nothing to UnderLineWatcher; the activity argument is not stored, only the underline.
 */
package com.zentera.findcar.registerlogin;

import com.zentera.findcar.baseui.impl.ContainerBuilder;

/**
 * The password field's watcher: its underline shows while the field holds text.
 */
class LoginPasswordWatcher extends UnderLineWatcher {

	LoginPasswordWatcher(LoginActivity activity, ContainerBuilder underLine) {
		super(underLine);
	}
}
