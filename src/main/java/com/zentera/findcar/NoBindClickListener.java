/*
 * Click listener that calls MainActivity.noBind() on a tap; ButterKnife's
 * DebouncingOnClickListener base ignores repeat clicks arriving in quick succession.
 */
package com.zentera.findcar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoBindClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    NoBindClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.noBind();
    }
}
