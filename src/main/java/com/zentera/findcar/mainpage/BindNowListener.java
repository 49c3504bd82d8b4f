/*
 * Starts the tag scan from the bind dialog behind a progress dialog, which
 * BluetoothController.onLeScan hides once a close tag is bound.
 */
package com.zentera.findcar.mainpage;

import android.content.DialogInterface;

import com.zalvotia.util.DialogHelper;

/**
 * "现在绑定": scans for the tag to bind, with the same progress as the device button.
 */
class BindNowListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    BindNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress is shown before the scan starts, so a result that comes at once still finds
        // it to hide.
        DialogHelper.getInstance().showProgress(activity, "扫描中", false);
        activity.carController.scanDevice();
    }
}
