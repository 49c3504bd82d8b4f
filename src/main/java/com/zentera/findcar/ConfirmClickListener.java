/*
 * Dialog-button handler that starts a new device scan through activity.scanDevice, whichever
 * button or dialog fired it.
 */
package com.zentera.findcar;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ConfirmClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.scanDevice();
    }
}
