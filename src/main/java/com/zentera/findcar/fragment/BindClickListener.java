/*
 * Preference click handler that starts a device scan through its settings fragment, which shows
 * progress and schedules the scan timeout.
 */
package com.zentera.findcar.fragment;

import android.preference.Preference;

class BindClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settingsFragment;

  BindClickListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settingsFragment.startScan();
    return false;
  }
}
