/*
 * Passes only the limit 40 to LimitToastWatcher; the activity argument is not stored.
 */
package com.zentera.findcar.photo;

import com.zentera.findcar.util.LimitToastWatcher;

/**
 * Once the remark is under its 40 characters again, the limit's toast is taken down.
 */
class RemarkTextListener extends LimitToastWatcher {

    RemarkTextListener(EditPhotoInfoActivity activity) {
        super(40);
    }
}
