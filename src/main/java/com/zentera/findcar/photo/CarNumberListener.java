/*
 * Each onControlClick shows the same limit toast, whatever control is passed; when it is called is
 * up to the spot number control it is set on.
 */
package com.zentera.findcar.photo;

import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;

/**
 * Told when the spot number reaches its 5 characters: says that no more can be typed.
 */
class CarNumberListener implements ControlListener {

    final EditPhotoInfoActivity activity;

    CarNumberListener(EditPhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onControlClick(ControlView control) {
        DialogHelper.getInstance().showToast(activity, "车位号最多5个字符");
    }
}
