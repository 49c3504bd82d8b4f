// Stand-in for the Baidu map SDK, not the real one: it keeps what the app gives it so a run can read it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A change of the map status: a new centre, a new zoom level, or both; a null part keeps the
 * current value.
 */
public final class MapStatusUpdate {

    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus apply(MapStatus status, float minZoom, float maxZoom) {
        LatLng newTarget = target != null ? target : status.target;
        float newZoom = zoom != null ? zoom : status.zoom;
        return new MapStatus(newTarget, Math.max(minZoom, Math.min(maxZoom, newZoom)));
    }
}
