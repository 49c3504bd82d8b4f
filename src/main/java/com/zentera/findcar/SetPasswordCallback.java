/*
 * Handles the result of setting a password: a success shows a toast, saves the account and opens
 * the login screen, and a failure only shows a toast.
 */
package com.zentera.findcar;

import com.zalvotia.util.HttpCallback;

class SetPasswordCallback implements HttpCallback {

    final SetPasswordActivity activity;

    SetPasswordCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String status) {
        activity.showToast("失败");
    }

    @Override
    public void onSuccess(String body) {
        activity.showToast("成功");
        // The phone number is saved with the password typed into password1 before LoginActivity
        // opens.
        activity.prefs.saveAccount(activity.phone, activity.getInputText(activity.password1));
        activity.openActivity(LoginActivity.class);
    }

}
