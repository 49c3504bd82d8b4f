/*
 * Expands or collapses the standby answer on the help screen, storing the state in the activity's
 * standbyExpanded.
 */
package com.zentera.findcar.mainpage;

import com.zentera.findcar.baseui.api.ControlView;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;

class StandbyToggleListener extends AnswerToggleListener {

	StandbyToggleListener(UserHelpActivity activity, ButtonBuilder answer, ContainerBuilder lineAbove,
			ContainerBuilder lineBelow) {
		super(activity, answer, lineAbove, lineBelow);
	}

	@Override
	public void onControlClick(ControlView control) {
		// Storing toggle's result back keeps the activity's flag in step for the next tap.
		activity.standbyExpanded = toggle(activity.standbyExpanded);
	}
}
