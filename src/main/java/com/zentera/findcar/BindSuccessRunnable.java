/*
 * Posted by DeviceCallback.onComplete; it shows a success toast and hides the noBind view that a
 * failed bind check shows.
 */
package com.zentera.findcar;

import android.view.View;

class BindSuccessRunnable implements Runnable
{
    final DeviceCallback owner;

    BindSuccessRunnable(DeviceCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.activity.showToast("恭喜你,绑定成功!");
        owner.activity.noBind.setVisibility(View.GONE);
    }
}
