/*
 * Receives service callbacks for device binding; only completion is acted on, by hiding progress
 * and posting the success update to the fragment's handler.
 */
package com.zentera.findcar.fragment;

import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.LogUtil;
import com.zentera.findcar.IMyAidlCallbackStub;

class ServiceCallback extends IMyAidlCallbackStub {
  final SettingsFragment settingsFragment;

  ServiceCallback(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public void onComplete() {
    LogUtil.log("on bind");
    DialogHelper.getInstance().hideProgress();
    // Posting moves the UI update onto the handler's thread instead of the thread that called
    // onComplete.
    settingsFragment.handler.post(new BindSuccessRunnable(this));
  }

  @Override
  public void onProgress(int progress) {
  }

  @Override
  public void onMessage(String message) {

  }
}
