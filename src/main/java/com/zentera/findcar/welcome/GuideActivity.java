/*
 * Builds a three-page intro screen: a pager showing GuidePageOne, GuidePageTwo and GuidePageThree
 * fills the activity's content, and a next image button sits centred near the bottom. The pager
 * gets two page-change listeners, one holding the page list and one holding the button, and then
 * shows page 0. Clicks on the button go to NextClickListener.
 */
package com.zentera.findcar.welcome;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.zentera.findcar.BaseActivity;
import com.zentera.findcar.R;
import com.zentera.findcar.baseui.impl.PagerWidget;
import com.zentera.findcar.baseui.impl.ImageWidget;

import java.util.ArrayList;

/**
 * 引导类
 * @className GuideActivity
 *
 */
public class GuideActivity extends BaseActivity {
    
    PagerWidget pagerView;
    
    /**
     * The same list object is passed to the pager and to PageIndicatorListener, so both see the
     * same three pages in the same order.
     */
    ArrayList pages = new ArrayList();
    
    GuidePageOne page1 = new GuidePageOne();
    GuidePageTwo page2 = new GuidePageTwo();
    GuidePageThree page3 = new GuidePageThree();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pages must be added before pages is handed to the pager and PageIndicatorListener below.
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);

        pagerView = new PagerWidget(this);
        pagerView.setSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerView.setHeight(152);
        pagerView.setPages(pages);
        content.addView(pagerView);
        
        final ImageWidget nextButton = new ImageWidget(this);
        nextButton.setSize(81, 26);
        nextButton.setBackgroundResource(R.drawable.gougou_guide_next);
        nextButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
        nextButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        nextButton.setBottomMargin(35);
        // The button keeps its place in the layout without being drawn at start.
        nextButton.setVisibility(View.INVISIBLE);
        
        content.addView(nextButton);
        
        // Both listeners are added before setCurrentItem(0), so both are attached when page 0 is
        // selected.
        pagerView.addOnPageChangeListener(new PageIndicatorListener(this, pages));
        pagerView.addOnPageChangeListener(new NextButtonListener(this, nextButton));
        pagerView.setCurrentItem(0);
        
        // The click handler is attached last, while the button is still invisible.
        nextButton.setOnClickListener(new NextClickListener(this));
    }
}
