/*
 * Handles Baidu navigation route planning started from MainActivity: a planned route opens
 * BNDemoGuideActivity with the route node, and a failure shows a toast.
 */
package com.zentera.findcar;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

public class NavRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

    final MainActivity activity;
    private BNRoutePlanNode routeNode = null;

    public NavRoutePlanListener(MainActivity activity, BNRoutePlanNode node) {
        this.activity = activity;
        routeNode = node;
    }

    @Override
    public void onJumpToNavigator() {
        Intent intent = new Intent(activity, BNDemoGuideActivity.class);
        Bundle bundle = new Bundle();
        // The node travels under the key "routePlanNode", so the guide screen must read that same
        // key.
        bundle.putSerializable("routePlanNode", routeNode);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onRoutePlanFailed() {
        activity.showToast("导航规划失败");
    }
}
