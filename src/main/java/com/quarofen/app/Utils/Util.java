/*
 * Static network helpers: a blocking HTTP POST that returns the raw response body, and a check
 * that a string is a web URL.
 */
package com.quarofen.app.Utils;

import android.util.Patterns;
import android.webkit.URLUtil;

import com.amazonaws.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class Util {
    public static byte[] executePost(final String apiURL, final byte[] body, final Map<String, String> headers) throws IOException {
        URL url;
        HttpURLConnection connection = null;
        try {
            url = new URL(apiURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(body != null);  // only write a request body when one is given
            connection.setDoInput(true);   // always read the response

            // headers
            if (headers != null) {
                // Headers are set before the body is written, because request properties can't be
                // changed once the connection is open.
                for (Map.Entry<String, String> header:headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            // request of post message
            if (body != null) {
                OutputStream outputStream = connection.getOutputStream();
                try {
                    outputStream.write(body);
                } finally {
                    outputStream.close();
                }
            }
            // response
            byte[] responseBody = null;
            // For HTTP error statuses getInputStream throws IOException, which reaches the caller,
            // so only successful responses return a body.
            InputStream responseStream = connection.getInputStream();

            try {
                // IOUtils reads the stream to its end into one array.
                responseBody = IOUtils.toByteArray(responseStream);
            } finally {
                responseStream.close();
            }
            return responseBody;

        } finally {
            // The connection is released on every exit path, including when an exception is
            // thrown.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    public static boolean isValidURL(String url)
    {
        // The string must pass both the platform URL check and the WEB_URL pattern to count as
        // valid.
        return URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    }
