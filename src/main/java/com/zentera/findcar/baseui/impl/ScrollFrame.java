/*
 * Puts a ScrollView inside the builder base, so its params and dp helpers apply, and holds one
 * built content view.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Builds a ScrollView around one content builder.
 */
public class ScrollFrame extends ViewBuilder<ScrollView> {

	public ScrollFrame(Context context) {
		super(new ScrollView(context));
	}

	public void setFillViewport(boolean fillViewport) {
		view.setFillViewport(fillViewport);
	}

	public void setContent(ViewBuilder<?> content) {
		// A ScrollView takes one direct child, so a second setContent call throws
		// IllegalStateException.
		view.addView(content.build());
	}
}
