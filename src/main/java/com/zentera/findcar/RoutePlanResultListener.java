/*
 * Receives route-planning results and ignores driving and transit results. A walking result
 * redraws the map: overlays are cleared and the car marker is added back. On success, the first
 * route line is also drawn and the view is zoomed to fit it.
 */
package com.zentera.findcar;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

class RoutePlanResultListener implements OnGetRoutePlanResultListener
{
    final MainActivity activity;

    RoutePlanResultListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result)
    {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result)
    {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result)
    {
        // 获取步行线路规划结果
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
        {
            // The toast shows for any failure. The map is still cleared and markers redrawn unless
            // there is no result, the error is an ambiguous address or there is no map.
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }

        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR || activity.baiduMap == null)
        {
            return;
        }

        activity.baiduMap.clear();
        activity.addCarMarker();
        // When a failed search gets this far, no route is drawn and activity.walkingRoute keeps
        // its earlier value.
        if (result.error == SearchResult.ERRORNO.NO_ERROR)
        {
            activity.walkingRoute = result.getRouteLines().get(0);
            MainWalkingRouteOverlay overlay = new MainWalkingRouteOverlay(activity, activity.baiduMap);
            // The overlay replaces any earlier marker-click listener on the map, so marker taps
            // now go to it.
            activity.baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }
}
