package com.quarofen.app.Utils;

import java.lang.reflect.Field;

/**
 * The application under Robolectric (which picks "Test" + the manifest's application class):
 * makes Retrofit take its Android platform, so call answers come on the main looper as on a
 * device, without telling the other libraries that the JVM is Dalvik; and, as each test gets a new
 * application, drops the singletons that still hold the previous test's context or data, and the
 * file provider's roots, which lie in the previous test's folders.
 */
public class TestMadeEasyApplication extends MadeEasyApplication {
    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestMadeEasyApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        reset("com.quarofen.app.Utils.SharedPreference", "pref");
        reset("com.quarofen.app.Utils.Helper", "storage");
        reset("com.quarofen.app.Utils.DbAdapter", "instance");
        reset("com.quarofen.app.model.User", "instance");
        reset("com.google.firebase.auth.FirebaseAuth", "instance");
        reset("com.google.firebase.database.FirebaseDatabase", "instance");
        // FileProvider keeps the files directory of the first test that used it; each test has its own
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    private static void reset(String cls, String field) {
        try {
            Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
