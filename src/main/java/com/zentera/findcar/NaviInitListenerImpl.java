/*
 * Receives Baidu navigation start-up events for StartActivity. The key check result is stored as
 * text in naviAuthResult, and the start, success and failure steps of initialisation are only
 * logged.
 */
package com.zentera.findcar;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.zalvotia.util.LogUtil;

class NaviInitListenerImpl implements BaiduNaviManager.NaviInitListener {

    final StartActivity activity;

    NaviInitListenerImpl(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Status 0 means the key check passed; either outcome text is kept in naviAuthResult and then
     * logged.
     */
    @Override
    public void onAuthResult(int status, String msg) {
        if (0 == status) {
            activity.naviAuthResult = "key校验成功!";
        } else {
            activity.naviAuthResult = "key校验失败, " + msg;
        }
        LogUtil.log(activity.naviAuthResult);
    }

    /**
     * The three lifecycle callbacks only write to the log and change no state on StartActivity.
     */
    @Override
    public void initStart() {
        LogUtil.log("init navi start");
    }

    @Override
    public void initSuccess() {
        LogUtil.log("init navi success");
    }

    @Override
    public void initFailed() {
        LogUtil.log("init navi failed");
    }

}
