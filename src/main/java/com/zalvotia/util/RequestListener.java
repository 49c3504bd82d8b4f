package com.zalvotia.util;

/**
 * The callback that NetUtil.execute takes; the same two results as RequestCallback.
 */
public interface RequestListener extends RequestCallback {
}
