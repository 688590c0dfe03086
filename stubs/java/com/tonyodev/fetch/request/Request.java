/* Stand-in for Fetch 1.x (com.tonyodev.fetch, not served): the members the app calls; downloads run on a thread with HttpURLConnection. */
package com.tonyodev.fetch.request;

/** A file to download: its URL, folder and file name. */
public class Request {
    final String url;
    final String dir;
    final String fileName;

    public Request(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return dir + "/" + fileName;
    }
}
