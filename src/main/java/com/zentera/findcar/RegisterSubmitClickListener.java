/*
 * Forwards a debounced tap on the register submit view to RegisterActivity.submit.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterSubmitClickListener extends DebouncingOnClickListener {

    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit();
    }
}
