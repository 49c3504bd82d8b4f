// Stand-in for the Baidu search SDK, not the real one: it answers from the points it is given.
package com.baidu.mapapi.search.share;

import com.baidu.mapapi.search.core.SearchResult;

public class ShareUrlResult extends SearchResult {

    private String url;

    void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
