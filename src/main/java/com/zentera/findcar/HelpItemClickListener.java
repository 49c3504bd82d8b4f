/*
 * Toggles which help answer is expanded by rewriting the adapter's selectedPosition and then
 * redrawing the list.
 */
package com.zentera.findcar;

import android.view.View;

class HelpItemClickListener implements View.OnClickListener {

    final HelpListAdapter adapter;
    final int position;

    HelpItemClickListener(HelpListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping the open row closes it by setting -1; with row 2 open, tapping row 4 sets 4,
        // which closes 2 and opens 4.
        if (adapter.selectedPosition == position) {
            adapter.selectedPosition = -1;
        } else {
            adapter.selectedPosition = position;
        }
        // Redraws every row so that createItemView applies the new visibility to each answer.
        adapter.notifyDataSetChanged();
    }

}
