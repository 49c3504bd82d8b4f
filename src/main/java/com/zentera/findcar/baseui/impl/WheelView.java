/*
 * Shows a list of strings as a column of fixed-height rows inside a ScrollView, with offset blank
 * rows at each end, so scrolling to index*itemHeight puts that item in the middle row. The view
 * measures to exactly 2*offset+1 rows. Lifting a finger starts WheelSettleTask, which waits for
 * the fling to stop and calls settle. settle snaps to the nearest row and calls select, which
 * clamps the index, recolours the rows and tells the listener. setOffset has to come before
 * setItems, since the padding rows, the colouring and the measured height all read it.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling picker: a column of items with the chosen one in the middle, offset items shown
 * above and below it. When the wheel comes to rest it settles on the nearest item and tells its
 * listener.
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		/**
		 * selectedIndex is the item's place in the list given to setItems.
		 */
		void onSelected(int selectedIndex, String item);
	}

	private static final int ITEM_HEIGHT_DP = 36;
	private static final int SELECTED_COLOR = 0xfff3b521;
	private static final int ITEM_COLOR = 0xffbbbbbb;

	private final LinearLayout column;
	/**
	 * Row height in px, fixed in the constructor from 36 dp. Once the wheel settles, every scroll
	 * position is a multiple of it.
	 */
	private final int itemHeight;
	private List<String> items = new ArrayList<String>();
	private int offset = 1;
	private int selectedIndex = 0;
	private OnWheelViewListener listener;
	/**
	 * Shared with WheelSettleTask, which compares it with getScrollY to tell whether the wheel is
	 * still moving.
	 */
	int lastScrollY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		itemHeight = ScreenUtil.dpToPx(context, ITEM_HEIGHT_DP);
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column);
	}

	/**
	 * How many items show above and below the chosen one.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> items) {
		this.items = items;
		column.removeAllViews();
		// Blank rows before and after let the first and last items reach the middle.
		for (int i = 0; i < offset; i++) {
			column.addView(createRow(""));
		}
		for (String item : items) {
			column.addView(createRow(item));
		}
		for (int i = 0; i < offset; i++) {
			column.addView(createRow(""));
		}
		markSelected();
		requestLayout();
	}

	private TextView createRow(String text) {
		TextView row = new TextView(getContext());
		row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		row.setGravity(Gravity.CENTER);
		row.setTextSize(18);
		row.setText(text);
		return row;
	}

	/**
	 * Moves the wheel to the item at position and tells the listener, if one is set.
	 */
	public void setSelection(int position) {
		select(position);
		// Item i sits i*itemHeight below the first item, so this scroll puts it in the middle row.
		// Before layout the ScrollView has nothing to scroll yet, which onLayout makes up for.
		scrollTo(0, selectedIndex * itemHeight);
	}

	public void setOnWheelViewListener(OnWheelViewListener listener) {
		this.listener = listener;
	}

	void select(int position) {
		// Clamps to 0..size-1: with 5 items, 7 gives 4 and -2 gives 0. An empty list gives 0 and
		// calls no listener.
		selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
		markSelected();
		if (listener != null && !items.isEmpty()) {
			listener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	private void markSelected() {
		// Child i+offset is item i, because the first offset children are blank rows; the blank
		// rows keep their default colour.
		for (int i = 0; i < items.size(); i++) {
			((TextView) column.getChildAt(i + offset)).setTextColor(i == selectedIndex ? SELECTED_COLOR : ITEM_COLOR);
		}
	}

	/**
	 * Settles on the item nearest to the middle once the wheel has stopped.
	 */
	void settle() {
		// For example, with itemHeight 72 and scrollY 100, 100/72 = 1.39 rounds to 1, so the wheel
		// scrolls to 72 and item 1 is chosen. select clamps a position past the last item.
		int position = Math.round(getScrollY() / (float) itemHeight);
		smoothScrollTo(0, position * itemHeight);
		select(position);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The given height spec is ignored. With offset 1 the height is 3 rows, or 108 dp.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The items only have their places after layout, so the chosen one is scrolled to here.
		if (changed) {
			scrollTo(0, selectedIndex * itemHeight);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Each lift records the position and posts a new task. The scroll goes on by itself
			// after the lift, so the task sees it change until the fling ends.
			lastScrollY = getScrollY();
			postDelayed(new WheelSettleTask(this), 50);
		}
		return super.onTouchEvent(ev);
	}
}
