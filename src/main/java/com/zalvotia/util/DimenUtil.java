/*
 * Converts dp sizes to pixels.
 */
package com.zalvotia.util;

import android.content.Context;

public class DimenUtil {
    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // The added 0.5 rounds before the cast: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
