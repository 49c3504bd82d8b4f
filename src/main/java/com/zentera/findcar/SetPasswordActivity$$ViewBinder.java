/*
 * Wires up SetPasswordActivity's submit button and its two password fields. bind finds each
 * required view by id, casts it into its field and attaches a debounced listener that calls
 * submit. unbind clears the three fields but leaves the listener on the button.
 */
package com.zentera.findcar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class SetPasswordActivity$$ViewBinder implements ButterKnife.ViewBinder<com.zentera.findcar.SetPasswordActivity> {
  public void bind(final ButterKnife.Finder finder, final com.zentera.findcar.SetPasswordActivity target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = (Button) finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // These fields are bound after the listener is attached, but submit reads them only when
    // tapped, and by then bind has finished.
    target.password1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.password_1, "field 'password1'"), R.id.password_1, "field 'password1'");
    target.password2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.password_2, "field 'password2'"), R.id.password_2, "field 'password2'");
  }

  public void unbind(com.zentera.findcar.SetPasswordActivity target) {
    target.submit = null;
    target.password1 = null;
    target.password2 = null;
  }
}
