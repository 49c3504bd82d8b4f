/*
 * Binds the FAQ list and feedback row of HelpAndFeedbackActivity, and routes clicks on the row to
 * its feedback method.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class HelpAndFeedbackActivity$$ViewBinder implements ViewBinder<HelpAndFeedbackActivity> {
  @Override public void bind(Finder finder, final HelpAndFeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_list, "field 'helpList'");
    target.helpList = finder.castView(view, R.id.help_list, "field 'helpList'");
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'feedback'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    // The click goes through a debouncing listener, so a double tap opens the feedback screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  @Override public void unbind(HelpAndFeedbackActivity target) {
    target.helpList = null;
    target.feedback = null;
  }
}
