package us.zoom.sdksample.util;

/**
 * The meeting screens' name for the app's body cipher (com.quarofen.app.Utils.AES); a failure
 * surfaces as an unchecked exception, as these callers expect.
 */
public class AES {

    public static String generatekey(String token) {
        return com.quarofen.app.Utils.AES.generatekey(token);
    }

    public static String generateVector(String token) {
        return com.quarofen.app.Utils.AES.generateVector(token);
    }

    public static String encrypt(String key, String iv, String plain) {
        try {
            return com.quarofen.app.Utils.AES.encrypt(key, iv, plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String cipherText, String key, String iv) {
        try {
            return com.quarofen.app.Utils.AES.decrypt(cipherText, key, iv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
