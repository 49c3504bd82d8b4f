package com.zentera.findcar.photo;

import com.zentera.findcar.util.LimitToastWatcher;

/**
 * Once the remark is under its 40 characters again, the limit's toast is taken down.
 */
class RemarkFocusListener extends LimitToastWatcher {

    RemarkFocusListener(EditPhotoInfoActivity activity) {
        super(40);
    }
}
