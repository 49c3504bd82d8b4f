/*
 * Adds nothing to ImageBuilder; all of its behaviour is inherited.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;

/**
 * Builds an ImageView.
 */
public class FrameBuilder extends ImageBuilder {

	public FrameBuilder(Context context) {
		super(context);
	}
}
