/*
 * One lazily made main-looper Handler sits behind three static calls, so post, postDelayed and
 * cancel all work on the same queue.
 */
package com.zentera.findcar.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main looper, now or after a delay; one handler, so a posted task can be
 * cancelled.
 */
public class DelayUtil {

	private static Handler handler;

	/**
	 * Made on first use and bound to the main looper, so tasks run on the main thread whichever
	 * thread posts them.
	 */
	private static Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	public static void post(Runnable task) {
		getHandler().post(task);
	}

	public static void postDelayed(Runnable task, long delayMillis) {
		getHandler().postDelayed(task, delayMillis);
	}

	/**
	 * Removes only the pending posts of this same Runnable instance; a task that is already
	 * running goes on.
	 */
	public static void cancel(Runnable task) {
		getHandler().removeCallbacks(task);
	}
}
