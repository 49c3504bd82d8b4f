/*
 * String helpers: unescape decodes escapes in one left-to-right pass, and toDisplayName forwards
 * to StringUtil.displayName.
 */
package com.zalvotia.util;

public class StringHelper {
    /**
     * Decodes backslash escapes as a JSON string writes them: "\u5317\u4eac" gives "北京", and
     * \n, \t, \r, \b, \f stand for their control characters; any other escaped character stands
     * for itself.
     */
    public static String unescape(String src) {
        StringBuilder sb = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            // A single backslash as the last character has nothing after it, so it is kept.
            if (c != '\\' || i + 1 >= src.length()) {
                sb.append(c);
                i++;
                continue;
            }
            char next = src.charAt(i + 1);
            if (next == 'u' && i + 6 <= src.length()) {
                sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                i += 6;
                continue;
            }
            switch (next) {
                case 'n':
                    sb.append('\n');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'r':
                    sb.append('\r');
                    break;
                case 'b':
                    sb.append('\b');
                    break;
                case 'f':
                    sb.append('\f');
                    break;
                default:
                    // So "\\" gives one backslash and "\/" gives a slash.
                    sb.append(next);
                    break;
            }
            i += 2;
        }
        return sb.toString();
    }

    public static String toDisplayName(String name) {
        return StringUtil.displayName(name);
    }
}
