// Stand-in for the Baidu search SDK, not the real one: it answers from the points it is given.
package com.baidu.mapapi.search.share;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Answers a location share request, later on the main looper, with a marker link of Baidu's
 * public URI API built from the option's point, name and snippet.
 */
public class ShareUrlSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetShareUrlResultListener listener;

    ShareUrlSearch() {
    }

    public static ShareUrlSearch newInstance() {
        return new ShareUrlSearch();
    }

    public void setOnGetShareUrlResultListener(OnGetShareUrlResultListener listener) {
        this.listener = listener;
    }

    public boolean requestLocationShareUrl(LocationShareURLOption option) {
        final ShareUrlResult result = new ShareUrlResult();
        if (option.mLocation == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // Built locally with no network request, so this is the long marker link rather than
            // the short link the SDK's online service returns.
            result.setUrl("http://api.map.baidu.com/marker?location=" + option.mLocation.latitude + ","
                    + option.mLocation.longitude + "&title=" + encode(option.mName)
                    + "&content=" + encode(option.mSnippet) + "&output=html");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetLocationShareUrlResult(result);
                }
            }
        });
        return true;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drops the listener, so an answer still on its way is not delivered.
     */
    public void destroy() {
        listener = null;
    }
}
