/* Stand-in for Fetch 1.x (com.tonyodev.fetch, not served): the members the app calls; downloads run on a thread with HttpURLConnection. */
package com.tonyodev.fetch.listener;

/** Told of every change of a download. */
public interface FetchListener {
    void onUpdate(long id, int status, int progress, long downloadedBytes, long fileSize, int error);
}
