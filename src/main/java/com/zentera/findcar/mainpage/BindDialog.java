/*
 * Builds the bind dialog from the session's umm, showing whether a tag is bound, with a negative
 * button that skips and a positive one that starts a scan.
 */
package com.zentera.findcar.mainpage;

import android.app.AlertDialog;

import com.zentera.findcar.model.UserSession;

/**
 * Opened from the avatar: the session's device, bound or not, with the bind dialog's two
 * choices.
 */
class BindDialog extends AlertDialog {

    BindDialog(MainActivity activity) {
        super(activity);
        String umm = UserSession.getInstance().getUmm();
        setTitle("绑定设备");
        // The text "null" in the session's umm counts as no tag bound.
        setMessage(umm.equals("null") ? "未绑定设备" : "已绑定设备 " + umm);
        setButton(BUTTON_NEGATIVE, "暂不绑定", new SkipBindListener(activity));
        setButton(BUTTON_POSITIVE, "现在绑定", new BindNowListener(activity));
    }
}
