/*
 * Delivers a POST result that PostRequestTask posts through its owner, then runs NetRunnable's own
 * run.
 */
package com.zentera.findcar.network;

import com.zalvotia.util.NetRunnable;
import com.zentera.findcar.logic.ResponseParser;

class PostResultNotifier extends NetRunnable {
    final PostRequestTask parent;
    final String response;
    PostResultNotifier(PostRequestTask parent, String response) {
        super(parent.owner);
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        if (parent.callback != null) {
            // post形式的请求返回的结果
            if (ResponseParser.isSuccess(response)) {  // 当返回成功的时候
                parent.callback.onSuccess(response);
            } else { // 当返回失败的时候
                // On failure the callback gets the parsed code and data, not the raw body that the
                // GET notifier passes.
                parent.callback.onFail(ResponseParser.getCode(response), ResponseParser.getData(response));
            }
        }
        super.run();
    }
}
