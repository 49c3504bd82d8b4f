/*
 * Reads the running app's own version name from the PackageManager, asking for no extra package
 * details (flags 0).
 */
package com.zalvotia.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    /**
     * The versionName of the app's PackageInfo, or "" when the package is not found.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed; the caller gets "" and cannot tell it from an empty
            // name.
            e.printStackTrace();
        }
        return "";
    }
}
