/*
 * Runs each second of the verification code resend countdown on the activity's handler and reposts
 * activity.countdownRunnable until countdownSeconds reaches zero.
 */
package com.zentera.findcar;

class VcodeCountdownRunnable implements Runnable {

    final RegisterActivity activity;

    VcodeCountdownRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // At zero or below the button is restored and any pending tick is removed.
        if (activity.countdownSeconds <= 0) {
            activity.vcodeGet.setText("发送验证码");
            activity.vcodeGet.setEnabled(true);
            activity.handler.removeCallbacks(activity.countdownRunnable);
        } else {
            // The value is decremented before it is shown, so a count of 60 first displays 59, and
            // the last tick ends at 0 with the button restored.
            activity.countdownSeconds--;
            activity.vcodeGet.setEnabled(false);
            activity.vcodeGet.setText(activity.countdownSeconds + "秒后重新发送");
            activity.handler.postDelayed(activity.countdownRunnable, 1000);
        }
    }

}
