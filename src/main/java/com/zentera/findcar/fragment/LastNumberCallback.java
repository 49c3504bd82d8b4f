/*
 * Handles the getlastnumber reply by showing its lastnumber field as the last-number summary.
 * Failures and malformed JSON leave the summary unchanged.
 */
package com.zentera.findcar.fragment;

import com.zalvotia.util.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LastNumberCallback implements RequestCallback {
    final PersonCenterFragment fragment;

    LastNumberCallback(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String res) {
        try {
            JSONObject jo = new JSONObject(res);
            if (jo.has("lastnumber")) {
                String info = jo.getString("lastnumber");
                // isAdded skips replies that arrive after the fragment has left its activity.
                // Unlike the limit-info reply, an empty value is still shown.
                if (fragment.isAdded()) {
                    fragment.lastNumberPreference.setSummary(info);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFail(int statusCode, String errMessage) {

    }
}
