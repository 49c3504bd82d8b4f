/*
 * Preference click handler that only asks the settings fragment to show its logout confirmation;
 * nothing is cleared until that dialog is confirmed.
 */
package com.zentera.findcar.fragment;

import android.preference.Preference;

class CancelLoginClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settingsFragment;

  CancelLoginClickListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settingsFragment.confirmLogout();
    return false;
  }
}
