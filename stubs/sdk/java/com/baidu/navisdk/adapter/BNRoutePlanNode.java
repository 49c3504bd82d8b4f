// Stand-in for the Baidu navigation SDK, not the real one: it plans a route from its nodes and guides nowhere.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {

    public enum CoordinateType {
        GCJ02
    }

    private final double longitude;
    private final double latitude;
    private final CoordinateType coordinateType;

    /**
     * The name and description are dropped here; the SDK's node keeps and returns them.
     */
    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
            CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }
}
