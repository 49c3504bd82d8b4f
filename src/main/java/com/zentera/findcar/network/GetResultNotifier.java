/*
 * Delivers a GET result that GetRequestTask posts through its owner, then runs NetRunnable's own
 * run.
 */
package com.zentera.findcar.network;

import com.zalvotia.util.NetRunnable;
import com.zalvotia.util.StringUtil;
import com.zentera.findcar.logic.ResponseParser;

class GetResultNotifier extends NetRunnable {
    final GetRequestTask parent;
    final String response;
    GetResultNotifier(GetRequestTask parent, String response) {
        super(parent.owner);
        this.parent = parent;
        this.response = response;
    }
    @Override
    public void run() {
        // Fails on a null body, or on a body ResponseParser rejects when the owner has no baseUrl.
        // With a baseUrl set, any non-null body succeeds.
        if (parent.callback != null) {
            // get形式的请求返回的结果
            if (response == null || (StringUtil.isEmpty(parent.owner.baseUrl) && !ResponseParser.isSuccess(response))) {   // 返回结果不正确
                parent.callback.onFail(ResponseParser.getCode(response), response);
            } else {
                parent.callback.onSuccess(response);
            }
        }
        super.run();
    }
}
