/*
 * Handles the weather reply. parseWeather turns it into text, which is saved through appConfig
 * and, while the fragment is attached, shown as the weather summary.
 */
package com.zentera.findcar.fragment;

import com.zalvotia.util.RequestCallback;
import com.zalvotia.util.StringUtil;
import com.zentera.findcar.R;

class WeatherCallback implements RequestCallback {
    final PersonCenterFragment fragment;

    WeatherCallback(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String res) {
        String weatherInfo = fragment.parseWeather(res);
        // An empty or malformed reply parses to "" and leaves both the saved text and the summary
        // as they were.
        if (!StringUtil.isEmpty(weatherInfo)) {
            // Saved before the isAdded check, so a late reply still updates the text onCreate
            // shows next time.
            fragment.appConfig.saveWeatherInfo(weatherInfo);
            if (fragment.isAdded()) {
                fragment.findPreference(fragment.getString(R.string.weather_info)).setSummary(weatherInfo);
            }
        }
    }

    @Override
    public void onFail(int statusCode, String errMessage) {

    }
}
