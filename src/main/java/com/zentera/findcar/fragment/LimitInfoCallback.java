/*
 * Handles the getlimitinfo reply by showing its limitinfo field as the limit-info preference
 * summary. Malformed JSON is only logged, and a failed request changes nothing.
 */
package com.zentera.findcar.fragment;

import com.zalvotia.util.RequestCallback;
import com.zalvotia.util.StringUtil;
import com.zentera.findcar.R;

import org.json.JSONException;
import org.json.JSONObject;

class LimitInfoCallback implements RequestCallback {
    final PersonCenterFragment fragment;

    LimitInfoCallback(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String res) {
        try {
            JSONObject jo = new JSONObject(res);
            if (jo.has("limitinfo")) {
                String info = jo.getString("limitinfo");
                // An empty value keeps the existing summary. Because && short-circuits, getString
                // and findPreference run only while the fragment is attached.
                if (!StringUtil.isEmpty(info) && fragment.isAdded()) {
                    fragment.findPreference(fragment.getString(R.string.limit_info)).setSummary(info);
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
