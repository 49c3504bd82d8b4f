/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, sending ciphertext as
 * uppercase hex text. encrypt runs the cipher and passes the bytes to toHex, and decrypt parses
 * the hex back with fromHex before running the cipher. Both build the key and IV from the same
 * strKey bytes, so only the same key string reverses a result. Any exception, including a bad key
 * or bad hex, is printed and turns into a null return.
 */
package com.zalvotia.util;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
    public static String encrypt(String strKey, String strMing) {
        if (strMing == null)
            return null;

        // 加密失败时返回null
        String strMi = null;

        try {
            // DESKeySpec reads only the first 8 key bytes, and a key shorter than 8 bytes throws
            // here, so the method returns null.
            DESKeySpec dks = new DESKeySpec(strKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);// key为密钥
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");// 使用DES/CBC模式填充
            // The IV also needs at least 8 key bytes, so the same short key fails at this line
            // too.
            IvParameterSpec iv = new IvParameterSpec(strKey.getBytes(), 0, 8);// 偏移量，与密钥的前8字节相同
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);// 初始化为加密模式

            // The plaintext and key bytes use the platform default charset, so decrypt must run
            // with the same charset to get the text back.
            byte[] strMiArr = cipher.doFinal(strMing.getBytes());
            strMi = toHex(strMiArr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strMi;
    }


    private static String toHex(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; buf != null && i < buf.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes 255 and gives "ff" rather
            // than "ffffffff".
            String toHexString = Integer.toHexString(0xFF & buf[i]);

            // Pads single digits so each byte takes exactly two characters: byte 10 gives "a",
            // which becomes "0a" and then "0A" in the output.
            if (toHexString.length() == 1)
                sb.append('0');
            sb.append(toHexString);
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    public static String decrypt(String strKey, String strMi) {
        if (strMi == null)
            return null;

        // 解密失败时返回null
        String strMing = null;

        try {
            DESKeySpec dks = new DESKeySpec(strKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);// key为密钥
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");// 使用DES/CBC模式填充
            IvParameterSpec iv = new IvParameterSpec(strKey.getBytes(), 0, 8);// 偏移量，与密钥的前8字节相同

            cipher.init(Cipher.DECRYPT_MODE, key, iv);// 初始化为解密模式

            // An odd-length or non-hex string throws inside this try, so decrypt returns null for
            // it.
            byte[] strMiArr = fromHex(strMi.getBytes());

            byte[] buf = cipher.doFinal(strMiArr);
            strMing = new String(buf);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strMing;
    }


    private static byte[] fromHex(byte[] hex) {
        // Each byte needs two hex characters, so an odd length cannot be parsed.
        if (hex.length % 2 != 0) {
            throw new IllegalArgumentException();
        }
        byte[] bytes = new byte[hex.length / 2];

        for (int i = 0; i < hex.length; i += 2) {
            String str = new String(hex, i, 2);

            // parseInt gives 0 to 255 and the cast wraps values above 127: "FF" gives 255, stored
            // as byte -1, which undoes toHex.
            bytes[i / 2] = (byte) Integer.parseInt(str, 16);
        }
        return bytes;
    }
}
