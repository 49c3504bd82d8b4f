/*
 * Supplies a FragmentPagerAdapter from a plain list: addFragment appends, and getItem, getCount
 * and getPageTitle all read that list by position, so every page must be added before the adapter
 * is set on a pager.
 */
package com.zalvotia.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments in the order added; a page's title is its fragment's "title" argument.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every added fragment needs an arguments Bundle; when it has no "title" key, the page
        // title is null.
        return fragments.get(position).getArguments().getString("title");
    }
}
