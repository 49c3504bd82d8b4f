/*
 * One instance serves one page. sendCode, register and resetPassword each pass the number through
 * hasPhone, then call CarApi with this as callback; the answer is posted as a Message, what 1 or
 * 0, and handleMessage runs on the main looper.
 */
package com.zentera.findcar.registerlogin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.logic.ResponseParser;
import com.zentera.findcar.util.http.CarApi;

/**
 * The requests of the register and password pages: the verification code, then the register or
 * the new password. Answers come on the request thread and are shown on the main thread as the
 * server's message; a submit that succeeds closes the page, back to the login.
 */
class PageController extends Handler implements RequestCallback {

	final Activity activity;
	/**
	 * The number in the page's phone field, kept by its phone watcher for the send-code tap.
	 */
	String phone = "";
	/**
	 * Set false by sendCode and true by each submit, and read only when an answer is handled, so
	 * it tells the kind of the latest request started, not of the one being answered.
	 */
	boolean submitted = false;

	PageController(Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	/**
	 * Asks for a code for mobile; false, with a toast, when mobile is empty.
	 */
	boolean sendCode(String mobile) {
		if (!hasPhone(mobile)) {
			return false;
		}
		submitted = false;
		new CarApi().sendCode(mobile, this);
		return true;
	}

	void register(String mobile, String code, String password) {
		if (hasPhone(mobile)) {
			submitted = true;
			new CarApi().register(mobile, code, password, this);
		}
	}

	void resetPassword(String mobile, String code, String password) {
		if (hasPhone(mobile)) {
			submitted = true;
			new CarApi().resetPassword(mobile, code, password, this);
		}
	}

	/**
	 * Toasts and reports false for an empty number; mobile must be non-null.
	 */
	private boolean hasPhone(String mobile) {
		if (mobile.isEmpty()) {
			DialogHelper.getInstance().showToast(activity, "请输入手机号码");
		}
		return !mobile.isEmpty();
	}

	@Override
	public void onSuccess(String response) {
		// The toast shows whatever ResponseParser.getData returns for the body.
		obtainMessage(1, ResponseParser.getData(response)).sendToTarget();
	}

	@Override
	public void onFail(int statusCode, String message) {
		obtainMessage(0, message == null ? "网络连接失败" : message).sendToTarget();
	}

	@Override
	public void handleMessage(Message msg) {
		DialogHelper.getInstance().showToast(activity, (String) msg.obj);
		// Every answer is toasted, but only a success after a submit closes the page; a failed
		// submit keeps the fields for a retry, and a sent code never closes it.
		if (msg.what == 1 && submitted) {
			activity.finish();
		}
	}
}
