/*
 * Holds a record until its upload answer arrives, then writes it back through DBHelper.save.
 */
package com.zentera.findcar.logic;

import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.db.DBHelper;

/**
 * Stores a record marked as uploaded once the server has accepted it; a failure leaves the stored
 * record unmarked, so the next resume uploads it again.
 */
class UploadCallback implements RequestCallback {
    final DBHelper dbHelper;
    final Object item;

    UploadCallback(DBHelper dbHelper, Object item) {
        this.dbHelper = dbHelper;
        this.item = item;
    }

    @Override
    public void onSuccess(String response) {
        // The item already carries is_upload set to true, and createOrUpdate updates its existing
        // row by id.
        dbHelper.save(item);
    }

    @Override
    public void onFail(int statusCode, String message) {
    }
}
