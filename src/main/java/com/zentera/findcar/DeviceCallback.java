/*
 * Relays the device service's callbacks to the activity's handler: messages go to
 * DeviceDataRunnable, progress to LocateRunnable and completion to BindSuccessRunnable.
 */
package com.zentera.findcar;

import com.zalvotia.util.DialogHelper;

class DeviceCallback extends IMyAidlCallbackStub
{
    final MainActivity activity;

    DeviceCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onMessage(String data)
    {
        activity.handler.post(new DeviceDataRunnable(this, data));
    }

    @Override
    public void onProgress(int state)
    {
        // The state is stored at once, before LocateRunnable runs, so readers such as
        // SensorDataListener see the new state first.
        activity.deviceState = state;
        activity.handler
                .post(new LocateRunnable(this, state));
    }

    @Override
    public void onComplete()
    {
        DialogHelper.getInstance().hideProgress();
        activity.handler.post(new BindSuccessRunnable(this));
    }
}
