// Stand-in for the Baidu map SDK, not the real one: it keeps what the app gives it so a run can read it.
package com.baidu.mapapi.map;

/**
 * An icon, kept as the drawable resource it was made from.
 */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
