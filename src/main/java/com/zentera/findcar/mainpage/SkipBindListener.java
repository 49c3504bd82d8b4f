package com.zentera.findcar.mainpage;

import android.content.DialogInterface;

/**
 * "暂不绑定": closes the dialog and leaves the device unbound.
 */
class SkipBindListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    SkipBindListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
