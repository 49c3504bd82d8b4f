/*
 * Passes only the limit 5 to LimitToastWatcher; the activity argument is not stored.
 */
package com.zentera.findcar.photo;

import com.zentera.findcar.util.LimitToastWatcher;

/**
 * Once the spot number is under its 5 characters again, the limit's toast is taken down.
 */
class CarNumberTextListener extends LimitToastWatcher {

    CarNumberTextListener(EditPhotoInfoActivity activity) {
        super(5);
    }
}
