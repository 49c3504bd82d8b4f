/*
 * Both sends the feedback and receives the answer. onControlClick posts the box's content with
 * this object as callback, and onSuccess or onFail then reports the outcome with a toast.
 */
package com.zentera.findcar.mainpage;

import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.InputUtils;
import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;
import com.zentera.findcar.network.ApiRequest;

/**
 * Sends the feedback to "postfeedback"; an empty box is refused with an error on it and sends
 * nothing. On success the box is emptied.
 */
class FeedbackSubmitListener implements ControlListener, RequestCallback {

	final UserHelpActivity activity;

	FeedbackSubmitListener(UserHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onControlClick(ControlView control) {
		// Stops before any request is built when the box is empty.
		if (InputUtils.hasEmpty(activity.feedbackInput.getView())) return;
		ApiRequest request = new ApiRequest(activity, "postfeedback");
		request.addParam("feedback", activity.feedbackInput.getView());
		request.post("正在提交反馈信息...", this);
	}

	@Override
	public void onSuccess(String response) {
		// The box is cleared only on success, so after a failure the text stays for another try.
		activity.feedbackInput.setText("");
		DialogHelper.getInstance().showToast(activity, "反馈成功,谢谢");
	}

	@Override
	public void onFail(int statusCode, String message) {
		DialogHelper.getInstance().showToast(activity, "提交失败,请稍后再试");
	}
}
