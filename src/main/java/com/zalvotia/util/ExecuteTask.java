/*
 * Body of the thread that NetUtil.execute starts: it blocks in the owner's getFromServer, then
 * posts the result (null on failure) through the owner's main-thread handler.
 */
package com.zalvotia.util;

/**
 * Runs the GET of NetUtil.execute and posts its answer to the UI thread.
 */
class ExecuteTask implements Runnable {
    final NetUtil owner;
    final RequestListener listener;

    ExecuteTask(NetUtil owner, RequestListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        String response = owner.getFromServer();
        // A cancelled request drops its answer.
        if (owner.thread.isInterrupted()) {
            // Nothing is posted here; cancel has already posted the NetRunnable that takes down
            // the dialog.
            LogUtil.log("is interrupted");
            return;
        }
        owner.post(new ExecuteResultNotifier(this, response));
    }
}
