/*
 * Forwards a debounced tap on the registration screen's existing-user view to
 * RegisterActivity.userExist.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterUserExistClickListener extends DebouncingOnClickListener {

    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity activity;

    RegisterUserExistClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.userExist();
    }

}
