/*
 * Base of the request classes. It collects request parameters into one JSONObject, keeps the api
 * name, and holds the Thread a subclass starts for the request, so that the thread can later be
 * interrupted. readStream gives subclasses one way to turn a response body into text.
 */
package com.zalvotia.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A request to the server at api with params, made on its own thread; subclasses say how the URL
 * is built and how GET and POST are sent.
 */
public abstract class BackgroundNetUtil {
    public JSONObject params = new JSONObject();
    public String api;
    public Thread thread;

    public BackgroundNetUtil(String api) {
        this.api = api;
    }

    public void addParam(String key, Object value) {
        try {
            // JSONObject.put replaces an existing key, so adding a key twice keeps the last value;
            // a value it rejects, such as a non-finite number, is only printed and left out.
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it.
     */
    public String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        in.close();
        // Decoding happens only after the whole body is read, so a multi-byte UTF-8 character
        // split across two 1024-byte reads still comes out whole.
        return out.toString("utf-8");
    }

    public abstract String getUrl();

    public abstract String getFromServer();

    public abstract String postToServer();
}
