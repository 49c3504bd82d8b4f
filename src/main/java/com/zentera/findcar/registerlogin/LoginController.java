/*
 * login refuses an empty number, keeps mobile and password in fields because the answer carries
 * neither, and calls CarApi.login with this as callback. onSuccess and onFail only post a Message,
 * what 1 with the body or what 0 with the error text, and handleMessage, on the main looper, shows
 * the failure toast or writes the session and switches to MainActivity.
 */
package com.zentera.findcar.registerlogin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.conf.AppPreferences;
import com.zentera.findcar.model.UserSession;
import com.zentera.findcar.util.PrefsHelper;
import com.zentera.findcar.mainpage.MainActivity;
import com.zentera.findcar.util.http.CarApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login request. Its answer comes on the request thread and is handled on the main thread: a
 * success keeps the session (UserSession and the keys loginmobile, loginpswd and loginumm, where
 * mainpage.MainActivity reads it back, and the account in AppPreferences, whose Authorization value
 * every request sends) and opens the main page; a failure says so.
 */
class LoginController extends Handler implements RequestCallback {

	final LoginActivity activity;
	String mobile;
	String password;

	LoginController(LoginActivity activity) {
		// The main looper runs handleMessage on the UI thread, where toasts and starting screens
		// belong, whatever thread the answer came on.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	void login(String mobile, String password) {
		// Only an empty mobile is refused; an empty password is still sent.
		if (mobile.isEmpty()) {
			DialogHelper.getInstance().showToast(activity, "请输入手机号码");
			return;
		}
		this.mobile = mobile;
		this.password = password;
		new CarApi().login(mobile, password, this);
	}

	@Override
	public void onSuccess(String response) {
		obtainMessage(1, response).sendToTarget();
	}

	@Override
	public void onFail(int statusCode, String message) {
		// A null message becomes the network-failure text, so the toast never reads "null".
		obtainMessage(0, message == null ? "网络连接失败" : message).sendToTarget();
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			DialogHelper.getInstance().showToast(activity, "登录失败，" + msg.obj);
			return;
		}
		String umm = "";
		String userId = "";
		// A body that is not JSON is only logged; umm and userId stay "" and the login still
		// completes.
		try {
			JSONObject answer = new JSONObject((String) msg.obj);
			umm = answer.optString("deviceUMM");
			userId = answer.optString("userid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UserSession session = UserSession.getInstance();
		session.setMobile(mobile);
		session.setAccount(mobile);
		session.setPassword(password);
		session.setUmm(umm);
		session.setUserId(userId);
		PrefsHelper.getInstance(activity).edit().putString("loginmobile", mobile)
				.putString("loginpswd", password).putString("loginumm", umm).apply();
		AppPreferences.getInstance(activity).saveAccount(mobile, password);
		activity.startActivity(new Intent(activity, MainActivity.class));
		// Finishing after startActivity takes the login off the back stack, so back from
		// MainActivity does not return here.
		activity.finish();
	}
}
