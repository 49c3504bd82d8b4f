/*
 * Turns a location share-link result into a plain-text share. The progress dialog is hidden, the
 * message joins a display form of the user's phone number with the link, and a chooser lets the
 * user pick the app. POI share results are ignored.
 */
package com.zentera.findcar;

import android.content.Intent;

import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.zalvotia.util.DialogHelper;
import com.zalvotia.util.StringHelper;

class ShareUrlListener implements OnGetShareUrlResultListener
{
    final MainActivity activity;

    ShareUrlListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGetLocationShareUrlResult(ShareUrlResult result)
    {
        DialogHelper.getInstance().hideProgress();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "您的朋友" + StringHelper.toDisplayName(activity.userInfo.getPhone())
                + "通过狗狗找车与您分享爱车位置:  -- " + result.getUrl());
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "将短串分享到"));
    }

    @Override
    public void onGetPoiDetailShareUrlResult(ShareUrlResult result)
    {
    }
}
