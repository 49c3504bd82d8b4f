// Stand-in for the Baidu map SDK overlay utilities, not the real ones.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a walking route: a marker at each end and the line between them.
 */
public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        mRouteLine = line;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (mRouteLine == null) {
            return options;
        }
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng end = mRouteLine.getTerminal().getLocation();
        options.add(new MarkerOptions().position(start).icon(getStartMarker()));
        options.add(new MarkerOptions().position(end).icon(getTerminalMarker()));
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(start);
        points.add(end);
        // The line joins only the two ends; Baidu's route overlay draws the line through the
        // route's step points.
        options.add(new PolylineOptions().points(points));
        return options;
    }

    /**
     * The start icon; the default is none.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * The terminal icon; the default is none.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * A click on one of this route's markers is handled here.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
