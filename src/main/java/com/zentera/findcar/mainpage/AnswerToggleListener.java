/*
 * Shared base of the help screen's question listeners. Each subclass keeps one boolean on
 * UserHelpActivity and passes it through toggle, which sets the visibility of the answer and its
 * dividers and returns the flipped flag to store back.
 */
package com.zentera.findcar.mainpage;

import android.view.View;

import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.impl.ButtonBuilder;
import com.zentera.findcar.baseui.impl.ContainerBuilder;

/**
 * A help question row: a tap shows its answer with the dividers directly above and below it, the
 * next tap hides them again. Each row's listener keeps its own expanded flag on the screen.
 */
abstract class AnswerToggleListener implements ControlListener {

	final UserHelpActivity activity;
	final ButtonBuilder answer;
	final ContainerBuilder lineAbove;
	final ContainerBuilder lineBelow;

	AnswerToggleListener(UserHelpActivity activity, ButtonBuilder answer, ContainerBuilder lineAbove,
			ContainerBuilder lineBelow) {
		this.activity = activity;
		this.answer = answer;
		this.lineAbove = lineAbove;
		this.lineBelow = lineBelow;
	}

	/**
	 * Hides the answer (GONE) and its dividers (INVISIBLE) when expanded, else shows them; returns
	 * the new expanded state.
	 */
	boolean toggle(boolean expanded) {
		// GONE takes the answer out of the layout, so the rows below move up; INVISIBLE keeps the
		// dividers' space. For example, false shows all three and returns true.
		answer.setVisibility(expanded ? View.GONE : View.VISIBLE);
		lineAbove.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
		lineBelow.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
		return !expanded;
	}
}
