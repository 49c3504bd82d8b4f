/*
 * Click listener that calls LoginActivity.register() on a tap; ButterKnife's
 * DebouncingOnClickListener base ignores repeat clicks that arrive in quick succession.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    RegisterClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.register();
    }
}
