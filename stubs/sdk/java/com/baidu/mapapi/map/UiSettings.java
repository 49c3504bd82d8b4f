// Stand-in for the Baidu map SDK, not the real one: it draws nothing, so it keeps none of this.
package com.baidu.mapapi.map;

public class UiSettings {

    UiSettings() {
    }

    /**
     * Ignored; Baidu's map turns the gesture on or off.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
