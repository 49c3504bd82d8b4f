/*
 * ViewBuilder over an EditText that registers itself as the field's TextWatcher and focus
 * listener, then turns those callbacks into ControlListener calls. setOnEvent picks which listener
 * an event code sets: a click goes to ViewBuilder's control listener, and focus and text changes
 * go to the fields here. setLengthLimit adds a third listener along with an InputFilter. Each
 * event holds a single listener, so setting it again replaces the old one.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.zentera.findcar.baseui.api.ControlListener;

/**
 * Builds an EditText.
 */
public class InfoBar extends ViewBuilder<EditText> implements TextWatcher, View.OnFocusChangeListener {

	/**
	 * Events for setOnEvent: the bar is tapped, gains focus, or its text changes.
	 */
	public static final int EVENT_CLICK = 4;
	public static final int EVENT_FOCUS = 11;
	public static final int EVENT_TEXT_CHANGED = 12;

	private ControlListener focusListener;
	private ControlListener textListener;
	private ControlListener limitListener;
	/**
	 * Stays 0 until setLengthLimit runs; it is read only when limitListener is set, and both are
	 * set in the same call.
	 */
	private int lengthLimit;

	public InfoBar(Context context) {
		super(new EditText(context));
		// Registered here so afterTextChanged and onFocusChange always run; watchers added later
		// run alongside this one.
		view.addTextChangedListener(this);
		view.setOnFocusChangeListener(this);
	}

	public void setText(CharSequence text) {
		view.setText(text);
	}

	public void setTextColor(int color) {
		view.setTextColor(color);
	}

	public void setHint(CharSequence hint) {
		view.setHint(hint);
	}

	public void setHintTextColor(int color) {
		view.setHintTextColor(color);
	}

	/**
	 * Where the text sits in the bar, as a Gravity value, e.g. Gravity.CENTER.
	 */
	public void setTextAlignment(int gravity) {
		// Uses the inherited setGravity, because View.setTextAlignment takes TEXT_ALIGNMENT
		// constants, not Gravity values.
		setGravity(gravity);
	}

	public void setSingleLine() {
		view.setSingleLine(true);
	}

	public void setNumeric() {
		// TYPE_CLASS_NUMBER alone accepts digits only, with no sign or decimal point.
		view.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * TYPE_NULL keeps the type set before (text, or setNumeric's number): an EditText of type
	 * TYPE_NULL opens no keyboard, so nothing could be typed in the bar.
	 */
	public void setInputType(int type) {
		if (type != InputType.TYPE_NULL) {
			view.setInputType(type);
		}
	}

	public void setPassword() {
		// Masks the text through the transformation method and leaves the input type alone, so the
		// keyboard stays the one set by setNumeric or setInputType.
		view.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	public void addTextChangedListener(TextWatcher watcher) {
		view.addTextChangedListener(watcher);
	}

	public void setInputListener(TextWatcher watcher) {
		addTextChangedListener(watcher);
	}

	/**
	 * The bar takes at most maxLength characters; listener is told each time the text reaches
	 * that length.
	 */
	public void setLengthLimit(int maxLength, ControlListener listener) {
		lengthLimit = maxLength;
		limitListener = listener;
		// Replaces any filters set earlier; LengthFilter also cuts pasted text to maxLength.
		view.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	/**
	 * listener is told of event: EVENT_CLICK, EVENT_FOCUS (focus gained) or EVENT_TEXT_CHANGED.
	 */
	public void setOnEvent(int event, ControlListener listener) {
		// A code matching none of the three constants is ignored.
		if (event == EVENT_CLICK) {
			setControlListener(listener);
		} else if (event == EVENT_FOCUS) {
			focusListener = listener;
		} else if (event == EVENT_TEXT_CHANGED) {
			textListener = listener;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus reports nothing.
		if (hasFocus && focusListener != null) {
			// Passes this builder as the ControlView, so the listener can tell which bar fired.
			focusListener.onControlClick(this);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every change, including setText calls from code.
		if (textListener != null) {
			textListener.onControlClick(this);
		}
		// With a limit of 11, typing the eleventh character fires it, and any later edit that
		// keeps the length at 11 fires it again; a limit of 0 fires on every change.
		if (limitListener != null && s.length() >= lengthLimit) {
			limitListener.onControlClick(this);
		}
	}
}
