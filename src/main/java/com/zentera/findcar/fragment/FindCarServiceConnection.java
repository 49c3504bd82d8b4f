/*
 * Completes the fragment's service binding: it wraps the binder in the AIDL interface, stores it
 * on the fragment and registers the fragment's device callback so that pushed messages reach
 * showDeviceData.
 */
package com.zentera.findcar.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zentera.findcar.IMyAidlInterfaceStub;

class FindCarServiceConnection implements ServiceConnection {
    final PersonCenterFragment fragment;

    FindCarServiceConnection(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        fragment.findCarService = IMyAidlInterfaceStub.asInterface(binder);
        try {
            fragment.findCarService.registerCallback(fragment.deviceCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
