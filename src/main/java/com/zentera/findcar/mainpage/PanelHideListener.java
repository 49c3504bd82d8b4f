/*
 * Lays the car panel out again when it has slid back: reset, then right margin 18 and bottom
 * margin 0, then build. Only onAnimationEnd acts.
 */
package com.zentera.findcar.mainpage;

import android.view.animation.Animation;

/**
 * At the end of the car panel's slide back, the panel is put back at its first place.
 */
class PanelHideListener implements Animation.AnimationListener {

    final MainActivity activity;

    PanelHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The margins are set between reset and build, which lays the panel out with them.
        activity.carPanel.reset();
        activity.carPanel.setRightMargin(18);
        activity.carPanel.setBottomMargin(0);
        activity.carPanel.build();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
