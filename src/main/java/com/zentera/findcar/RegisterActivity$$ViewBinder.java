/*
 * Wires up RegisterActivity's views. bind finds each required view by id in source, casts it into
 * the matching field and attaches debounced click listeners that call submit and userExist. unbind
 * clears the four fields. Each description string names the field and method the view serves, for
 * the error ButterKnife raises when the view is missing.
 */
package com.zentera.findcar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewBinder implements ButterKnife.ViewBinder<com.zentera.findcar.RegisterActivity> {
  public void bind(final ButterKnife.Finder finder, final com.zentera.findcar.RegisterActivity target, Object source) {
    target.phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.vcode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.vcode, "field 'vcode'"), R.id.vcode, "field 'vcode'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = (Button) finder.castView(view, R.id.submit, "field 'submit'");
    // The listener is debounced, so a second tap that comes right after the first is ignored.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.vcode_get, "field 'vcodeGet' and method 'userExist'");
    target.vcodeGet = (Button) finder.castView(view, R.id.vcode_get, "field 'vcodeGet'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userExist();
      }
    });
  }

  /**
   * This only nulls the fields; the click listeners stay on the views.
   */
  public void unbind(com.zentera.findcar.RegisterActivity target) {
    target.phone = null;
    target.vcode = null;
    target.submit = null;
    target.vcodeGet = null;
  }
}
