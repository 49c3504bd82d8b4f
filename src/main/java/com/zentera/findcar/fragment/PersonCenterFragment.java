/*
 * Builds a preference screen with device readings, weather, limit info and a last number, and the
 * helper classes in this package read and write its package-private fields directly. onCreate
 * inflates the preferences, shows the cached weather and the latest stored reading, then starts
 * three requests whose callbacks fill in summaries later. onResume binds the service, the
 * connection registers deviceCallback, and each device message is posted through handler to
 * DeviceDataUpdater.
 */
package com.zentera.findcar.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.StringUtil;
import com.zentera.findcar.IMyAidlCallback;
import com.zentera.findcar.IMyAidlInterface;
import com.zentera.findcar.R;
import com.zentera.findcar.conf.AppPreferences;
import com.zentera.findcar.db.DBHelper;
import com.zentera.findcar.item.DeviceDataItem;
import com.zentera.findcar.network.ApiRequest;
import com.zentera.findcar.service.MyService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示设备状态、天气和限号信息的Fragment
 */
public class PersonCenterFragment extends PreferenceFragment {

    AppPreferences appConfig;
    ListPreference lastNumberPreference;
    Preference batteryPreference;
    Preference distancePreference;
    Preference infoPreference;
    /**
     * FindCarServiceConnection assigns this, so it stays null until the first connection.
     */
    IMyAidlInterface findCarService;
    Intent serviceIntent;
    /**
     * A single instance per fragment, so onPause unbinds the same object that onResume bound.
     */
    ServiceConnection serviceConnection = new FindCarServiceConnection(this);
    IMyAidlCallback deviceCallback = new DeviceDataCallback(this);
    /**
     * The no-argument Handler takes the Looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findPreference calls below, which would otherwise return null.
        addPreferencesFromResource(R.xml.person_center_menus);
        lastNumberPreference = (ListPreference) findPreference(this.getString(R.string.last_number));
        lastNumberPreference.setOnPreferenceChangeListener(new LastNumberChangeListener(this));
        findPreference(this.getString(R.string.settings)).setOnPreferenceClickListener(new SettingsClickListener(this));
        findPreference(this.getString(R.string.settings)).setOnPreferenceClickListener(new SettingsAltClickListener(this));
        appConfig = AppPreferences.getInstance(getActivity());
        // Must come before showDeviceData, because DeviceDataUpdater dereferences the three
        // preferences it looks up.
        initPreferences();
        // Shows the text saved by an earlier WeatherCallback until loadWeather's reply replaces
        // it.
        findPreference(getString(R.string.weather_info)).setSummary(appConfig.getWeatherInfo());
        showDeviceData(DBHelper.getInstance(getActivity()).getLatestDeviceData());
        // Built here because onResume, which binds with it, always runs after onCreate.
        serviceIntent = new Intent(this.getActivity(), MyService.class);
        loadLastNumber();
        loadWeather();
        refreshLimitInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        // BIND_AUTO_CREATE starts the service if it isn't running; once connected, the connection
        // registers deviceCallback.
        getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // 读取天气数据
    private void loadWeather() {
        final String city = appConfig.getCityName();
        // Without a saved city name no request is sent, and a placeholder summary is shown
        // instead.
        if (StringUtil.isEmpty(city)) {
            findPreference(getString(R.string.weather_info)).setSummary("暂无天气预报");
        } else {
            ApiRequest request = new ApiRequest(this.getActivity(), "");
            request.setBaseUrl("http://api.openweathermap.org/data/2.5/weather");
            request.addParam("q", city);
            request.addParam("units", "metric");
            request.addParam("lang", "zh_cn");
            request.addParam("appid", "YOUR_OPENWEATHERMAP_APP_ID");
            // WeatherCallback parses the reply with parseWeather and saves the result through
            // appConfig.
            request.get("", new WeatherCallback(this));
        }
    }

    // 读取尾号信息
    private void loadLastNumber() {
        ApiRequest request = new ApiRequest(this.getActivity(), "getlastnumber");
        request.get("", new LastNumberCallback(this));
    }

    // 读取限号信息
    private void refreshLimitInfo() {
        // Uses getCityPinyin, not getCityName as loadWeather does.
        if (!StringUtil.isEmpty(appConfig.getCityPinyin())) {
            ApiRequest request = new ApiRequest(this.getActivity(), "getlimitinfo");
            request.addParam("city", appConfig.getCityPinyin());
            request.post("", new LimitInfoCallback(this));
        } else {
            findPreference(this.getString(R.string.limit_info)).setSummary("您所在的城市没有限号");
        }
    }
    // 请求修改尾号
    void postLastNumber(Object newValue) {
        ApiRequest request = new ApiRequest(this.getActivity(), "postlastnumber");
        request.addParam("lastnumber", newValue);
        request.post("正在修改...", new ModifyNumberCallback(this));
    }

    void showDeviceData(final DeviceDataItem item) {
        if (item != null) {
            // Posting runs the update on the handler's thread, even when the call comes from the
            // service callback.
            handler.post(new DeviceDataUpdater(this, item));
        }
    }

    private void initPreferences() {
        batteryPreference = findPreference(getString(R.string.battery));
        distancePreference = findPreference(getString(R.string.distance));
        infoPreference = findPreference(getString(R.string.info));
    }

    final void showToast(String message) {
        DialogHelper.getInstance().showToast(getActivity(), message);
    }

    // 解析天气数据
    String parseWeather(String res) {
        // Empty input returns "" without parsing, and callers treat "" as no result.
        if (StringUtil.isEmpty(res)) {
            return "";
        }
        try {
            JSONObject jo = new JSONObject(res);
            // A missing weather array or main object throws JSONException, which is caught below,
            // so the method returns "".
            JSONArray weatherArray = jo.getJSONArray("weather");
            StringBuilder weatherStringBuilder = new StringBuilder();
            weatherStringBuilder.append("今天天气:");
            // Descriptions are joined with 转, so 小雨 and 阴 give 今天天气:小雨转阴, and an empty array
            // leaves only 今天天气:.
            for (int i = 0; i < weatherArray.length(); i++) {
                if (i == 0) weatherStringBuilder.append(weatherArray.getJSONObject(i).getString("description"));
                else
                    weatherStringBuilder.append("转" + weatherArray.getJSONObject(i).getString("description"));
            }
            // The temperature is truncated toward zero to one decimal: 23.46 becomes 23.4 and
            // -3.47 becomes -3.4.
            weatherStringBuilder.append(" 温度:" + (((int) (jo.getJSONObject("main").getDouble("temp") * 10)) / 10.0) + "℃");
            return weatherStringBuilder.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    public void openActivity(Class activityClass) {
        // getActivity must be non-null here, so call this only while the fragment is attached.
        this.getActivity().startActivity(new Intent(this.getActivity(), activityClass));
    }
}
