/*
 * Calls onTick about once a second until stopPolling clears the volatile running flag, which
 * another thread may do.
 */
package com.zentera.findcar.network;

public abstract class PollingThread extends Thread{

    public long startTime = System.currentTimeMillis();
    public volatile boolean running = true;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void stopPolling() {
        running = false;
    }

    @Override
    public void run() {
        super.run();
        while (running) {
            try {
                onTick();
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Interrupting the sleep only logs and keeps looping; only running ends the loop.
                e.printStackTrace();
            }
        }
    }

    public abstract void onTick();
}
