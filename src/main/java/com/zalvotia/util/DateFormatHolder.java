/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, made by createFormatter the first time
 * that thread calls get().
 */
package com.zalvotia.util;

import java.text.SimpleDateFormat;

final class DateFormatHolder extends ThreadLocal {
    protected SimpleDateFormat createFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected Object initialValue() {
        return createFormatter();
    }
}
