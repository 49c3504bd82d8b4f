package com.zentera.findcar;

/**
 * Runs the map action for one device state; values other than 1 and 2 do nothing, and state 1 also
 * does nothing before the first fix.
 */
class LocateRunnable implements Runnable {

    final DeviceCallback callback;
    final int deviceState;

    LocateRunnable(DeviceCallback callback, int deviceState) {
        this.callback = callback;
        this.deviceState = deviceState;
    }

    @Override
    public void run() {
        // 1: put the car at the current location, 2: request a new location
        if (deviceState == 1 && callback.activity.myLocation != null) {
            callback.activity.refreshLocation(callback.activity.myLocation.getLatitude(),
                    callback.activity.myLocation.getLongitude());
        } else if (deviceState == 2) {
            callback.activity.requestLocation();
        }
    }
}
