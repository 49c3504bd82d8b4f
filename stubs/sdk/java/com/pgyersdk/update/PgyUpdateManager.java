// Stand-in for the Pgyer update SDK, not the real one: it never finds an update.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

    /**
     * Would ask Pgyer for a newer build of the app with this id; this stand-in finds none and so
     * shows nothing.
     */
    public static void register(Activity activity, String appId) {
    }
}
