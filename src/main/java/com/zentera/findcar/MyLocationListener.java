/*
 * Receives Baidu location fixes for MainActivity. Each fix is stored in myLocation and its city is
 * written to prefs. Only the first fix after isFirstLocation is set moves the map and redraws the
 * car.
 */
package com.zentera.findcar;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MyLocationListener implements BDLocationListener {

    final MainActivity activity;

    public MyLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix that arrives without a map view, or a null fix, is dropped and does not clear
        // isFirstLocation.
        if (activity.mapview == null || location == null)
            return;
        // Every fix is kept, including later ones, so other code that reads myLocation sees the
        // latest position.
        activity.myLocation = location;
        // Only the first fix sets the location marker, animates to it and redraws a known car with
        // its distance, route and navigation button.
        if (activity.isFirstLocation) {
            // The flag is cleared before the drawing work, so later fixes skip this block.
            activity.isFirstLocation = false;
            // The accuracy circle uses the fix radius, and the arrow uses activity.heading rather
            // than a bearing from the fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(activity.heading).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
            if (activity.carLocation != null)
                activity.refreshLocation(activity.carLocation.latitude, activity.carLocation.longitude);
        }
        // The city name is saved on every fix, even when it is null.
        activity.prefs.setCityName(location.getCity());
        // Only Beijing and Shenzhen map to a pinyin name and any other city stores an empty
        // string, while a null city leaves the previous pinyin as it was.
        if (location.getCity() != null) {
            if (location.getCity().equals("北京市")) {
                activity.prefs.setCityPinyin("beijing");
            } else if (location.getCity().equals("深圳市")) {
                activity.prefs.setCityPinyin("shenzhen");
            } else {
                activity.prefs.setCityPinyin("");
            }

        }
    }
}
