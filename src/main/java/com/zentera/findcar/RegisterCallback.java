/*
 * Checks whether a phone number is registered before a verification code is requested. The
 * server's answer arrives as a failure code, and isRegister picks which answer lets the flow go
 * on.
 */
package com.zentera.findcar;

import com.zalvotia.util.HttpCallback;

class RegisterCallback implements HttpCallback {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String status) {
        // 201: number not registered, 202: number already registered
        if (activity.isRegister && code == 202) {
            activity.showToast("手机号码已经被注册");
        } else if (activity.isRegister && code == 201) {
            activity.requestVerifyCode();
        } else if (!activity.isRegister && code == 201) {
            activity.showToast("手机号码不存在");
        } else if (!activity.isRegister && code == 202) {
            activity.requestVerifyCode();
        } else {
            activity.showToast("网络请求异常");
        }
    }

    /**
     * A success body is ignored, so the flow moves on only through codes 201 and 202 above.
     */
    @Override
    public void onSuccess(String body) {
    }
}
