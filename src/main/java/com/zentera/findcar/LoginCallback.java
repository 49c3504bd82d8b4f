/*
 * Handles the login request's outcome: success stores the device id from the JSON reply when
 * present and opens MainActivity, while onFail ignores both statusCode and content.
 */
package com.zentera.findcar;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvotia.net.ResponseListener;

/**
 * Login response handler; every failure status drops the Authorization value and shows the same
 * wrong-credentials message.
 */
class LoginCallback implements ResponseListener {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int statusCode, String content) {
        activity.prefs.clearBaseAuth();
        activity.showToast("登录失败,帐号或密码错误");
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // The key is optional; when absent, the stored device id is left as it was.
            if (jsonObject.has("deviceUMM")) {
                activity.settings.setDeviceId(jsonObject.getString("deviceUMM"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and openActivity still runs, so MainActivity opens
            // even when content cannot be parsed.
            e.printStackTrace();
        }
        activity.openActivity(MainActivity.class);
    }
}
