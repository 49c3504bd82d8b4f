/*
 * Encrypts raw blocks with AES in ECB mode and no padding, using the fixed 16-byte key, which
 * makes it AES-128.
 */
package com.zentera.findcar.logic;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of one 16-byte block, with the key the GO1 tag shares; the tag puts the first byte of its
 * sensor bytes' cipher in its advertisement as their checksum.
 */
public class AesCipher {

    /**
     * The tag's key goes here (16 bytes).
     */
    private static final byte[] KEY = "YOUR_GO1_AES_KEY".getBytes();

    public static byte[] encrypt(byte[] data) throws Exception {
        // With NoPadding, data must be a multiple of 16 bytes or doFinal throws. A new Cipher is
        // built on every call.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(data);
    }
}
