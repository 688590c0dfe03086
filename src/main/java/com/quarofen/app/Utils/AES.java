package com.quarofen.app.Utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's body cipher: AES/CBC/PKCS5Padding, Base64 text on the wire. Key and vector are both
 * derived from the one token the native library hands out (Constent.tokenFromJNI()).
 */
public class AES {

    /** The AES-256 key: the token's first 32 characters. */
    public static String generatekey(String token) {
        return token.substring(0, 32);
    }

    /** The 16-character vector: the token's last 16 characters. */
    public static String generateVector(String token) {
        return token.substring(token.length() - 16);
    }

    /** Callers call it outside try blocks as well: a cipher failure is an unchecked IllegalStateException. */
    public static String encrypt(String key, String iv, String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String cipherText, String key, String iv) {
        try {
            byte[] in = Base64.getMimeDecoder().decode(cipherText.trim());
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return c;
    }
}
