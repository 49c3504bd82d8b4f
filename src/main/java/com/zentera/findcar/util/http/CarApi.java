package com.zentera.findcar.util.http;

import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.network.ApiRequestLite;

/**
 * The code-built screens' server requests, one method a request. Each is posted to NetConfig's
 * root URL on its own thread, and the callback is told on that thread.
 */
public class CarApi {

	/**
	 * The answer names the account's tag (deviceUMM, when one is bound) and its user id (userid).
	 */
	public void login(String mobile, String password, RequestCallback callback) {
		ApiRequestLite request = new ApiRequestLite("login");
		request.addParam("userphone", mobile);
		request.addParam("password", password);
		request.postAsync("", callback);
	}

	/**
	 * Sends a verification code to the number, for register or resetPassword.
	 */
	public void sendCode(String mobile, RequestCallback callback) {
		ApiRequestLite request = new ApiRequestLite("getverifycode");
		request.addParam("userphone", mobile);
		request.postAsync("", callback);
	}

	public void register(String mobile, String code, String password, RequestCallback callback) {
		ApiRequestLite request = new ApiRequestLite("register");
		request.addParam("userphone", mobile);
		request.addParam("verifycode", code);
		request.addParam("password", password);
		request.postAsync("", callback);
	}

	/**
	 * Sets a new password for a registered number.
	 */
	public void resetPassword(String mobile, String code, String password, RequestCallback callback) {
		ApiRequestLite request = new ApiRequestLite("resetpassword");
		request.addParam("userphone", mobile);
		request.addParam("verifycode", code);
		request.addParam("password", password);
		request.postAsync("", callback);
	}
}
