/*
 * Fills the pager from a fragment list through BaseFragmentPagerAdapter, backed by the activity's
 * support FragmentManager. It also forwards page-change listeners and page selection to the
 * ViewPager.
 */
package com.zentera.findcar.baseui.impl;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvotia.base.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * Builds a ViewPager; its context must be a FragmentActivity, whose fragment manager holds the
 * pages.
 */
public class PagerWidget extends ViewBuilder<ViewPager> {

	public PagerWidget(Context context) {
		super(new ViewPager(context));
		// The pages' fragments are placed in the pager by its id.
		view.setId(View.generateViewId());
	}

	public void setPages(List<Fragment> pages) {
		// The context is cast to FragmentActivity here, so a builder made with any other Context
		// throws ClassCastException.
		BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(
				((FragmentActivity) view.getContext()).getSupportFragmentManager());
		// The fragments are copied into a new adapter in list order; changing the list afterwards
		// does not change the pager.
		for (Fragment page : pages) adapter.addFragment(page);
		view.setAdapter(adapter);
	}

	public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		view.addOnPageChangeListener(listener);
	}

	public void setCurrentItem(int item) {
		// item indexes the pages given to setPages; ViewPager clamps a value past the end to the
		// last page.
		view.setCurrentItem(item);
	}
}
