/*
 * Hosts the Baidu navigation SDK's route-guidance screen. onCreate asks the BNRouteGuideManager
 * singleton for its guidance view, uses it as the content, and reads the target node from the
 * intent extras. Back presses, configuration changes and every lifecycle callback are passed to
 * the same manager, so the SDK's view follows this activity's state. showRoutePlanLayer puts a
 * marker for the stored node on the SDK's customized layer. onResume schedules a delayed message
 * on the NaviHandler created in onCreate.
 */
package com.zentera.findcar;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRouteGuideManager.CustomizedLayerItem;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

import java.util.ArrayList;
import java.util.List;

public class BNDemoGuideActivity extends Activity {
	private BNRoutePlanNode routePlanNode = null;
	private Handler handler = null;

    /**
     * Builds a one-item layer at the node's longitude and latitude. When no node came with the
     * intent, the items are left unchanged and the layer is still switched on.
     */
    final void showRoutePlanLayer() {
        List<CustomizedLayerItem> items = new ArrayList<CustomizedLayerItem>();   //指定位置图层
        if( null != routePlanNode ){
            items.add(new CustomizedLayerItem(routePlanNode.getLongitude(), routePlanNode.getLatitude(),
                    routePlanNode.getCoordinateType(), null, 1));
            BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
        }
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }
    
	private void initHandler() {
		if (handler == null) {
			// Created only once, on the main looper, so messages sent from onResume run on the UI
			// thread.
			handler = new NaviHandler(this,getMainLooper());
		}
	}
	
	
    @Override
	public void onBackPressed() {
		// 派发给导航界面处理
		BNRouteGuideManager.getInstance().onBackPressed(false);
	}
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initHandler();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }
        View view;
        // 导航SDK底层会启动一个导航界面，该view就是导航底层导航界面的view
        view = BNRouteGuideManager.getInstance().onCreate(this, new GuideEndListener(this));
        if (view != null) {
            setContentView(view);    
        }
        Intent intent = getIntent();
        if (intent != null) {
        	Bundle params = intent.getExtras();
        	if (params != null) {
        		// Expects a serialized BNRoutePlanNode under the key routePlanNode; without it,
        		// routePlanNode stays null.
        		routePlanNode = (BNRoutePlanNode)params.getSerializable("routePlanNode");
        	}
        }  
	}

	@Override
	protected void onDestroy() {
		BNRouteGuideManager.getInstance().onDestroy();
		super.onDestroy();
	}
	
	@Override
	    protected void onPause() {
	        super.onPause();
	        BNRouteGuideManager.getInstance().onPause();
	    }
	    
	    @Override
	    protected void onResume() {
	        BNRouteGuideManager.getInstance().onResume();
	        super.onResume();
	        // Relies on onCreate having made the handler; each resume queues another message 1
	        // after 5000 ms.
	        handler.sendEmptyMessageDelayed(1, 5000);
	    }
	
	@Override
	protected void onStop() {
		BNRouteGuideManager.getInstance().onStop();
		super.onStop();
	}
}
