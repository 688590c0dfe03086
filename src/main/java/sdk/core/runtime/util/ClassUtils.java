package sdk.core.runtime.util;

public final class ClassUtils {
    private ClassUtils() {
    }

    /** True when the class can be loaded, i.e. its library is part of the app. */
    public static boolean isPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
