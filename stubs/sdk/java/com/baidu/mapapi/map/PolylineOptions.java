// Stand-in for the Baidu map SDK, not the real one: it draws nothing, so it keeps none of this.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    public PolylineOptions points(List<LatLng> points) {
        // The points are dropped; Baidu's options keep them.
        return this;
    }
}
