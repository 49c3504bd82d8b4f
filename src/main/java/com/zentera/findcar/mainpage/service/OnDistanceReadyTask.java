/*
 * Lets a get-on check be posted as a Runnable; running it calls StateService.checkGetOn on the
 * service given.
 */
package com.zentera.findcar.mainpage.service;

/**
 * Posted once two near readings are in: the service checks whether the phone got on.
 */
class OnDistanceReadyTask implements Runnable {

    final StateService service;

    OnDistanceReadyTask(StateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.checkGetOn();
    }
}
