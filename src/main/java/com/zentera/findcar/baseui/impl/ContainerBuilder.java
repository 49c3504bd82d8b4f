/*
 * Adds no methods of its own; size and placement come from the inherited ViewBuilder setters.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;
import android.view.View;

/**
 * Builds a plain View, such as a divider line.
 */
public class ContainerBuilder extends ViewBuilder<View> {

	public ContainerBuilder(Context context) {
		super(new View(context));
	}
}
