/*
 * Click listener that calls MainActivity.navigation() on a tap; ButterKnife's
 * DebouncingOnClickListener base ignores repeat clicks that arrive in quick succession.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavigationClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    NavigationClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.navigation();
    }
}
