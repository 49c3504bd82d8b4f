/*
 * ViewBuilder over a TextView that exposes setters for text, multi-line text and minimum width.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;
import android.widget.TextView;

/**
 * Builds a TextView, used for labels and for text that is tapped.
 */
public class ButtonBuilder extends ViewBuilder<TextView> {

	public ButtonBuilder(Context context) {
		super(new TextView(context));
	}

	public void setText(CharSequence text) {
		view.setText(text);
	}

	public void enableMultiLine() {
		view.setSingleLine(false);
	}

	public void setMinWidth(int width) {
		// width is in dp and is converted with ScreenUtil: 80 dp at density 2 gives 160 px.
		view.setMinWidth(ScreenUtil.dpToPx(view.getContext(), width));
	}
}
