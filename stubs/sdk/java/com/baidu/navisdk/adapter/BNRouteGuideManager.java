// Stand-in for the Baidu navigation SDK, not the real one: it plans a route from its nodes and guides nowhere.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    /**
     * A point drawn on the guide view's customized layer.
     */
    public static class CustomizedLayerItem {

        private final double longitude;
        private final double latitude;
        private final BNRoutePlanNode.CoordinateType coordinateType;
        private final Drawable icon;
        private final int iconAlignType;

        public CustomizedLayerItem(double longitude, double latitude,
                BNRoutePlanNode.CoordinateType coordinateType, Drawable icon, int iconAlignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            // The icon and alignment are kept, but nothing here reads or draws them.
            this.icon = icon;
            this.iconAlignType = iconAlignType;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public BNRoutePlanNode.CoordinateType getCoordinateType() {
            return coordinateType;
        }
    }

    private static final BNRouteGuideManager instance = new BNRouteGuideManager();

    private OnNavigationListener navigationListener;
    private List<CustomizedLayerItem> customizedLayerItems = new ArrayList<CustomizedLayerItem>();
    private boolean customizedLayerShown;

    public static BNRouteGuideManager getInstance() {
        return instance;
    }

    /**
     * Returns the guide view, a plain view: this stand-in draws no guidance.
     */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        navigationListener = listener;
        return new View(activity);
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        customizedLayerItems = new ArrayList<CustomizedLayerItem>(items);
    }

    public List<CustomizedLayerItem> getCustomizedLayerItems() {
        return customizedLayerItems;
    }

    /**
     * Only records the flag; nothing is drawn.
     */
    public void showCustomizedLayer(boolean show) {
        customizedLayerShown = show;
    }

    public boolean isCustomizedLayerShown() {
        return customizedLayerShown;
    }

    /**
     * Back ends the guidance (this stand-in shows no quit dialog) and the listener hears
     * onNaviGuideEnd.
     */
    public void onBackPressed(boolean isNeedQuitDialog) {
        if (navigationListener != null) {
            navigationListener.onNaviGuideEnd();
        }
    }

    /**
     * Empty here, where the SDK's guide reacts to these activity events.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Drops only the listener, so a later onBackPressed notifies nobody.
     */
    public void onDestroy() {
        navigationListener = null;
    }
}
