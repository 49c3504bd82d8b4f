/*
 * Navigation listener for BNDemoGuideActivity that closes the activity when route guidance ends.
 */
package com.zentera.findcar;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class GuideEndListener implements BNRouteGuideManager.OnNavigationListener
{
    final BNDemoGuideActivity guideActivity;

    GuideEndListener(BNDemoGuideActivity guideActivity)
    {
        this.guideActivity = guideActivity;
    }

    /**
     * 结束导航 *
     */
    @Override
    public void onNaviGuideEnd()
    {
        //退出导航
        guideActivity.finish();
    }

    /**
     * Every other navigation action is ignored, whatever its type or arguments.
     */
    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2,
            Object obj)
    {
    }
}
