// Stand-in for the Baidu location SDK, not the real one: it hands on to Android's LocationManager.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
