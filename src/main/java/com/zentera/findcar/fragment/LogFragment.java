/*
 * Log dialog hosting three pages in a tabbed pager: live data, pressure floors and state changes.
 * It keeps a reference to the live-data page so the owner can push device records into it through
 * forwardDeviceData. Records forwarded before onActivityCreated has built the pages are dropped.
 */
package com.zentera.findcar.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.base.BaseFragmentPagerAdapter;
import com.zentera.findcar.R;

public class LogFragment extends DialogFragment {

    @Bind(R.id.log_tab_layout)
    TabLayout logTabLayout;
    @Bind(R.id.log_pager)
    ViewPager logPager;
    CurrentFragment currentFragment;

    public void forwardDeviceData(String data, int status) {
        if (currentFragment != null) {
            currentFragment.onDataReceived(data, status);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        currentFragment = CurrentFragment.newInstance();
        adapter.addFragment(currentFragment);
        adapter.addFragment(PressureFloorListFragment.newInstance());
        adapter.addFragment(StateChangeListFragment.newInstance());
        logPager.setAdapter(adapter);
        // An offscreen limit of 2 keeps all three pages alive, so the live page keeps its views
        // and still accepts records while another tab is shown.
        logPager.setOffscreenPageLimit(2);
        logTabLayout.setupWithViewPager(logPager);
        getDialog().setTitle("日志");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.log_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
