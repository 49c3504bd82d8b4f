/*
 * Handles the result of sending feedback: a success clears the content field and shows a thank-you
 * dialog whose button goes on to FeedbackDialogListener.
 */
package com.zentera.findcar;

import com.zalvotia.util.HttpCallback;

class FeedbackCallback implements HttpCallback {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * A failure leaves the typed text and the screen as they are and shows no message.
     */
    @Override
    public void onFailure(int code, String status) {

    }

    @Override
    public void onSuccess(String body) {
        activity.content.setText("");
        activity.showMessageDialog("反馈成功,谢谢", new FeedbackDialogListener(this));
    }

}
