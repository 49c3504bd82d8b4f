/*
 * Connects ChangePasswordActivity's fields to views found by id and sends submit-button clicks to
 * its submit method. bind must run before the activity reads these fields, and unbind sets every
 * bound field back to null.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ChangePasswordActivity$$ViewBinder implements ViewBinder<ChangePasswordActivity> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted text names the
   * field in the error.
   */
  @Override public void bind(Finder finder, final ChangePasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_old, "field 'passwordOld'");
    target.passwordOld = finder.castView(view, R.id.password_old, "field 'passwordOld'");
    view = finder.findRequiredView(source, R.id.password_1, "field 'password1'");
    target.password1 = finder.castView(view, R.id.password_1, "field 'password1'");
    view = finder.findRequiredView(source, R.id.password_2, "field 'password2'");
    target.password2 = finder.castView(view, R.id.password_2, "field 'password2'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The debouncing listener collapses rapid repeat taps, so one burst sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Drops the view references so the activity no longer points at the views.
   */
  @Override public void unbind(ChangePasswordActivity target) {
    target.passwordOld = null;
    target.password1 = null;
    target.password2 = null;
    target.submit = null;
  }
}
