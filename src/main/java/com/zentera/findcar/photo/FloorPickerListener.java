/*
 * Each settled item's text goes into floorView, which PhotoInfoUploader later reads as the floor
 * parameter; the index is unused.
 */
package com.zentera.findcar.photo;

import com.zentera.findcar.baseui.impl.WheelView;

/**
 * The floor the wheel settles on is shown as the parking floor.
 */
class FloorPickerListener implements WheelView.OnWheelViewListener {

    final EditPhotoInfoActivity activity;

    FloorPickerListener(EditPhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        activity.floorView.setText(item);
    }
}
