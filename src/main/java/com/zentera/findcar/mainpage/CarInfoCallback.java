/*
 * Stores the car's latitude and longitude from the queryCarInfo answer in the preferences that
 * BluetoothController.startTracking reads; a failure changes nothing.
 */
package com.zentera.findcar.mainpage;

import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to queryCarInfo, on the request's thread: where the car was last reported
 * becomes the car's stored place (lastlatitude, lastlongitude), which the pointer measures from.
 * Without an answer the stored place stays.
 */
class CarInfoCallback implements RequestCallback {

    final MainActivity activity;

    CarInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject carInfo = new JSONObject(response);
            // If either key is missing, JSONException is thrown before commit is reached, so
            // neither value is saved.
            PrefsHelper.getInstance(activity).edit()
                    .putString("lastlatitude", carInfo.getString("latitude"))
                    .putString("lastlongitude", carInfo.getString("longitude")).commit();
        } catch (JSONException e) {
            // A malformed answer is only printed, and the stored place stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, which keeps the last stored place.
     */
    @Override
    public void onFail(int statusCode, String message) {
    }
}
