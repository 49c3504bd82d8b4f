/*
 * Sends GET and POST requests with no screen attached: there is no progress display or network
 * check, just a new thread per call running ApiGetTask or ApiPostTask. Those tasks call
 * getFromServer or postToServer and deliver the result to the callback on that background thread.
 * Both server methods use 30-second timeouts and an AppPreferences Authorization header, and turn
 * any URL or I/O failure into a null return.
 */
package com.zentera.findcar.network;


import com.zalvotia.conf.NetConfig;
import com.zalvotia.util.BackgroundNetUtil;
import com.zalvotia.util.LogUtil;
import com.zalvotia.util.RequestCallback;
import com.zalvotia.util.StringUtil;
import com.zentera.findcar.conf.AppPreferences;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;

public class ApiRequestLite extends BackgroundNetUtil {

    /**
     * When not empty, this replaces NetConfig's root URL in getUrl and makes ApiGetTask accept any
     * non-null body without ResponseParser.isSuccess.
     */
    String baseUrl;

    public ApiRequestLite(String api) {
        super(api);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String getUrl() {
        // Builds ?k1=v1&k2=v2 from params in iterator order, URL-encoding keys and values as
        // UTF-8. With no params, only root plus api remains.
        Iterator<?> keys = params.keys();
        StringBuilder data = new StringBuilder();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            if (data.length() == 0) {
                data.append("?");
            } else {
                data.append("&");
            }

            try {
                data.append(URLEncoder.encode(key, "utf-8") + "=" + URLEncoder.encode(params.get(key).toString(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return (StringUtil.isEmpty(this.baseUrl) ? NetConfig.getInstance().getRootUrl() : this.baseUrl) + api + data.toString();
    }

    public void postAsync(String message, RequestCallback callback) {
        ApiPostTask task = new ApiPostTask(this, callback);
        // Each call replaces the thread field, so the task's interrupt check looks at whichever
        // thread was started most recently.
        thread = new Thread(task);
        thread.start();
    }

    @Override
    public String postToServer() {
        // POST ignores baseUrl and sends params.toString() as a UTF-8 JSON body to NetConfig's
        // root plus api.
        String url = NetConfig.getInstance().getRootUrl() + api;
        LogUtil.log("request url is  " + url);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Authorization", AppPreferences.getInstance().getBaseAuth());
            connection.setRequestProperty("content-type", "application/json");
            connection.connect();

            // 将参数输出到连接
            DataOutputStream dataOut = new DataOutputStream(connection.getOutputStream());
            LogUtil.log("params is " + params.toString() );
            dataOut.write(params.toString().getBytes("utf-8"));

            // There is no error-stream branch here: any HTTP error status, 400 included, makes
            // getInputStream throw. The method then returns null, and ApiPostTask passes that null
            // to ResponseParser.
            String response = this.readStream(connection.getInputStream());
            LogUtil.log("post result is " + response);
            // 将反馈的字符串输出
            return response;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 所有异常返回null
        LogUtil.log("connect failed: " + url);
        return null;
    }


    public void getAsync(String message, RequestCallback callback) {
        ApiGetTask task = new ApiGetTask(this, callback);
        thread = new Thread(task);
        thread.start();
    }

    @Override
    public String getFromServer() {
        String url = this.getUrl();
        try {
            LogUtil.log("request url is " + url);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Authorization", AppPreferences.getInstance().getBaseAuth());
            connection.connect();
            // A timeout or an HTTP error status surfaces as an IOException from this read and
            // becomes the null return.
            String response = this.readStream(connection.getInputStream());
            LogUtil.log("get result is " + response);

            return response;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 所有异常返回null
        LogUtil.log("connect failed: " + url);
        return null;
    }
}
