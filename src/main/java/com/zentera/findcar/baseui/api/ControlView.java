/*
 * Gives a listener access to the built Android view.
 */
package com.zentera.findcar.baseui.api;

import android.view.View;

/**
 * A control built in code: it wraps one Android view.
 */
public interface ControlView {

	View getView();
}
