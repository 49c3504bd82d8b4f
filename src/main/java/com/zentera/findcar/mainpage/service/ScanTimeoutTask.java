/*
 * Checks every 120000 ms whether the tag has gone unseen while in geton and, if so, switches to
 * getoff. It then clears the distances and posts itself again.
 */
package com.zentera.findcar.mainpage.service;

import com.zentera.findcar.util.DelayUtil;

/**
 * Runs two minutes after a start and then every two minutes. With no reading of the session's
 * tag in the last two minutes the phone has left the car, so "geton" becomes "getoff" (broadcast,
 * and recorded once a location and a reading are known). Either way the distances are cleared,
 * so the two near readings that switch to "geton" come within one period.
 */
class ScanTimeoutTask implements Runnable {

    final StateService service;

    ScanTimeoutTask(StateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Acts only in geton. For example, with the last reading at t, a run at t + 130 s switches
        // the state and a run at t + 90 s does not.
        if ("geton".equals(StateService.state)
                && System.currentTimeMillis() - service.lastScanTime >= 120000L) {
            StateService.state = "getoff";
            service.sendGetOffBroadcast();
            // A lastScanTime of 0 means no reading yet, so nothing is reported then.
            if (service.location != null && service.lastScanTime > 0) {
                service.reportGetOffStatus();
            }
        }
        service.resetDistances();
        // The task reschedules itself on each run, so the check repeats every two minutes.
        DelayUtil.postDelayed(this, 120000L);
    }
}
