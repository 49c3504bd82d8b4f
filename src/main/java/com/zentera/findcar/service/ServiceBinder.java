/*
 * The binder MyService hands to its clients; every call works directly on the service's fields, so
 * a client in the same process changes the service's state at once. registerCallback and
 * setEnabled(true) both start a scan, and isRunning only reports what setEnabled last stored.
 */
package com.zentera.findcar.service;

import android.content.Intent;

import com.zentera.findcar.IMyAidlCallback;
import com.zentera.findcar.IMyAidlInterfaceStub;

/**
 * What MyService's clients call, on the main thread when they share its process.
 */
class ServiceBinder extends IMyAidlInterfaceStub {
    final MyService service;

    ServiceBinder(MyService service) {
        this.service = service;
    }

    /**
     * Starts the service as well as binding it, so it stays when the last screen unbinds.
     */
    @Override
    public void start() {
        service.startService(new Intent(service, MyService.class));
    }

    /**
     * A callback registered again (each screen registers on every connection) is kept once.
     */
    @Override
    public void registerCallback(IMyAidlCallback callback) {
        service.callbacks.register(callback);
        service.startScan();
    }

    /**
     * Passing false only clears binding; nothing here stops a scan that is already running.
     */
    @Override
    public void setEnabled(boolean value) {
        service.binding = value;
        if (value) {
            service.startScan();
        }
    }

    /**
     * Reads the static state, which every MyService instance shares.
     */
    @Override
    public int getState() {
        return MyService.state;
    }

    @Override
    public boolean isRunning() {
        return service.binding;
    }
}
