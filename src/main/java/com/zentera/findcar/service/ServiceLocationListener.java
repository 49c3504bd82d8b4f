/*
 * Passes each location the location SDK reports to MyService.onLocation, and drops null reports so
 * onLocation is never called with null.
 */
package com.zentera.findcar.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class ServiceLocationListener implements BDLocationListener {
    final MyService service;

    ServiceLocationListener(MyService service) {
        this.service = service;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            service.onLocation(location);
        }
    }
}
