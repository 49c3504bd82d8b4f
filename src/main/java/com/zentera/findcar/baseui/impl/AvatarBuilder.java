/*
 * Adds nothing to ImageBuilder; every method, loadImage included, is inherited.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;

/**
 * Builds an ImageView.
 */
public class AvatarBuilder extends ImageBuilder {

	public AvatarBuilder(Context context) {
		super(context);
	}
}
