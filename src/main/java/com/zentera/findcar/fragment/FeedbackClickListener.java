/*
 * Preference click handler that opens the feedback screen through the settings fragment; the same
 * preference's summary, set by the fragment, shows the app version.
 */
package com.zentera.findcar.fragment;

import android.preference.Preference;

import com.zentera.findcar.FeedbackActivity;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settingsFragment;

  FeedbackClickListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    settingsFragment.openActivity(FeedbackActivity.class);
    return false;
  }
}
