/*
 * Looks up views under a root view or an activity and sets text on the selected one. Each method
 * returns the same ViewFinder, so selectView and setText can be chained.
 */
package com.zalvotia.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ViewFinder {
    public View rootView;
    public View targetView;
    private Activity activity;

    public ViewFinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Setting targetView to the root lets setText act on the root before any selectView call.
     */
    public ViewFinder(View rootView) {
        this.rootView = rootView;
        this.targetView = rootView;

    }

    private View findView(int resId) {
        View v = null;
        // The root view is searched first; the activity is used only when no root was given.
        if (rootView != null) {
            v = rootView.findViewById(resId);
        } else if (activity != null) {
            v = activity.findViewById(resId);
        }
        return v;
    }

    public ViewFinder selectView(int resId) {
        // A failed lookup sets targetView to null, so a chained setText then does nothing.
        targetView = findView(resId);
        return this;
    }

    public ViewFinder setText(CharSequence text){
        // Views that are not TextViews, and null, are skipped without error.
        if(targetView instanceof TextView)
            ((TextView) targetView).setText(text);
        return this;
    }
}
