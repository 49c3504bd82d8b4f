package com.zalvotia.net;

import com.zalvotia.util.RequestCallback;

/**
 * The callback that NetUtil.requestWithProgress takes; the same two results as RequestCallback.
 */
public interface ResponseListener extends RequestCallback {
}
