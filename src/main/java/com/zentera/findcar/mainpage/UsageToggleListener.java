/*
 * Expands or collapses the usage answer on the help screen, with its state held in the activity's
 * usageExpanded.
 */
package com.zentera.findcar.mainpage;

import com.zentera.findcar.baseui.api.ControlView;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;

class UsageToggleListener extends AnswerToggleListener {

	UsageToggleListener(UserHelpActivity activity, ButtonBuilder answer, ContainerBuilder lineAbove,
			ContainerBuilder lineBelow) {
		super(activity, answer, lineAbove, lineBelow);
	}

	@Override
	public void onControlClick(ControlView control) {
		// toggle returns the new state, which replaces the flag so the following tap reverses it.
		activity.usageExpanded = toggle(activity.usageExpanded);
	}
}
