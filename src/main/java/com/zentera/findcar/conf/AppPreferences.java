/*
 * Keeps login, tag and location values in one private SharedPreferences file behind a lazily
 * created singleton. saveAccount writes the account, the password and the derived base_auth
 * together, and isLogin checks only base_auth, so logging in and out turn on that one key.
 * setDeviceId and setUmm share the umm key. Every write uses apply, which updates the in-memory
 * values at once and writes to disk in the background, so a getter called right after a setter
 * already sees the new value.
 */
package com.zentera.findcar.conf;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zalvotia.util.StringUtil;

/**
 * The app's one SharedPreferences file: the login account and password, the Authorization value
 * built from them, the bound tag's umm, the city and the cached weather text.
 */
public class AppPreferences {
    private static AppPreferences instance;
    private SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Created once from the application context (MyApplication.onCreate); later calls, with any
     * context or null, return that instance.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold on to the activity
            // that asked first.
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public static AppPreferences getInstance() {
        // Passes null, so it returns the instance only after getInstance(Context) has run once, as
        // MyApplication.onCreate does.
        return getInstance(null);
    }

    /**
     * Saves the account (the phone number) and its password, and the HTTP Basic value built from
     * them, which every request sends as its Authorization header.
     */
    public void saveAccount(String account, String password) {
        preferences.edit().putString("account", account).putString("password", password)
                .putString("base_auth", buildBaseAuth(account, password)).apply();
    }

    public void savePassword(String password) {
        // Reuses the stored account, so base_auth is rebuilt with the new password.
        saveAccount(getPhone(), password);
    }

    private String buildBaseAuth(String account, String password) {
        String credentials = account + ":" + password;
        // For example, account user and password pw give Basic dXNlcjpwdw==. NO_WRAP keeps the
        // value on one line, as a header needs.
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }

    public String getBaseAuth() {
        return preferences.getString("base_auth", "");
    }

    /**
     * Logging out drops the Authorization value only; the account and password stay to fill the
     * login screen.
     */
    public void clearBaseAuth() {
        preferences.edit().remove("base_auth").apply();
    }

    public boolean isLogin() {
        // An empty or missing base_auth means logged out, whatever account and password are
        // stored.
        return !StringUtil.isEmpty(getBaseAuth());
    }

    public String getPhone() {
        return preferences.getString("account", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    /**
     * The account has no other name than its phone number.
     */
    public String getUserName() {
        return getPhone();
    }

    /**
     * The umm of the bound tag, as the service read it when binding.
     */
    public String getUmm() {
        return preferences.getString("umm", "");
    }

    public void setUmm(String umm) {
        preferences.edit().putString("umm", umm).apply();
    }

    public boolean hasUmm() {
        return !StringUtil.isEmpty(getUmm());
    }

    /**
     * The login answer names the account's tag by its umm (deviceUMM).
     */
    public void setDeviceId(String deviceId) {
        setUmm(deviceId);
    }

    public boolean hasBoundDevice() {
        return hasUmm();
    }

    /**
     * The city's name as the location fix gives it, e.g. 北京市; the weather request asks for it.
     */
    public void setCityName(String cityName) {
        preferences.edit().putString("city_name", cityName).apply();
    }

    public String getCityName() {
        return preferences.getString("city_name", "");
    }

    /**
     * The city's pinyin, set only for the cities that limit plate numbers (empty elsewhere); the
     * limit request asks for it.
     */
    public void setCityPinyin(String cityPinyin) {
        preferences.edit().putString("city", cityPinyin).apply();
    }

    public String getCityPinyin() {
        return preferences.getString("city", "");
    }

    public void saveWeatherInfo(String weatherInfo) {
        preferences.edit().putString("weather_info", weatherInfo).apply();
    }

    public String getWeatherInfo() {
        return preferences.getString("weather_info", "");
    }
}
