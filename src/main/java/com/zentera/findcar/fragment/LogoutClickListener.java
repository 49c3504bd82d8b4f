/*
 * Positive-button handler of the logout confirmation: it clears the stored basic auth credentials
 * first, then opens the login screen.
 */
package com.zentera.findcar.fragment;

import android.content.DialogInterface;

import com.zentera.findcar.LoginActivity;
import com.zentera.findcar.conf.AppPreferences;

class LogoutClickListener implements DialogInterface.OnClickListener {
  final SettingsFragment settingsFragment;

  LogoutClickListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AppPreferences.getInstance(settingsFragment.getActivity()).clearBaseAuth();
    settingsFragment.openActivity(LoginActivity.class);
  }
}
