/*
 * Retry button of the dialog that BindCheckRunnable builds; it reaches the activity through that
 * runnable and rescans.
 */
package com.zentera.findcar;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener
{
    final BindCheckRunnable bindCheck;

    RetryClickListener(BindCheckRunnable bindCheck)
    {
        this.bindCheck = bindCheck;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        bindCheck.activity.scanDevice();
    }
}
