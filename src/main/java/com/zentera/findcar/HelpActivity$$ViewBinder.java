/*
 * Binds HelpActivity's list view by id and clears it again on unbind.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HelpActivity$$ViewBinder implements ViewBinder<HelpActivity> {
  @Override public void bind(Finder finder, final HelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_list, "field 'helpList'");
    target.helpList = finder.castView(view, R.id.help_list, "field 'helpList'");
  }

  /**
   * Clearing the field releases the list view.
   */
  @Override public void unbind(HelpActivity target) {
    target.helpList = null;
  }
}
