/*
 * Preference click handler that opens the help screen through the settings fragment and returns
 * false, leaving the click unconsumed.
 */
package com.zentera.findcar.fragment;

import android.preference.Preference;

import com.zentera.findcar.HelpActivity;

class HelpClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settingsFragment;

  HelpClickListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settingsFragment.openActivity(HelpActivity.class);
    return false;
  }
}
