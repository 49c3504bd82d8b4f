/*
 * Same rounding as DimenUtil.dpToPx, but for whole dp: 24 dp at density 3 is 72.5, which gives 72
 * px.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;

/**
 * Converts the dp sizes the screens give into the pixels Android lays out with.
 */
public class ScreenUtil {

	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
