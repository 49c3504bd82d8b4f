/*
 * Works out how many floors below the street the car is, by comparing a reading's pressure with
 * the lowest pressure stored in the ten minutes before it. It also posts alighting and boarding
 * records to the server. getLatestPressure reads that street value from DBHelper, and
 * computeBoardingState turns the difference into whole floors. The upload methods copy each
 * record's fields into a request and leave storing the upload mark to UploadCallback.
 */
package com.zentera.findcar.logic;

import android.content.Context;

import com.zentera.findcar.db.DBHelper;
import com.zentera.findcar.item.PostAboardDataItem;
import com.zentera.findcar.item.PostSensorDataItem;
import com.zentera.findcar.network.ApiRequestLite;

/**
 * The floor the car stands on, from the tag's pressure against the street's, and the uploads of
 * the alighting and boarding records.
 */
public class BoardingDetector {

    /**
     * Air pressure rises about 0.12 hPa a metre going down; a floor is about 3.5 m.
     */
    static final double PRESSURE_PER_FLOOR = 0.4;
    /**
     * The car drove on the street within this time before it went down to park.
     */
    static final long STREET_TIME = 10 * 60 * 1000;

    /**
     * The street's pressure for a reading at time: the lowest pressure the tag read in the ten
     * minutes up to it (the highest place the car was in). 0 when no reading was stored then.
     */
    public static double getLatestPressure(Context context, long time) {
        // For example, time 1,000,000 ms reads from 400,000 to 1,000,000, both included. DBHelper
        // returns 0 when no reading falls there or the query fails.
        return DBHelper.getInstance(context).getLowestPressure(time - STREET_TIME, time);
    }

    /**
     * Floors below the street: the pressure over the street's, in whole floors; 0 without a
     * street pressure.
     */
    public static int computeBoardingState(double pressure, double streetPressure) {
        if (streetPressure <= 0) {
            return 0;
        }
        // For example, pressure 1013.9 against a street pressure of 1013.1 gives 0.8 / 0.4 = 2
        // floors, and a difference of 0.5 gives 1.25, rounded to 1. A pressure below the street's
        // gives a negative value, which is returned as 0.
        int floor = (int) Math.round((pressure - streetPressure) / PRESSURE_PER_FLOOR);
        return floor > 0 ? floor : 0;
    }

    public static void uploadSensorData(DBHelper dbHelper, PostSensorDataItem item) {
        // The parameter names are sent exactly as written, including the capitals of UMM.
        ApiRequestLite request = new ApiRequestLite("postsensordata");
        request.addParam("time", item.time);
        request.addParam("batterylevel", item.batterylevel);
        request.addParam("high", item.high);
        request.addParam("temperature", item.temperature);
        request.addParam("humidity", item.humidity);
        request.addParam("UMM", item.UMM);
        request.addParam("latitude", item.latitude);
        request.addParam("longitude", item.longitude);
        request.addParam("radius", item.radius);
        request.addParam("distance", item.distance);
        request.addParam("howmanysteps", item.howmanysteps);
        request.addParam("underfloor", item.underfloor);
        // Marked on this copy now; the mark is stored only when the server accepts the record.
        item.is_upload = true;
        request.postAsync("", new UploadCallback(dbHelper, item));
    }

    public static void uploadAboardData(DBHelper dbHelper, PostAboardDataItem item) {
        ApiRequestLite request = new ApiRequestLite("postaboarddata");
        request.addParam("time", item.time);
        request.addParam("batterylevel", item.batterylevel);
        request.addParam("distance", item.distance);
        request.addParam("temperature", item.temperature);
        request.addParam("humidity", item.humidity);
        request.addParam("high", item.high);
        request.addParam("UMM", item.UMM);
        request.addParam("latitude", item.latitude);
        request.addParam("longitude", item.longitude);
        request.addParam("radius", item.radius);
        // As in uploadSensorData, the mark is stored only when the request succeeds.
        item.is_upload = true;
        request.postAsync("", new UploadCallback(dbHelper, item));
    }
}
