/*
 * Runs navigation UI messages on the given looper: 0x1 shows the route plan layer of
 * BNDemoGuideActivity, 0x2 hides the navigator's customised layer, and any other code is ignored.
 */
package com.zentera.findcar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class NaviHandler extends Handler {

    final BNDemoGuideActivity activity;

    NaviHandler(BNDemoGuideActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0x1) {
            activity.showRoutePlanLayer();
        } else if (msg.what == 0x2) {
            // 隐藏自定义布局
            BNRouteGuideManager.getInstance().showCustomizedLayer(false);
        }
    }

}
