/*
 * Binds MainActivity to the device service. On connect it wraps the binder with
 * IMyAidlInterfaceStub.asInterface, stores it in activity.service, registers
 * activity.deviceCallback and caches the state that getState returns. It writes these activity
 * fields directly, so userInfo and deviceCallback must be set before the service is bound.
 */
package com.zentera.findcar;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class DeviceServiceConnection implements ServiceConnection
{
    final MainActivity activity;

    DeviceServiceConnection(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // The callback is registered before the state is read, so a change between the two calls
        // still reaches it.
        activity.service = IMyAidlInterfaceStub.asInterface(service);
        try
        {
            activity.service.registerCallback(activity.deviceCallback);
            activity.deviceState = activity.service.getState();
            // Tracking starts only for a logged-in user whose device state is 2.
            if (activity.userInfo.isLogin() && activity.deviceState == 2)
                activity.loadLastSensorData();
        } catch (RemoteException e)
        {
            // The error is only printed. service stays set, and when registerCallback or getState
            // fails, deviceState keeps its earlier value.
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
    }
}
