package com.zentera.findcar.mainpage;

import android.content.DialogInterface;

/**
 * "确定" of the bind success dialog: closes it.
 */
class BindSuccessListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    BindSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
