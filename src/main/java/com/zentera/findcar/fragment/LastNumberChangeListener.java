/*
 * Shows a newly chosen last number as the summary and sends it to the server through
 * postLastNumber.
 */
package com.zentera.findcar.fragment;

import android.preference.Preference;

class LastNumberChangeListener implements Preference.OnPreferenceChangeListener {
    final PersonCenterFragment fragment;

    LastNumberChangeListener(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(newValue.toString());
        fragment.postLastNumber(newValue);
        // Returning false keeps the ListPreference from storing the value, so only the summary
        // changes here.
        return false;
    }
}
