/*
 * Each method builds a fresh ApiRequestLite named by the server action, adds the caller's strings
 * unchecked as named parameters, and sends it; results come only through the RequestCallback. The
 * two report calls share carRequest for their eleven common fields, and sendTrack adds three of
 * its own afterwards. CarApi holds no state between calls.
 */
package com.zentera.findcar.util.http;

import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.network.ApiRequestLite;

/**
 * The code-built screens' requests to the app's server (NetConfig's root URL), one method a
 * request. Each is sent on its own thread through ApiRequestLite, and the callback runs on that
 * thread.
 */
public class CarApi {

    /**
     * The answer names the account's tag (deviceUMM, when one is bound) and its user id (userid).
     */
    public void login(String mobile, String password, RequestCallback callback) {
        // The phone number goes as userphone, as in every account call here.
        ApiRequestLite request = new ApiRequestLite("login");
        request.addParam("userphone", mobile);
        request.addParam("password", password);
        request.postAsync("", callback);
    }

    /**
     * Sends a verification code to the number, for register or resetPassword.
     */
    public void sendCode(String mobile, RequestCallback callback) {
        ApiRequestLite request = new ApiRequestLite("getverifycode");
        request.addParam("userphone", mobile);
        request.postAsync("", callback);
    }

    /**
     * Needs the code that sendCode delivered to the same mobile; mobile, code and password go as
     * userphone, verifycode and password.
     */
    public void register(String mobile, String code, String password, RequestCallback callback) {
        ApiRequestLite request = new ApiRequestLite("register");
        request.addParam("userphone", mobile);
        request.addParam("verifycode", code);
        request.addParam("password", password);
        request.postAsync("", callback);
    }

    /**
     * Sets a new password for a registered number.
     */
    public void resetPassword(String mobile, String code, String password, RequestCallback callback) {
        // Sends the same three fields as register and differs only by its action name.
        ApiRequestLite request = new ApiRequestLite("resetpassword");
        request.addParam("userphone", mobile);
        request.addParam("verifycode", code);
        request.addParam("password", password);
        request.postAsync("", callback);
    }

    /**
     * Where the car of the tag umm was last reported (getcarinfo): longitude, latitude, altitude,
     * radius, state and the reading, at the top level of the answer.
     */
    public void queryCarInfo(String password, String umm, RequestCallback callback) {
        ApiRequestLite request = new ApiRequestLite("getcarinfo");
        request.addParam("password", password);
        request.addParam("umm", umm);
        // The only call here sent with getAsync, all others use postAsync; it names the tag by umm
        // and sends the password, not the phone number.
        request.getAsync("", callback);
    }

    /**
     * The phone got on the car of the tag deviceId, where and with which reading (postgeton).
     */
    public void sendGetOn(String longitude, String latitude, String altitude, String radius,
            String rssi, String major, String timestamp, String deviceId, String distance,
            String userId, String account, RequestCallback callback) {
        // All of getOn's fields come from carRequest; it adds none of its own.
        carRequest("postgeton", longitude, latitude, altitude, radius, rssi, major, timestamp,
                deviceId, distance, userId, account).postAsync("", callback);
    }

    /**
     * One point of the car's track at time, with the reading of its tag deviceId (posttrack).
     */
    public void sendTrack(String time, String longitude, String latitude, String altitude,
            String radius, String speed, String direction, String rssi, String major,
            String timestamp, String deviceId, String distance, String userId, String account,
            RequestCallback callback) {
        ApiRequestLite request = carRequest("posttrack", longitude, latitude, altitude, radius,
                rssi, major, timestamp, deviceId, distance, userId, account);
        // time, speed and direction follow the shared fields, so a track point carries fourteen
        // parameters, with time sent beside timestamp.
        request.addParam("time", time);
        request.addParam("speed", speed);
        request.addParam("direction", direction);
        request.postAsync("", callback);
    }

    /**
     * A report's fields: the phone's place, the tag's reading and the user.
     */
    private ApiRequestLite carRequest(String api, String longitude, String latitude,
            String altitude, String radius, String rssi, String major, String timestamp,
            String deviceId, String distance, String userId, String account) {
        // The parameter names are lower case, so deviceId goes as deviceid and userId as userid.
        ApiRequestLite request = new ApiRequestLite(api);
        request.addParam("longitude", longitude);
        request.addParam("latitude", latitude);
        request.addParam("altitude", altitude);
        request.addParam("radius", radius);
        request.addParam("rssi", rssi);
        request.addParam("major", major);
        request.addParam("timestamp", timestamp);
        request.addParam("deviceid", deviceId);
        request.addParam("distance", distance);
        request.addParam("userid", userId);
        request.addParam("account", account);
        return request;
    }
}
