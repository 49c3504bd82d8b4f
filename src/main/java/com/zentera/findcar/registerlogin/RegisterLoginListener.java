/*
 * Inherits onClick unchanged, so a tap finishes RegisterActivity as the back arrow does.
 */
package com.zentera.findcar.registerlogin;

/**
 * The link "已有账号？直接登录": like the back arrow, closes the page, back to the login it was
 * opened from.
 */
class RegisterLoginListener extends RegisterBackListener {

	RegisterLoginListener(RegisterActivity activity) {
		super(activity);
	}
}
