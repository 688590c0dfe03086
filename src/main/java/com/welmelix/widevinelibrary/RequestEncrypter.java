package com.welmelix.widevinelibrary;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the UTF-8 bytes of a 32-character key and a 16-character IV. Cipher
 * texts are Base64 without line breaks.
 */
public class RequestEncrypter {

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public RequestEncrypter(String key, String iv) throws WelmelixEncrypterException {
        try {
            this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            this.iv = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            // Fails here on a key or IV of the wrong length.
            Cipher.getInstance("AES/CBC/PKCS5Padding").init(Cipher.ENCRYPT_MODE, this.key, this.iv);
        } catch (Exception e) {
            throw new WelmelixEncrypterException(e);
        }
    }

    public String encrypt(String plain) throws WelmelixEncrypterException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new WelmelixEncrypterException(e);
        }
    }

    public String decrypt(String encrypted) throws WelmelixEncrypterException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(encrypted.trim(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new WelmelixEncrypterException(e);
        }
    }
}
