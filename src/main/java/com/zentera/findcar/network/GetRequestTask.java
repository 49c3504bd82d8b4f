package com.zentera.findcar.network;

import com.zalvotia.util.LogUtil;
import com.zalvotia.util.RequestCallback;

import java.net.SocketTimeoutException;

class GetRequestTask implements Runnable {
    final ApiRequest owner;
    final RequestCallback callback;
    /**
     * Holds the progress text given by ApiRequest.getAsync, which is handed back to retry.
     */
    final String message;
    GetRequestTask(ApiRequest owner, RequestCallback callback, String message) {
        this.owner = owner;
        this.callback = callback;
        this.message = message;
    }
    @Override
    public void run() {
        try {
            // 使下面的超时异常处理可以通过编译
            if (false) {
                // This branch never runs.
                throw (SocketTimeoutException) null;
            }
            // 请求
            final String response = owner.getFromServer();
            // 检查标记
            if (owner.thread.isInterrupted()) {
                LogUtil.log("is interrupted");
                return;
            }
            // 通知UI线程完成请求
            owner.post(new GetResultNotifier(this, response));
        } catch (SocketTimeoutException e) {
            // 如果是SOKCET链接超时，那么就需要重新尝试链接，没有重新链接失败为止
            owner.retry(message, callback);
            e.printStackTrace();
        } catch (Exception e) {
            // The failure callback is posted to the main thread, as results are, and cancel always
            // follows it.
            if (callback != null) {
                owner.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(-1, "error");
                    }
                });
            }
            owner.cancel();
            e.printStackTrace();
        }
    }
}
