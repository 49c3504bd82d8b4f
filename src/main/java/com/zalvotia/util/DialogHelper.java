/*
 * Shows alerts, toasts and one progress dialog through a single shared instance. Only one toast
 * and one progress dialog are kept at a time, and each new one cancels the one before it.
 * progressShowing is set when a progress dialog is shown and cleared by hideProgress or by
 * DialogCancelListener when the dialog is cancelled. isProgressShowing reports that flag.
 */
package com.zalvotia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class DialogHelper {
    private static DialogHelper instance;
    private static Toast toast;
    private ProgressDialog progressDialog;
    boolean progressShowing = false;

    public static DialogHelper getInstance() {
        // Created on the first call, and every later call returns the same object, so its dialog
        // and flag are shared by all callers.
        if (instance == null) instance = new DialogHelper();
        return instance;
    }

    public AlertDialog showAlertDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        // The message goes in the title and the one positive button calls the listener; a null
        // listener just closes the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle(message)
                .setPositiveButton("确定", listener)
                .show();
    }

    public void showAlert(Activity activity, String message) {
        showAlertDialog(activity, message, null);
    }

    public void showToast(Context context, String message) {
        // The toast is static, so a new message hides the one still shown before it appears.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    public void showProgress(Context context, String message, boolean canceledOnTouchOutside) {
        // Cancelling the old dialog also runs its cancel listener, so the flag is set true again
        // only after the new dialog is shown.
        if (progressDialog != null) progressDialog.cancel();
        progressDialog = new ProgressDialog(context);
        progressDialog.setOnCancelListener(new DialogCancelListener(this));
        progressDialog.setTitle(message);
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        progressDialog.show();
        progressShowing = true;
    }

    public void cancelToast() {
        if (toast != null) toast.cancel();
    }

    public void showCancelableProgress(Context context, String message) {
        showProgress(context, message, true);
    }

    public void hideProgress() {
        // The flag is cleared here too, because it must also be false when no dialog was ever
        // made.
        if (progressDialog != null) progressDialog.cancel();
        progressShowing = false;
    }

    public boolean isProgressShowing() {
        return progressShowing;
    }
}
