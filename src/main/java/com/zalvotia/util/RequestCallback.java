/*
 * A request has two outcomes: onSuccess with the response text, or onFail with a code and a
 * message.
 */
package com.zalvotia.util;

/**
 * Result of a request made through NetUtil or BackgroundNetUtil.
 */
public interface RequestCallback {
    void onSuccess(String response);

    void onFail(int statusCode, String message);
}
