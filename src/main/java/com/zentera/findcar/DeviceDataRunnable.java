/*
 * Processes one device message on the handler thread. It echoes the raw text to the log fragment.
 * When the phone's own location is known, it also parses the text as JSON into activity.device,
 * keeps a LocationThrottleTask alive and refreshes the map from the phone's coordinates.
 */
package com.zentera.findcar;

import android.os.RemoteException;

import com.zentera.findcar.item.DeviceDataItem;

class DeviceDataRunnable implements Runnable
{
    final DeviceCallback owner;
    final String data;

    DeviceDataRunnable(DeviceCallback owner, String data)
    {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run()
    {
        try
        {
            if (owner.activity.logFragment != null)
            {
                // getState is a remote call; its RemoteException is caught here so that the
                // location update below still runs.
                owner.activity.logFragment.forwardDeviceData(data, owner.activity.service.getState());
            }
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }

        if (owner.activity.myLocation != null)
        {
            owner.activity.device = new com.google.gson.Gson().fromJson(data, DeviceDataItem.class);
            // restart the throttle task when it is missing or has stopped
            if (owner.activity.throttleTask == null)
            {
                owner.activity.throttleTask = new LocationThrottleTask(owner.activity);
                owner.activity.throttleTask.start();
            } else if (owner.activity.throttleTask.running == false)
            {
                owner.activity.throttleTask = null;
                owner.activity.throttleTask = new LocationThrottleTask(owner.activity);
                owner.activity.throttleTask.start();
            }
            // The start time is stamped with the current time on every message, whether the task
            // is new or reused.
            owner.activity.throttleTask.setStartTime(System.currentTimeMillis());
            owner.activity.refreshLocation(owner.activity.myLocation.getLatitude(), owner.activity.myLocation.getLongitude());
        }
    }
}
