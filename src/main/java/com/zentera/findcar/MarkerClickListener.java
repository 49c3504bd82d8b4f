package com.zentera.findcar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * Every marker click goes to layoutControls. Returning false does not mark the event handled.
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener
{
    final MainActivity activity;

    MarkerClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        activity.layoutControls();
        return false;
    }
}
