/*
 * load sends a GET of "getparkingrecord" with this as callback; onSuccess maps the body onto
 * ParkingRecord with Gson and hands it to bindInfo, and onFail does nothing.
 */
package com.zentera.findcar.photo;

import com.google.gson.Gson;
import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.bean.ParkingRecord;
import com.zentera.findcar.network.ApiRequest;

/**
 * Loads the account's stored parking record ("getparkingrecord") into the screen. With no record
 * stored yet the answer is a failure and the screen keeps its placeholders.
 */
public class ExaminePresenter implements RequestCallback {

    final ExaminePhotoActivity activity;

    public ExaminePresenter(ExaminePhotoActivity activity) {
        this.activity = activity;
    }

    public void load() {
        new ApiRequest(activity, "getparkingrecord").get("", this);
    }

    @Override
    public void onSuccess(String response) {
        // Gson fills fields by matching JSON names, so renaming a ParkingRecord field loses that
        // value.
        activity.bindInfo(new Gson().fromJson(response, ParkingRecord.class));
    }

    @Override
    public void onFail(int statusCode, String message) {
    }
}
