/*
 * Runs 10 seconds after a scan starts; if the service is still running it is disabled, and a
 * failure dialog with a retry button appears only while progress is still shown.
 */
package com.zentera.findcar.fragment;

import android.os.RemoteException;
import android.support.v7.app.AlertDialog;

import com.zalvotia.util.DialogHelper;

class ScanTimeoutRunnable implements Runnable {
    final SettingsFragment fragment;

    ScanTimeoutRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.service.isRunning()) {
                fragment.service.setEnabled(false);
                // A successful bind hides progress first, so progress that is still showing means
                // nothing was bound; the activity check avoids building a dialog for a detached
                // fragment.
                if (DialogHelper.getInstance().isProgressShowing() && fragment.getActivity() != null) {
                    new AlertDialog.Builder(fragment.getActivity())
                            .setTitle("绑定失败")
                            .setMessage("没有扫描到找车神器,请确保手机已启动蓝牙功能,并将设备放置在手机 30cm 以内的地方.")
                            .setPositiveButton("重试", new RetryClickListener(this))
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Progress is hidden in every path, including after a remote exception.
        DialogHelper.getInstance().hideProgress();
    }
}
