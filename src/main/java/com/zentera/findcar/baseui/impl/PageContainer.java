/*
 * addView, addChild and add all build the child and append it. Order matters, because
 * RelativeLayout draws later children on top.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Builds a RelativeLayout and places the builders added to it by their params.
 */
public class PageContainer extends ViewBuilder<RelativeLayout> {

	public PageContainer(Context context) {
		super(new RelativeLayout(context));
	}

	public void addView(ViewBuilder<?> child) {
		view.addView(child.build());
	}

	public void addChild(ViewBuilder<?> child) {
		addView(child);
	}

	public void add(ViewBuilder<?> child) {
		addView(child);
	}

	/**
	 * Adds child with the width given and one rule against the sibling with the id anchor.
	 */
	public void addChildWithRule(ViewBuilder<?> child, int width, int verb, int anchor) {
		child.setWidth(width);
		// The rule is set before addView builds the child; anchor must be the id of a sibling in
		// this layout for RelativeLayout to apply it.
		child.addRule(verb, anchor);
		addView(child);
	}
}
