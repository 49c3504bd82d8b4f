/*
 * Binds the current fragment's views by id: it looks up the log list, pause button and summary
 * text view, stores them in the fragment, and wires the pause button to the fragment's pause
 * method; unbind sets all three fields back to null.
 */
package com.zentera.findcar.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zentera.findcar.R;

public class CurrentFragment$$ViewBinder<T extends CurrentFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.log_list, "field 'logList'");
    target.logList = finder.castView(view, R.id.log_list, "field 'logList'");
    view = finder.findRequiredView(source, R.id.pause, "field 'pause' and method 'pause'");
    target.pause = finder.castView(view, R.id.pause, "field 'pause'");
    // Clicks go through a debouncing listener, so rapid repeated taps are collapsed instead of
    // each calling pause and toggling it again.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.pause();
        }
      });
    view = finder.findRequiredView(source, R.id.floor_and_steps, "field 'floorAndSteps'");
    target.floorAndSteps = finder.castView(view, R.id.floor_and_steps, "field 'floorAndSteps'");
  }

  @Override public void unbind(T target) {
    target.logList = null;
    target.pause = null;
    target.floorAndSteps = null;
  }
}
