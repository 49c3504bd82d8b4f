/*
 * Logs each track report's answer, or the status code and message when it fails. Nothing is resent
 * here, and the service passed in is not stored.
 */
package com.zentera.findcar.mainpage.service;

import com.zalvotia.util.LogUtil;
import com.zalvotia.util.RequestCallback;

/**
 * Result of a track report; the next reading sends a newer one, so a failure is only logged.
 */
class OnTrackReportCallback implements RequestCallback {

    OnTrackReportCallback(StateService service) {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("track reported: " + response);
    }

    @Override
    public void onFail(int statusCode, String message) {
        LogUtil.log("track report failed: " + statusCode + " " + message);
    }
}
