/*
 * Binds LoginActivity's account and password boxes and its three buttons. Clicks on
 * forget-password, register and login are routed to the methods of the same names. Every field
 * must be filled by bind before the activity uses it.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder implements ViewBinder<LoginActivity> {
  @Override public void bind(Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // Each clickable view gets its own debouncing listener, so a quick double tap calls its method
    // once.
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
    // Login taps go through the same debounce, which keeps one burst from sending several login
    // requests.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
  }

  /**
   * Clears all five view fields so no stale view remains referenced.
   */
  @Override public void unbind(LoginActivity target) {
    target.account = null;
    target.password = null;
    target.forgetPassword = null;
    target.register = null;
    target.login = null;
  }
}
