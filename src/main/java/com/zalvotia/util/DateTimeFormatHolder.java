/*
 * Gives each thread its own yyyy-MM-dd HH:mm:ss SimpleDateFormat, built through createFormatter on
 * that thread's first get().
 */
package com.zalvotia.util;

import java.text.SimpleDateFormat;

final class DateTimeFormatHolder extends ThreadLocal {

    protected SimpleDateFormat createFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected Object initialValue() {
        return createFormatter();
    }
}
