/*
 * Draws a walking route on the given BaiduMap through the library's WalkingRouteOverlay, and both
 * ends of the route use the trans drawable in place of the default markers.
 */
package com.zentera.findcar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;

/**
 * 用于显示一条步行路线的Overlay，起终点使用透明图标
 */
class MainWalkingRouteOverlay extends WalkingRouteOverlay {

    final MainActivity activity;

    public MainWalkingRouteOverlay(MainActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        // Each call builds a new descriptor from the resource.
        return BitmapDescriptorFactory.fromResource(R.drawable.trans);
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.drawable.trans);

    }
}
