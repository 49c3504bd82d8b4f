/*
 * Runs on the settings fragment's handler after a successful bind, showing a success toast and
 * marking the binding preference as bound.
 */
package com.zentera.findcar.fragment;

import com.zalvotia.util.DialogHelper;

class BindSuccessRunnable implements Runnable {
  final ServiceCallback callback;

  BindSuccessRunnable(ServiceCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    DialogHelper.getInstance().showToast(callback.settingsFragment.getActivity(), "恭喜你,绑定成功!");
    callback.settingsFragment.bindingPreference.setSummary("已绑定设备");
  }
}
