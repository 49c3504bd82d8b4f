/*
 * Polls the service once a second and calls reportTrack once per new reading, remembering the
 * lastScanTime it last reported.
 */
package com.zentera.findcar.mainpage.service;

/**
 * Runs while the service does: once a second it reports the track when a new reading of the
 * session's tag came in and the phone's location is known. Clearing running ends it.
 */
class ServiceWorkerThread extends Thread {

    final StateService service;
    /**
     * volatile so that a false written by another thread is seen by the loop. It must be set true
     * before start, or the loop exits at once.
     */
    volatile boolean running;
    private long reportedScanTime;

    ServiceWorkerThread(StateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (running) {
            // reportedScanTime starts at 0, so the first reading is reported once a location is
            // known. A reading that comes while the location is null waits until it is set.
            if (service.location != null && service.lastScanTime > reportedScanTime) {
                reportedScanTime = service.lastScanTime;
                service.reportTrack();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the thread even while running is still true.
                return;
            }
        }
    }
}
