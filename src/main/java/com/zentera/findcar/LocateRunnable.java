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
        // 1: reset the search state and search around the current location, 2: request a new location
        if (action == 1 && callback.activity.currentLocation != null) {
            // Clearing the keyword, page and offset first makes this search start over from the
            // first page around the current fix.
            callback.activity.searchKeyword = "";
            callback.activity.searchPage = 0;
            callback.activity.searchOffset = 0;
            callback.activity.findPoiSearch(callback.activity.currentLocation.getLatitude(),
                    callback.activity.currentLocation.getLongitude());
        } else if (action == 2) {
            callback.activity.requestLocation();
        }
    }
}
