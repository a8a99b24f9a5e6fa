/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using the class's fixed
 * key and IV strings. Ciphertext travels as single-line Base64, so encrypt's output can be passed
 * straight to decrypt.
 */
package com.torvanex.jingyeunion.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {

    private static String DES_KEY = "YOUR_KEY";
    private static String DES_IV = "YOUR_IV_";


    /**
     * 解密
     */
    public static String decrypt(String strMsg) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the key and throws if there are fewer, and init
        // rejects an IV that is not exactly 8 bytes.
        DESKeySpec desKeySpec = new DESKeySpec(DES_KEY.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(DES_IV.getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

        // Malformed Base64, a wrong key or bad padding surface as exceptions through the throws
        // clause. The plaintext is rebuilt with the platform default charset, which is UTF-8 on
        // Android.
        byte[] decode = Base64.decode(strMsg, Base64.NO_WRAP);
        byte[] raw = cipher.doFinal(decode);
        return new String(raw);
    }

    /**
     * 加密
     */
    public static String encrypt(String src) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(DES_KEY.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(DES_IV.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        // Padding rounds up to the next multiple of 8 bytes: 5 plaintext bytes give 8 cipher bytes
        // and 12 Base64 characters, and 8 bytes give 16 and 24. NO_WRAP keeps the output free of
        // line breaks.
        byte[] doFinal = cipher.doFinal(src.getBytes());
        return Base64.encodeToString(doFinal, Base64.NO_WRAP);
    }


}
