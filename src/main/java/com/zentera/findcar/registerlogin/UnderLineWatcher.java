/*
 * Only afterTextChanged acts, and subclasses override it to extend or replace the rule. INVISIBLE
 * rather than GONE keeps the line's space, so the fields do not shift as it appears and vanishes.
 */
package com.zentera.findcar.registerlogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zentera.findcar.baseui.impl.ContainerBuilder;

/**
 * Shows the underline of a field while the field holds text.
 */
class UnderLineWatcher implements TextWatcher {

	final ContainerBuilder underLine;

	UnderLineWatcher(ContainerBuilder underLine) {
		this.underLine = underLine;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		underLine.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
