/*
 * Callback for the baseui builders; InfoBar also uses it for focus, text and length events.
 */
package com.zentera.findcar.baseui.api;

/**
 * Told when a control is tapped; the control is passed, so one listener can tell several apart.
 */
public interface ControlListener {

	void onControlClick(ControlView control);
}
