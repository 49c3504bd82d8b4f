/*
 * Each onControlClick shows the 40-character limit toast, whatever control is passed; the remark
 * control it is set on decides when to call it.
 */
package com.zentera.findcar.photo;

import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.baseui.api.ControlListener;
import com.zentera.findcar.baseui.api.ControlView;

/**
 * Told when the remark reaches its 40 characters: says that no more can be typed.
 */
class RemarkListener implements ControlListener {

    final EditPhotoInfoActivity activity;

    RemarkListener(EditPhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onControlClick(ControlView control) {
        DialogHelper.getInstance().showToast(activity, "备注最多40个字");
    }
}
