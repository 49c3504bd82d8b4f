/*
 * Click listener that calls MainActivity.location() on a tap; ButterKnife's
 * DebouncingOnClickListener ignores repeat clicks arriving in quick succession.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    LocationClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.location();
    }
}
