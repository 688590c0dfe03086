package com.quarofen.app.CustomeJwplayer;

/** Told by the custom player controls when the screen mode is switched: "1" full screen, else half. */
public interface Recording {
    void callBack(String Check);
}
