/*
 * Scan-failure dialog retry handler that starts a fresh scan, with new progress and timeout, on
 * the same fragment.
 */
package com.zentera.findcar.fragment;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
  final ScanTimeoutRunnable task;

  RetryClickListener(ScanTimeoutRunnable task) {
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      task.fragment.startScan();
  }
}
