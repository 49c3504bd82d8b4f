package com.zentera.findcar;

/**
 * Runs one map action chosen by action; values other than 1 and 2 do nothing, and action 1 also
 * does nothing before the first fix.
 */
class LocateRunnable implements Runnable {

    final DeviceCallback callback;
    final int action;

    LocateRunnable(DeviceCallback callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void run() {
        // 1: put the car at the current location, 2: request a new location
        if (action == 1 && callback.activity.myLocation != null) {
            callback.activity.refreshLocation(callback.activity.myLocation.getLatitude(),
                    callback.activity.myLocation.getLongitude());
        } else if (action == 2) {
            callback.activity.requestLocation();
        }
    }
}
