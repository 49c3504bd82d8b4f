// Stand-in for the Baidu map SDK, not the real one: it keeps what the app gives it so a run can read it.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus(null, 12.0F);
    private float maxZoomLevel = 21.0F;
    private float minZoomLevel = 3.0F;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean trafficEnabled;
    OnMapTouchListener onMapTouchListener;
    private final List<OnMarkerClickListener> onMarkerClickListeners = new ArrayList<OnMarkerClickListener>();

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options instanceof MarkerOptions
                ? new Marker(this, (MarkerOptions) options) : new Overlay(this, options);
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public final List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    /**
     * Removes every overlay; the my-location layer stays.
     */
    public final void clear() {
        overlays.clear();
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        // The new status is applied at once, with no animation, unlike Baidu's map, which moves to
        // it over time.
        setMapStatus(update);
    }

    public final void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.apply(mapStatus, minZoomLevel, maxZoomLevel);
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public final void setMaxAndMinZoomLevel(float max, float min) {
        maxZoomLevel = max;
        minZoomLevel = min;
        mapStatus = new MapStatus(mapStatus.target, Math.max(min, Math.min(max, mapStatus.zoom)));
    }

    public final float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public final float getMinZoomLevel() {
        return minZoomLevel;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public final MyLocationData getLocationData() {
        return myLocationData;
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public final MyLocationConfiguration getLocationConfigeration() {
        return locationConfiguration;
    }

    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public final OnMapTouchListener getOnMapTouchListener() {
        return onMapTouchListener;
    }

    /** Adds a listener: the map keeps every one it is given, in order, and one given again once. */
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (!onMarkerClickListeners.contains(listener)) onMarkerClickListeners.add(listener);
    }

    /** A tap on a marker, as a run gives it: each listener in turn until one handles it. */
    public final boolean performMarkerClick(Marker marker) {
        for (OnMarkerClickListener listener : onMarkerClickListeners) {
            if (listener.onMarkerClick(marker)) return true;
        }
        return false;
    }
}
