/*
 * Handles a verification code request: a failure shows a toast, and a success shows a toast and
 * enables the registration submit button.
 */
package com.zentera.findcar;

import com.zalvotia.util.HttpCallback;

class VcodeCallback implements HttpCallback {

    final RegisterActivity activity;

    VcodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String status) {
        activity.showToast("获取验证码失败");
    }

    @Override
    public void onSuccess(String body) {
        activity.showToast("获取验证码成功");
        // Submit is enabled here, so it becomes usable only after a code has been sent.
        activity.submit.setEnabled(true);
    }
}
