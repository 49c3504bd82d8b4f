/*
 * Wraps one view and keeps its placement in a RelativeLayout.LayoutParams that the setters change
 * in place. build() then hands the view to a parent with those params. Sizes, margins and paddings
 * pass through px, while rules and ids go to the params and the view. A tap goes either to a plain
 * View.OnClickListener or, through this object's own onClick, to a ControlListener that receives
 * the builder. The view holds only one click listener, so whichever setter runs last wins.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;

/**
 * Base of the builders: wraps one view and holds its RelativeLayout.LayoutParams. Sizes, margins
 * and paddings are in dp; MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged. Rules,
 * ids, listeners and visibility go straight to the view and its params.
 */
public class ViewBuilder<V extends View> implements ControlView, View.OnClickListener {

	protected final V view;
	/**
	 * The view holds this same object, and the setters change it in place. build() sets it again
	 * so that a layout pass picks up the changes.
	 */
	protected final RelativeLayout.LayoutParams params;
	private ControlListener controlListener;

	public ViewBuilder(V view) {
		this.view = view;
		// Both dimensions stay WRAP_CONTENT until setSize, setWidth or setHeight runs.
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
	}

	private int px(int dp) {
		// Negative values come back untouched, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep
		// their meaning. Any other negative, such as a margin of -4, also stays unscaled as -4 px.
		return dp < 0 ? dp : ScreenUtil.dpToPx(view.getContext(), dp);
	}

	@Override
	public V getView() {
		return view;
	}

	/**
	 * The view with its params, ready to be added to a parent.
	 */
	public V build() {
		view.setLayoutParams(params);
		return view;
	}

	public Context getContext() {
		return view.getContext();
	}

	public void setSize(int width, int height) {
		params.width = px(width);
		params.height = px(height);
	}

	public void setWidth(int width) {
		params.width = px(width);
	}

	public void setHeight(int height) {
		params.height = px(height);
	}

	public void setTopMargin(int margin) {
		params.topMargin = px(margin);
	}

	/**
	 * Another name for setTopMargin. The other aliases (addParentRule, addAnchorRule, addRuleTo,
	 * setRelativeTo, setId, getId, setBackground, setListener, setClickListener) also only forward
	 * to one method, so a change belongs in the target.
	 */
	public void setMarginTop(int margin) {
		setTopMargin(margin);
	}

	public void setLeftMargin(int margin) {
		params.leftMargin = px(margin);
	}

	public void setRightMargin(int margin) {
		params.rightMargin = px(margin);
	}

	public void setBottomMargin(int margin) {
		params.bottomMargin = px(margin);
	}

	/**
	 * The same margin on all four sides.
	 */
	public void setMargin(int margin) {
		params.setMargins(px(margin), px(margin), px(margin), px(margin));
	}

	/**
	 * The same padding on all four sides.
	 */
	public void setPadding(int padding) {
		view.setPadding(px(padding), px(padding), px(padding), px(padding));
	}

	public void setPadding(int left, int top, int right, int bottom) {
		view.setPadding(px(left), px(top), px(right), px(bottom));
	}

	/**
	 * A rule against the parent, e.g. RelativeLayout.CENTER_HORIZONTAL.
	 */
	public void addRule(int verb) {
		params.addRule(verb);
	}

	public void addParentRule(int verb) {
		addRule(verb);
	}

	/**
	 * A rule against the sibling with the id anchor, e.g. RelativeLayout.BELOW.
	 */
	public void addRule(int verb, int anchor) {
		// The anchor must equal an id given to a sibling with setViewId, and that sibling must sit
		// in the same RelativeLayout for the rule to place this view.
		params.addRule(verb, anchor);
	}

	public void addAnchorRule(int verb, int anchor) {
		addRule(verb, anchor);
	}

	public void addRuleTo(int verb, int anchor) {
		addRule(verb, anchor);
	}

	public void setRelativeTo(int verb, int anchor) {
		addRule(verb, anchor);
	}

	/**
	 * The view's id, which later siblings name in their rules.
	 */
	public void setViewId(int id) {
		view.setId(id);
	}

	public void setId(int id) {
		setViewId(id);
	}

	public int getViewId() {
		return view.getId();
	}

	public int getId() {
		return getViewId();
	}

	public void setVisibility(int visibility) {
		view.setVisibility(visibility);
	}

	public void setFocusable(boolean focusable) {
		view.setFocusable(focusable);
	}

	public void setBackgroundColor(int color) {
		view.setBackgroundColor(color);
	}

	public void setBackgroundResource(int resId) {
		view.setBackgroundResource(resId);
	}

	public void setBackground(int resId) {
		setBackgroundResource(resId);
	}

	/**
	 * Gravity of the text in a view that shows text; other views have none. The login pages pass
	 * RelativeLayout.CENTER_HORIZONTAL, the rule that centres the view in its parent.
	 */
	public void setGravity(int gravity) {
		// The value is compared, not the view's type, so a TextView given this constant gets the
		// rule and keeps its text gravity. Any other value is ignored for a view that is not a
		// TextView.
		if (gravity == RelativeLayout.CENTER_HORIZONTAL) {
			params.addRule(gravity);
		} else if (view instanceof TextView) {
			((TextView) view).setGravity(gravity);
		}
	}

	/**
	 * Text size in sp of a view that shows text; other views have none.
	 */
	public void setTextSize(int size) {
		if (view instanceof TextView) {
			((TextView) view).setTextSize(size);
		}
	}

	public void setOnClickListener(View.OnClickListener listener) {
		view.setOnClickListener(listener);
	}

	/**
	 * A tap on the view is passed on to listener with this control.
	 */
	public void setControlListener(ControlListener listener) {
		controlListener = listener;
		// Clicks now reach this builder's onClick. A later setOnClickListener replaces it, and the
		// control listener is then no longer called.
		view.setOnClickListener(this);
	}

	public void setListener(ControlListener listener) {
		setControlListener(listener);
	}

	public void setClickListener(ControlListener listener) {
		setControlListener(listener);
	}

	@Override
	public void onClick(View v) {
		// Passes the builder itself, not the tapped View, so the listener can reach getView and
		// the other setters.
		controlListener.onControlClick(this);
	}

	public void startAnimation(Animation animation) {
		view.startAnimation(animation);
	}

	/**
	 * Drops the animation that holds the view where it ended, so it shows at its laid-out place.
	 */
	public void reset() {
		view.clearAnimation();
	}
}
