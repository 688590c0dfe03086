package sdk.core.runtime.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Seals the licence key for the page: mixed with the primary key, then AES with the secondary key. */
public final class KeyCipher {
    private KeyCipher() {
    }

    public static byte[] encode(String text, String key) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] mask = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length && mask.length > 0; i++) {
            data[i] ^= mask[i % mask.length];
        }
        return data;
    }

    /** Null when the data can't be sealed. */
    public static byte[] encrypt(byte[] data, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
