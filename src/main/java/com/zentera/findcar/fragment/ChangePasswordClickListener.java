/*
 * Preference click handler that opens the change-password screen via the settings fragment,
 * returning false so the preference's default click handling is not suppressed.
 */
package com.zentera.findcar.fragment;

import android.preference.Preference;

import com.zentera.findcar.ChangePasswordActivity;

class ChangePasswordClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settingsFragment;

  ChangePasswordClickListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settingsFragment.openActivity(ChangePasswordActivity.class);
    return false;
  }
}
