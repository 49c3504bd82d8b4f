/*
 * Connects MainActivity's view fields to the views of its layout and sends clicks to the
 * activity's handler methods. bind looks up each id through the finder and casts the view into its
 * field. For the location, no-bind and navigation views it also attaches a click listener that
 * calls the method of the same name on the activity. unbind sets every field that bind filled back
 * to null.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // The description string only appears in the finder's error when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = finder.castView(view, R.id.mapview, "field 'mapview'");
    view = finder.findRequiredView(source, R.id.location, "field 'location' and method 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    // DebouncingOnClickListener ignores further clicks until a posted reset has run, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.location();
        }
      });
    view = finder.findRequiredView(source, R.id.no_bind, "field 'noBind' and method 'noBind'");
    target.noBind = finder.castView(view, R.id.no_bind, "field 'noBind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.noBind();
        }
      });
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigation' and method 'navigation'");
    target.navigation = finder.castView(view, R.id.navigation, "field 'navigation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.navigation();
        }
      });
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.car_info, "field 'carInfo'");
    target.carInfo = finder.castView(view, R.id.car_info, "field 'carInfo'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(MainActivity target) {
    target.mapview = null;
    target.location = null;
    target.noBind = null;
    target.distance = null;
    target.navigation = null;
    target.info = null;
    target.carInfo = null;
  }
}
