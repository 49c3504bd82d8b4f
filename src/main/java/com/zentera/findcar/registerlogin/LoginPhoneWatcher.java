/*
 * Adds nothing to UnderLineWatcher and, unlike the register and password pages, keeps no number
 * for a code.
 */
package com.zentera.findcar.registerlogin;

import com.zentera.findcar.baseui.impl.ContainerBuilder;

/**
 * The phone field's watcher: its underline shows while the field holds text.
 */
class LoginPhoneWatcher extends UnderLineWatcher {

	LoginPhoneWatcher(LoginActivity activity, ContainerBuilder underLine) {
		super(underLine);
	}
}
