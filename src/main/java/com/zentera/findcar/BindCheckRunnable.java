/*
 * Handles the outcome of a bind attempt. If the service still reports isRunning, it calls
 * setEnabled(false) on the service and shows the noBind view. When a progress dialog is up and the
 * activity is in front, it also shows a bind-failure dialog whose retry button rescans through
 * RetryClickListener. The progress dialog is hidden last in every case, including after a
 * RemoteException.
 */
package com.zentera.findcar;

import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zalvotia.util.DialogHelper;

class BindCheckRunnable implements Runnable
{
    final MainActivity activity;

    BindCheckRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            if (activity.service.isRunning())
            {
                activity.service.setEnabled(false);
                activity.noBind.setVisibility(View.VISIBLE);

                // This is read before the hideProgress call at the end of run, so it reflects the
                // progress dialog as it was when the check began.
                if (DialogHelper.getInstance().isProgressShowing() && activity.isForeground())
                {
                    // The dialog is built once and kept on the activity, so later failures reuse
                    // it; the cancel button has no listener and only closes the dialog.
                    if (activity.bindFailDialog == null)
                    {
                        activity.bindFailDialog = new AlertDialog.Builder(activity)
                                .setTitle("绑定失败")
                                .setMessage("没有扫描到找车神器," +
                                        "请确保手机已启动蓝牙功能,并将设备放置在手机 30cm 以内的地方.")
                                .setPositiveButton("重试",
                                        new RetryClickListener(this))
                                .setNegativeButton("取消", null).create();
                    }
                    activity.bindFailDialog.show();
                }
            }
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
        DialogHelper.getInstance().hideProgress();
    }
}
