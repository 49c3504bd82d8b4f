/*
 * ViewBuilder over an ImageView, with setters for a resource and a scale type, and loadImage,
 * which hands a URI to the Universal Image Loader singleton.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Builds an ImageView.
 */
public class ImageBuilder extends ViewBuilder<ImageView> {

	public ImageBuilder(Context context) {
		super(new ImageView(context));
	}

	public void setImageResource(int resId) {
		view.setImageResource(resId);
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		view.setScaleType(scaleType);
	}

	/**
	 * Shows defaultResId, then the image at uri (e.g. "file:///...") once Universal Image Loader,
	 * set up by FindCarApplication.initSdk, has loaded it; if it cannot, defaultResId stays.
	 */
	public void loadImage(String uri, int defaultResId) {
		// Set first so the placeholder shows while the load runs; displayImage returns at once and
		// the image arrives later.
		view.setImageResource(defaultResId);
		ImageLoader.getInstance().displayImage(uri, view);
	}
}
