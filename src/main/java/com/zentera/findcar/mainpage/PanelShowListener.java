/*
 * After the car panel slides out, rebuilds it with right margin 18 + 248 = 266 and bottom margin
 * 45, then shows the compass. Start and repeat do nothing.
 */
package com.zentera.findcar.mainpage;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the car panel's slide out, the panel is moved where the animation left it (so
 * the pointer is tapped where it shows) and the compass behind it appears.
 */
class PanelShowListener implements Animation.AnimationListener {

    final MainActivity activity;

    PanelShowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.carPanel.reset();
        // 18 is the margin PanelHideListener restores, and 248 is added to it here.
        activity.carPanel.setRightMargin(18 + 248);
        activity.carPanel.setBottomMargin(45);
        activity.carPanel.build();
        // The compass is shown only after the panel has moved, at the end of the slide.
        activity.compassView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
