/*
 * Connects BaseListAdapter to BaseListFragment: the adapter keeps the items and change
 * notifications, and each row view comes from the owning fragment.
 */
package com.zalvotia.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter of a BaseListFragment: the fragment builds the rows.
 */
class FragmentItemAdapter extends BaseListAdapter {
    final BaseListFragment fragment;

    FragmentItemAdapter(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent, int position) {
        return fragment.createItemView(inflater, parent, position);
    }
}
