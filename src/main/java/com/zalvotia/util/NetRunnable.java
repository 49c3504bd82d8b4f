/*
 * Also posted on its own by NetUtil.cancel; ExecuteResultNotifier calls super.run last, so the
 * dialog comes down after its own work.
 */
package com.zalvotia.util;

/**
 * Work posted to the UI thread when a request ends: it takes down the request's progress dialog.
 */
public class NetRunnable implements Runnable {
    final NetUtil owner;

    public NetRunnable(NetUtil owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideProgress();
    }
}
