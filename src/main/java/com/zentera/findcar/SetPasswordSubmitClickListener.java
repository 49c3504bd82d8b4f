/*
 * Forwards a debounced tap on the set-password submit view to SetPasswordActivity.submit.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPasswordSubmitClickListener extends DebouncingOnClickListener {

    final SetPasswordActivity$$ViewBinder binder;
    final SetPasswordActivity activity;

    SetPasswordSubmitClickListener(SetPasswordActivity$$ViewBinder binder,
                                   SetPasswordActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.submit();
    }

}
