// Stand-in for the Baidu map SDK, not the real one: it keeps what the app gives it so a run can read it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        // The icon is dropped; Baidu's options keep it to draw the marker.
        return this;
    }
}
