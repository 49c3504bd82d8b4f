/*
 * Preference click handler that asks its settings fragment to start the about screen.
 */
package com.zentera.findcar.fragment;

import android.preference.Preference;

import com.zentera.findcar.AboutActivity;

class AboutClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settingsFragment;

  AboutClickListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settingsFragment.openActivity(AboutActivity.class);
    // Returning false leaves the click unhandled, so the preference's own default click handling
    // still runs.
    return false;
  }
}
