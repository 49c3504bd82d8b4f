package com.zentera.findcar;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

/**
 * Plans a walking route from the given point to the car. activity.carLocation is read when this
 * runs, not when it is created.
 */
class WalkingSearchRunnable implements Runnable
{
    final MainActivity activity;
    final LatLng point;

    WalkingSearchRunnable(MainActivity activity, LatLng point)
    {
        this.activity = activity;
        this.point = point;
    }

    @Override
    public void run()
    {
        // A new search object is created on every run. Results go to the activity's
        // routePlanListener.
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(activity.routePlanListener);
        PlanNode stNode = PlanNode.withLocation(point);
        PlanNode enNode = PlanNode.withLocation(activity.carLocation);
        mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
    }
}
