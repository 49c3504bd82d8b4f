/*
 * Turns byte arrays into hex text.
 */
package com.zalvotia.util;

public class ByteUtil {
    /**
     * Two upper-case hex digits a byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" rather than
            // the sign-extended "ffffffff".
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1)
                sb.append('0');
            sb.append(hex);
        }
        return sb.toString().toUpperCase();
    }
}
