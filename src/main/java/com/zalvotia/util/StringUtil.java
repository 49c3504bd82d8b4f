/*
 * String checks and user-name masking; isEmpty treats null and "" alike, but a string of spaces is
 * not empty.
 */
package com.zalvotia.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A user name as shown to people: an 11-digit phone number keeps its first three and last four
     * digits, e.g. "13812345678" gives "138****5678"; any other name is shown as it is.
     */
    public static String displayName(String name) {
        if (name == null) {
            // The result is never null, even when name is.
            return "";
        }
        // Only exactly eleven digits are masked; "+8613812345678" or a number with spaces is left
        // unmasked.
        if (name.matches("\\d{11}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }
}
