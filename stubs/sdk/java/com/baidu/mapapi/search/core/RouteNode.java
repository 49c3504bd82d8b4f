// Stand-in for the Baidu search SDK, not the real one: it answers from the points it is given.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {

    private final LatLng location;

    RouteNode(LatLng location) {
        this.location = location;
    }

    public static RouteNode location(LatLng location) {
        return new RouteNode(location);
    }

    public LatLng getLocation() {
        return location;
    }
}
