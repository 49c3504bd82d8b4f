/*
 * Reports the outcome of postlastnumber as a toast. Any success shows 修改成功 whatever the body says,
 * and any failure shows 修改失败, ignoring the status and message.
 */
package com.zentera.findcar.fragment;

import com.zalvotia.util.RequestCallback;

class ModifyNumberCallback implements RequestCallback {
    final PersonCenterFragment fragment;

    ModifyNumberCallback(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String rawText) {
        fragment.showToast("修改成功");
    }

    @Override
    public void onFail(int statusCode, String errMessage) {
        fragment.showToast("修改失败");
    }
}
