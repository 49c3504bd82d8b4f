/*
 * Checks that the name field is not empty, then hands the trimmed name back to the caller and
 * closes.
 */
package com.zentera.findcar.personalinfo;

import android.content.Intent;
import android.view.View;

import com.zalvotia.util.InputUtils;

/**
 * Returns the typed name to the profile as result 153 with the extra "name", and closes; an empty
 * name is refused with an error on the field.
 */
class OnEditNameConfirmListener implements View.OnClickListener {

	final EditNameActivity activity;

	OnEditNameConfirmListener(EditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (InputUtils.hasEmpty(activity.nameInputView.getView())) return;
		Intent data = new Intent();
		// The name is trimmed, so " abc " returns "abc".
		data.putExtra("name", activity.nameInputView.getView().getText().toString().trim());
		// Result code 153 is set before finish so the caller's onActivityResult receives it along
		// with the data.
		activity.setResult(153, data);
		activity.finish();
	}
}
