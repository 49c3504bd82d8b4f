package com.zentera.findcar;

class ResetAndLocateTask implements Runnable {

    final LocationThrottleTask task;

    ResetAndLocateTask(LocationThrottleTask task) {
        this.task = task;
    }

    /**
     * Reads currentLocation when it runs, not when it was posted, and clears pollingTask first.
     */
    @Override
    public void run() {
        task.activity.pollingTask = null;
        task.activity.findPoiSearch(
                task.activity.currentLocation.getLatitude(),
                task.activity.currentLocation.getLongitude()
        );
    }
}
