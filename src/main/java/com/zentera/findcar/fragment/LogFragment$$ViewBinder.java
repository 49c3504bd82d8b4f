/*
 * Looks up the log dialog's tab layout and view pager by id and stores them in the fragment;
 * findRequiredView fails if either view is not found in the layout, and unbind sets both fields
 * back to null.
 */
package com.zentera.findcar.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zentera.findcar.R;

public class LogFragment$$ViewBinder<T extends LogFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.log_tab_layout, "field 'logTabLayout'");
    target.logTabLayout = finder.castView(view, R.id.log_tab_layout, "field 'logTabLayout'");
    view = finder.findRequiredView(source, R.id.log_pager, "field 'logPager'");
    target.logPager = finder.castView(view, R.id.log_pager, "field 'logPager'");
  }

  @Override public void unbind(T target) {
    target.logTabLayout = null;
    target.logPager = null;
  }
}
