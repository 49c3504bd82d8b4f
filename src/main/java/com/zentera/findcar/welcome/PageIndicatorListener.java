/*
 * Builds its dots when constructed: a wrap-content container centred at the bottom of the
 * activity's content, with one 8 by 8 view per page. After that it only recolours the dots as the
 * ViewPager reports selections. pages is read once, so the number of dots is fixed at
 * construction.
 */
package com.zentera.findcar.welcome;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.zentera.findcar.baseui.impl.ContainerBuilder;
import com.zentera.findcar.baseui.impl.PageContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's page indicator: a row of dots near the bottom, one for each page, the current
 * page's dot lit. The first page's dot is lit from the start.
 */
class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    static final int CURRENT_COLOR = 0xfff3b521;
    /**
     * The 0x7f alpha leaves the other dots about half transparent.
     */
    static final int OTHER_COLOR = 0x7f9a9b9a;

    final List<ContainerBuilder> dots = new ArrayList<ContainerBuilder>();

    PageIndicatorListener(GuideActivity activity, List pages) {
        PageContainer indicator = new PageContainer(activity);
        indicator.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator.setBottomMargin(80);
        for (int i = 0; i < pages.size(); i++) {
            ContainerBuilder dot = new ContainerBuilder(activity);
            // Each dot is 8 wide and its left margin grows by 16: with three pages the margins are
            // 0, 16 and 32.
            dot.setSize(8, 8);
            // each dot sits 8 to the right of the one before it
            dot.setLeftMargin(i * 16);
            indicator.addView(dot);
            dots.add(dot);
        }
        // activity.content must already exist when this listener is built.
        activity.content.addView(indicator);
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Every call recolours every dot; a position outside the list leaves all of them
            // unlit.
            dots.get(i).setBackgroundColor(i == position ? CURRENT_COLOR : OTHER_COLOR);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
