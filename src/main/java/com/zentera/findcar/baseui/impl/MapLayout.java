/*
 * getMap returns the BaiduMap that overlays and the camera are set on; pause, resume and destroy
 * call MapView's onPause, onResume and onDestroy directly.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

/**
 * Builds a MapView; its screen passes on its pause, resume and destroy.
 */
public class MapLayout extends ViewBuilder<MapView> {

	public MapLayout(Context context) {
		super(new MapView(context));
	}

	public BaiduMap getMap() {
		return view.getMap();
	}

	public void pause() {
		view.onPause();
	}

	public void resume() {
		view.onResume();
	}

	public void destroy() {
		view.onDestroy();
	}
}
