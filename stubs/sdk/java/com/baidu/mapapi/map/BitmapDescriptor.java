// Stand-in for the Baidu map SDK, not the real one: it draws nothing, so it keeps none of this.
package com.baidu.mapapi.map;

/**
 * An icon; this stand-in draws none.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
