/*
 * The default onFail forwards to onFailure, so an implementer writes only onSuccess and onFailure.
 */
package com.zalvotia.util;

/**
 * The callback that NetUtil.postWithProgress takes: a failure arrives as onFailure.
 */
public interface HttpCallback extends RequestCallback {
    void onFailure(int code, String status);

    @Override
    default void onFail(int statusCode, String message) {
        onFailure(statusCode, message);
    }
}
