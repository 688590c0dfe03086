package app.util3;

/** Helpers of the payment-gateway request: null-safe text and "name=value&" pairs. */
public class CommonUtils {
    /** The value, or "" for null. */
    public static Object orEmpty(Object value) {
        return value == null ? "" : value;
    }

    /** "name=value&" (the caller drops the last "&"), or "" when the value is empty. */
    public static String buildParam(String name, String value) {
        return value == null || value.trim().isEmpty() ? "" : name + "=" + value.trim() + "&";
    }
}
