/*
 * Runs one GET for an ApiRequestLite on the thread its getAsync starts, then reports the result to
 * the callback from that same thread. The result is dropped if the parent's thread has been
 * interrupted by the time the request returns. Any other exception ends in onFail(-1, "error"),
 * including one thrown by the callback itself.
 */
package com.zentera.findcar.network;

import com.zalvotia.util.LogUtil;
import com.zalvotia.util.RequestCallback;
import com.zalvotia.util.StringUtil;
import com.zentera.findcar.logic.ResponseParser;

import java.net.SocketTimeoutException;

class ApiGetTask implements Runnable {
    final ApiRequestLite parent;
    final RequestCallback callback;

    ApiGetTask(ApiRequestLite parent, RequestCallback callback) {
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
            // 请求
            final String response = parent.getFromServer();

            if (parent.thread.isInterrupted()) {
                LogUtil.log("is interrupted");
                return;
            }

            // With no baseUrl set, the body must also pass ResponseParser.isSuccess. Once a
            // baseUrl is set, any non-null body counts as success, so a body the parser would
            // reject still reaches onSuccess.
            if (callback != null) {
                // get形式的请求返回的结果
                if (response == null || (StringUtil.isEmpty(parent.baseUrl) && !ResponseParser.isSuccess(response))) {   // 返回结果不正确
                    callback.onFail(ResponseParser.getCode(response), response);
                } else {
                    callback.onSuccess(response);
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
