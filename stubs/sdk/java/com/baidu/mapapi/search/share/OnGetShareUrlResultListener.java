// Stand-in for the Baidu search SDK, not the real one: it answers from the points it is given.
package com.baidu.mapapi.search.share;

public interface OnGetShareUrlResultListener {

    void onGetPoiDetailShareUrlResult(ShareUrlResult result);

    void onGetLocationShareUrlResult(ShareUrlResult result);
}
