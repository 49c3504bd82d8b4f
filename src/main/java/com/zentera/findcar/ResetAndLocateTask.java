package com.zentera.findcar;

class ResetAndLocateTask implements Runnable {

    final LocationThrottleTask task;

    ResetAndLocateTask(LocationThrottleTask task) {
        this.task = task;
    }

    /**
     * Reads myLocation when it runs, not when it was posted, and clears throttleTask first.
     */
    @Override
    public void run() {
        task.activity.throttleTask = null;
        task.activity.refreshLocation(
                task.activity.myLocation.getLatitude(),
                task.activity.myLocation.getLongitude()
        );
    }
}
