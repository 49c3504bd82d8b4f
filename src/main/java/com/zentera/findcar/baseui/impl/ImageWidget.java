/*
 * Adds nothing to ImageBuilder; it is an ImageView builder under another name.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;

/**
 * Builds an ImageView.
 */
public class ImageWidget extends ImageBuilder {

	public ImageWidget(Context context) {
		super(context);
	}
}
