/*
 * One run per second through DelayUtil: countdownSeconds drops by one and is shown while above 0.
 * Starting at 60, the button reads 59秒 to 1秒, and the sixtieth run reaches 0, restores 60, clears
 * counting and sets canResend.
 */
package com.zentera.findcar.registerlogin;

import com.zentera.findcar.util.DelayUtil;

/**
 * One second of the resend countdown. At 0 a resend is possible, and the next countdown starts
 * again from 60.
 */
class RegisterCountdownRunnable implements Runnable {

	final RegisterActivity activity;

	RegisterCountdownRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		if (activity.countdownSeconds > 0) {
			activity.countdownButton.setText(activity.countdownSeconds + "秒");
			DelayUtil.postDelayed(this, 1000L);
		} else {
			activity.countdownSeconds = 60;
			activity.counting = false;
			activity.canResend = true;
			activity.countdownButton.setText("重新发送");
		}
	}
}
