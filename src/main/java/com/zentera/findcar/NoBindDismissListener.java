/*
 * Dialog-button handler that shows the activity's noBind view again on any button;
 * BindSuccessRunnable is what hides it.
 */
package com.zentera.findcar;

import android.content.DialogInterface;
import android.view.View;

class NoBindDismissListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    NoBindDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.noBind.setVisibility(View.VISIBLE);
    }
}
