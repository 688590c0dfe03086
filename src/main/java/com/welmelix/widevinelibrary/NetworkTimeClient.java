package com.welmelix.widevinelibrary;

import android.content.Context;

import com.quarofen.app.Constent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The trusted time for the device-time check: the Date header of the app server's answer (its
 * address is the app's base URL setting), in seconds since the epoch.
 */
public class NetworkTimeClient {

    private static NetworkTimeClient instance;

    public static synchronized NetworkTimeClient getInstance() {
        if (instance == null) {
            instance = new NetworkTimeClient();
        }
        return instance;
    }

    public long fetchTime(Context context) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constent.baseUrlFromJNI()).openConnection();
        try {
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.getResponseCode();
            long date = connection.getDate();
            if (date == 0) {
                throw new IOException("no Date header");
            }
            return date / 1000;
        } finally {
            connection.disconnect();
        }
    }
}
