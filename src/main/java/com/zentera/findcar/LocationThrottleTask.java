package com.zentera.findcar;

import com.zentera.findcar.network.PollingThread;

/**
 * Holds a refresh of the car position back until more than 5000 ms after startTime.
 */
class LocationThrottleTask extends PollingThread {

    final MainActivity activity;

    LocationThrottleTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick() {
        // once 5 seconds have passed, refresh on the main thread and stop polling
        if (System.currentTimeMillis() - startTime > 5000) {
            activity.handler.post(new ResetAndLocateTask(this));
            stopPolling();
        }
    }

}
