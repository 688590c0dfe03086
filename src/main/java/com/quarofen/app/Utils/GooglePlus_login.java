package com.quarofen.app.Utils;

/** The Google sign-in of the intro screen; the screen only keeps a reference to it. */
public class GooglePlus_login {
}
