package com.quarofen.app.Utils;

/** The app's shared helpers: the current user id, navigation, dialogs and checks. */
public class Helper {
    private static String user_id;

    public static String getUser_id() {
        return user_id;
    }

    public static void setUser_id(String id) {
        user_id = id;
    }
}
