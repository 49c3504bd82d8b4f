/*
 * On a drag across the map, this sets the activity's location mode to NORMAL, switches the
 * location button to its plain icon and reapplies the map's location configuration; other touch
 * actions change nothing.
 */
package com.zentera.findcar;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationConfiguration;

class MapTouchListener implements BaiduMap.OnMapTouchListener
{
    final MainActivity activity;

    MapTouchListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent motionEvent)
    {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
        {
            activity.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            activity.location.setImageResource(R.drawable.main_icon_location);
            // Here true enables direction and null asks for no custom marker.
            activity.baiduMap
                    .setMyLocationConfigeration(new MyLocationConfiguration(activity.locationMode, true, null));
        }
    }
}
