/*
 * A TextWatcher that acts only after each edit, by cancelling the shared DialogHelper toast; the
 * other two callbacks do nothing.
 */
package com.zentera.findcar.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvotia.util.DialogHelper;

/**
 * Watches an input limited to limit characters: once its text is under the limit again, the
 * toast that told of the limit is taken down.
 */
public class LimitToastWatcher implements TextWatcher {

	private final int limit;

	public LimitToastWatcher(int limit) {
		this.limit = limit;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The test is strictly less: with limit 10, text of exactly 10 characters keeps the toast
		// and deleting one character cancels it. The check runs after every edit under the limit,
		// not only the edit that crosses it.
		if (s.length() < limit) {
			DialogHelper.getInstance().cancelToast();
		}
	}
}
