/*
 * Listens to the guide's ViewPager: the selected position is compared with the last index of
 * activity.pages to show or hide the next button, and the scroll callbacks do nothing.
 */
package com.zentera.findcar.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zentera.findcar.baseui.impl.ImageWidget;

/**
 * Shows the next button on the guide's last page only.
 */
class NextButtonListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;
    final ImageWidget nextButton;

    NextButtonListener(GuideActivity activity, ImageWidget nextButton) {
        this.activity = activity;
        this.nextButton = nextButton;
    }

    @Override
    public void onPageSelected(int position) {
        // pages.size() is read on every call; with no pages the last index is -1, which no
        // position matches.
        if (position == activity.pages.size() - 1) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
