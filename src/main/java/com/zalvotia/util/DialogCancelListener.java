/*
 * Clears the owning DialogHelper's progressShowing flag when its progress dialog is cancelled,
 * whether by the user or by a cancel() call.
 */
package com.zalvotia.util;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DialogHelper owner;

    DialogCancelListener(DialogHelper dialogHelper) {
        this.owner = dialogHelper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.owner.progressShowing = false;
    }
}
