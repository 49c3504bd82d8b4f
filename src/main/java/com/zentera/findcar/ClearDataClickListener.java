/*
 * Dialog-button handler that empties activity.localData and then confirms with a toast, whichever
 * dialog or button fired it.
 */
package com.zentera.findcar;

import android.content.DialogInterface;

class ClearDataClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ClearDataClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.localData.clear();
        activity.showToast("清除数据完成");
    }
}
