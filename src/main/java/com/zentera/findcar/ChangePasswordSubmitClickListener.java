/*
 * Forwards a tap on the change-password submit view to ChangePasswordActivity.submit, and Butter
 * Knife's debouncing base class ignores a second tap that arrives before clicks are enabled again.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePasswordSubmitClickListener extends DebouncingOnClickListener {

    final ChangePasswordActivity$$ViewBinder binder;
    final ChangePasswordActivity activity;

    ChangePasswordSubmitClickListener(ChangePasswordActivity$$ViewBinder binder,
                                      ChangePasswordActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit();
    }

}
