/*
 * Runs on the UI thread after ExecuteTask finishes: it reports the response to the listener and
 * then takes down the progress dialog through NetRunnable.run.
 */
package com.zalvotia.util;

/**
 * Hands the answer of NetUtil.execute to its listener as it came; a failed request (null) gives
 * onFail(-1, "error").
 */
class ExecuteResultNotifier extends NetRunnable {
    final ExecuteTask parent;
    final String response;

    ExecuteResultNotifier(ExecuteTask parent, String response) {
        super(parent.owner);
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        if (parent.listener != null) {
            if (response == null) {
                parent.listener.onFail(-1, "error");
            } else {
                parent.listener.onSuccess(response);
            }
        }
        // Runs after the listener, so the dialog stays up while the callback runs; it also runs
        // when there is no listener.
        super.run();
    }
}
