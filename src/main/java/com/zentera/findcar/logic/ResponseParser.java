/*
 * Parses the server's JSON text on each call and reduces it to a status code or the data field,
 * with -1 or null standing for anything unreadable.
 */
package com.zentera.findcar.logic;

import com.zalvotia.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's JSON answer: {"code": 200, "data": ..., ...}. Code 200 is success, and the
 * callbacks then read their own fields (deviceUMM, lastnumber, limitinfo) from the whole answer;
 * any other code is a failure whose data is the message.
 */
public class ResponseParser {

    public static final int SUCCESS = 200;

    /**
     * An answer that is missing (a failed request gives null) or not JSON has code -1.
     */
    public static int getCode(String response) {
        if (StringUtil.isEmpty(response)) {
            return -1;
        }
        try {
            // A missing or non-numeric code throws JSONException and ends as -1. A numeric string
            // such as "200" is accepted by getInt.
            return new JSONObject(response).getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean isSuccess(String response) {
        return getCode(response) == SUCCESS;
    }

    /**
     * The data field as text; an object or array comes back as its JSON. Null when absent.
     */
    public static String getData(String response) {
        if (StringUtil.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Checking has first keeps a missing data field from raising a JSONException.
            return jsonObject.has("data") ? jsonObject.getString("data") : null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
