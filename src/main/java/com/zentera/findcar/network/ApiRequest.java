/*
 * Sends GET and POST requests for a screen, each on a fresh thread kept in the inherited thread
 * field so the task can check it for interruption. getAsync and postAsync show progress and hand
 * off to GetRequestTask or PostRequestTask. Those tasks call getFromServer or postToServer and
 * post the result back through this owner. Both server methods use 30-second timeouts and an
 * Authorization header from AppPreferences, and return null instead of throwing on any URL or I/O
 * failure.
 */
package com.zentera.findcar.network;

import android.app.Activity;

import com.zalvotia.conf.NetConfig;
import com.zalvotia.util.LogUtil;
import com.zalvotia.util.NetUtil;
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

public class ApiRequest extends NetUtil {

    /**
     * Optional root that replaces NetConfig's root URL in getUrl when not empty. GetResultNotifier
     * also reads it to decide whether a GET body must pass ResponseParser.isSuccess.
     */
    String baseUrl;

    public ApiRequest(Activity activity, String api) {
        super(activity, api);
    }

    @Override
    public String getUrl() {
        // Each param becomes an encoded key=value pair in iterator order, the first prefixed with
        // ? and the rest with &. For example, a=1 and b="x y" give ?a=1&b=x+y, since URLEncoder
        // turns spaces into +.
        Iterator <?> keys = params.keys();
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

        // Empty params leave the query empty, so the result is just root plus api.
        return (StringUtil.isEmpty(this.baseUrl) ? NetConfig.getInstance().getRootUrl() : this.baseUrl) + api + data.toString();
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // 异步GET形式请求
    @Override
    public void getAsync(String message, RequestCallback callback) {
        // 检查是否有有效的网络
        if (!isNetworkAvailable()) {
            // 如果网络无效
            showNetworkError();
        } else {
            this.showProgress(message);
            // 启动一个线程来进行网络请求
            GetRequestTask getTask = new GetRequestTask(this, callback, message);
            // Stored before start, so the task's interrupt check finds this thread in
            // owner.thread.
            this.thread = new Thread(getTask);
            this.thread.start();
        }
    }

    // POST形式请求方式
    @Override
    public void postAsync(String message, RequestCallback callback) {
        // A null activity skips the network check and goes straight to the request, which getAsync
        // never does.
        if (this.activity == null || isNetworkAvailable()) {  // 可以进行网络请求
            showProgress(message);
            PostRequestTask postTask = new PostRequestTask(this, callback, message);
            this.thread = new Thread(postTask);
            this.thread.start();
        } else {
            showNetworkError();  // 不能进行网络请求
        }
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
            // For HTTP error statuses, getInputStream throws an IOException, so those responses
            // end in the null return below, as timeouts do.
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

    @Override
    public String postToServer() {
        // POST always targets NetConfig's root plus api and ignores baseUrl. The params travel as
        // params.toString() in the UTF-8 body, not in the query.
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
            // getResponseCode completes the exchange. A 400 reply is read from the error stream so
            // its body still reaches the caller, while other error statuses make getInputStream
            // throw and end in null.
            LogUtil.log("responseCode is " + connection.getResponseCode() );
            String response = "";
            if (connection.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                response = this.readStream(connection.getErrorStream());
            } else {
                response = this.readStream(connection.getInputStream());
            }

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
}
