/*
 * Logs the server's answer to the get-on report, or the status code and message on failure.
 * Nothing is retried here, and the service argument is not kept.
 */
package com.zentera.findcar.mainpage.service;

import com.zalvotia.util.LogUtil;
import com.zalvotia.util.RequestCallback;

/**
 * Result of the get-on report; the state is recorded on the phone either way, so a failure is
 * only logged.
 */
class OnGetOnReportCallback implements RequestCallback {

    OnGetOnReportCallback(StateService service) {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("geton reported: " + response);
    }

    @Override
    public void onFail(int statusCode, String message) {
        LogUtil.log("geton report failed: " + statusCode + " " + message);
    }
}
