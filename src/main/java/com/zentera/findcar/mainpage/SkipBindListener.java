/*
 * Dismisses the bind dialog without scanning; the session's umm is not touched and the activity is
 * not kept.
 */
package com.zentera.findcar.mainpage;

import android.content.DialogInterface;

/**
 * "暂不绑定": closes the dialog and leaves the device unbound.
 */
class SkipBindListener implements DialogInterface.OnClickListener {

    SkipBindListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
