/*
 * A tap builds one "postuserinfo" request from the three profile views and posts it with this
 * object as the callback; either answer only shows a toast, and the fields keep what was typed.
 */
package com.zentera.findcar.personalinfo;

import android.view.View;

import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.network.ApiRequest;

/**
 * Stores the shown name, gender and age as the account's profile ("postuserinfo").
 */
class OnSaveClickListener implements View.OnClickListener, RequestCallback {

	final UserInfoActivity activity;

	OnSaveClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ApiRequest request = new ApiRequest(activity, "postuserinfo");
		request.addParam("nickname", activity.nameView.getView());
		request.addParam("gender", activity.genderView.getView());
		request.addParam("age", activity.ageView.getView());
		request.post("正在保存...", this);
	}

	@Override
	public void onSuccess(String response) {
		DialogHelper.getInstance().showToast(activity, "保存成功");
	}

	@Override
	public void onFail(int statusCode, String message) {
		DialogHelper.getInstance().showToast(activity, "保存失败,请稍后再试");
	}
}
