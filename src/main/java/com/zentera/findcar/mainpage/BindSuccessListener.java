/*
 * Closes the bind success dialog when its button is pressed; the activity passed in is not kept.
 */
package com.zentera.findcar.mainpage;

import android.content.DialogInterface;

/**
 * "确定" of the bind success dialog: closes it.
 */
class BindSuccessListener implements DialogInterface.OnClickListener {

    BindSuccessListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
