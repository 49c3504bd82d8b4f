package com.zentera.findcar.baseui.impl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Hands a PagerWidget its pages from a list of fragments, in list order.
 */
class FragmentListAdapter extends FragmentPagerAdapter {

	private final List<Fragment> pages;

	FragmentListAdapter(FragmentManager manager, List<Fragment> pages) {
		super(manager);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
