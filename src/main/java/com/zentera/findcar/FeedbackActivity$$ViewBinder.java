/*
 * Binds FeedbackActivity's text box, counter and submit button by id, and routes submit clicks to
 * its submit method.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class FeedbackActivity$$ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override public void bind(Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Repeated quick taps are merged, which keeps duplicate feedback posts from one burst out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Nulls each bound view field after the screen is done.
   */
  @Override public void unbind(FeedbackActivity target) {
    target.content = null;
    target.count = null;
    target.submit = null;
  }
}
