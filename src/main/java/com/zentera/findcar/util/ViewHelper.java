/*
 * Maps a style number to a text size and colour and applies them to the TextView that a
 * ViewBuilder wraps; fall-through cases give several numbers one look.
 */
package com.zentera.findcar.util;

import android.widget.TextView;

import com.zentera.findcar.baseui.impl.ViewBuilder;

/**
 * The numbered text styles of the code-built screens: a text size (sp) and colour for each. A
 * screen sets any other colour after the style.
 */
public class ViewHelper {

	public static void setStyle(ViewBuilder<? extends TextView> builder, int style) {
		TextView text = builder.getView();
		// Numbers with no case, such as 6, 7, 12 or 17, change nothing; pairs such as 3 and 8, or
		// 9 and 16, share one setting.
		switch (style) {
		case 1: // input and note text
			apply(text, 15, 0xffbbbbbb);
			break;
		case 2: // main action button
			apply(text, 18, 0xfff3b521);
			break;
		case 3: // small link or label
		case 8:
			apply(text, 13, 0xff9a9b9a);
			break;
		case 4: // second button
			apply(text, 16, 0xff9a9b9a);
			break;
		case 5: // action and chosen value
			apply(text, 16, 0xfff3b521);
			break;
		case 9: // screen title
		case 16:
			apply(text, 17, 0xff333333);
			break;
		case 10: // question and label
		case 15:
			apply(text, 15, 0xff333333);
			break;
		case 11: // value beside a label
			apply(text, 15, 0xfff3b521);
			break;
		case 13: // answer text
			apply(text, 13, 0xff9a9b9a);
			break;
		case 14: // remark
			apply(text, 13, 0xff666666);
			break;
		case 18: // input whose text colour the screen sets: the hint only
			text.setTextSize(15);
			text.setHintTextColor(0xffbbbbbb);
			break;
		}
	}

	/**
	 * Only calls setStyle, so both names give the same result.
	 */
	public static void applyTextStyle(ViewBuilder<? extends TextView> builder, int style) {
		setStyle(builder, style);
	}

	/**
	 * The one-argument setTextSize takes scaled pixels, so sizes follow the user's font scale;
	 * setTextColor replaces the text colour for every state.
	 */
	private static void apply(TextView text, int size, int color) {
		text.setTextSize(size);
		text.setTextColor(color);
	}
}
