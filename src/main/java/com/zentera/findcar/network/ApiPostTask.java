/*
 * Runs one POST for an ApiRequestLite on the thread its postAsync starts, and sends the result of
 * parent.postToServer to the callback from that same thread unless the parent's thread was
 * interrupted meanwhile.
 */
package com.zentera.findcar.network;

import com.zalvotia.util.LogUtil;
import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.logic.ResponseParser;

import java.net.SocketTimeoutException;

class ApiPostTask implements Runnable {

    final RequestCallback callback;
    final ApiRequestLite parent;

    ApiPostTask(ApiRequestLite parent, RequestCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // 使下面的超时异常处理可以通过编译
            if (false) {
                throw (SocketTimeoutException) null;
            }
            String response = parent.postToServer();

            if (parent.thread.isInterrupted()) {
                LogUtil.log("is interrupted");
                return;
            }

            if (callback != null) {
                // Unlike the GET task, this has no null check: the raw result, null included, goes
                // to ResponseParser.isSuccess. On failure the callback gets the parsed code and
                // data rather than the whole body.
                if (ResponseParser.isSuccess(response)) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(ResponseParser.getCode(response), ResponseParser.getData(response));
                }
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail(-1, "error");
            }
            e.printStackTrace();
        }
    }
}
