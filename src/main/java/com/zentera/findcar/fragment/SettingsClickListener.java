/*
 * Starts MySettingsActivity through the fragment's openActivity when clicked. The false result
 * leaves the click unconsumed, so the preference's own handling can follow.
 */
package com.zentera.findcar.fragment;

import android.preference.Preference;

import com.zentera.findcar.MySettingsActivity;

class SettingsClickListener implements Preference.OnPreferenceClickListener {
    final PersonCenterFragment fragment;

    SettingsClickListener(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.openActivity(MySettingsActivity.class);
        return false;
    }
}
