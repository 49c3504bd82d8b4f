/*
 * Reports the result of a password change to ChangePasswordActivity: a failure shows a toast, and
 * a success shows a toast, stores the new password and leaves the screen.
 */
package com.zentera.findcar;

import com.zalvotia.util.HttpCallback;

class ChangePasswordCallback implements HttpCallback {

    final ChangePasswordActivity activity;

    ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String status) {
        activity.showToast("修改密码失败");
    }

    @Override
    public void onSuccess(String body) {
        activity.showToast("修改密码成功");
        // The stored password is the text typed into password1; the response body is not read.
        activity.prefs.savePassword(activity.getInputText(activity.password1));
        activity.onBackPressed();
    }

}
