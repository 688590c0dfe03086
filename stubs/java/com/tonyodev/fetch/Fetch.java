/* Stand-in for Fetch 1.x (com.tonyodev.fetch, not served): the members the app calls; downloads run on a thread with HttpURLConnection. */
package com.tonyodev.fetch;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;
import com.tonyodev.fetch.request.RequestInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Queues downloads, runs each on its own thread and tells the listeners on the main thread. */
public class Fetch {
    public static final int STATUS_QUEUED = 900;
    public static final int STATUS_DOWNLOADING = 901;
    public static final int STATUS_PAUSED = 902;
    public static final int STATUS_DONE = 903;
    public static final int STATUS_ERROR = 904;
    public static final int STATUS_REMOVED = 905;

    private static Fetch instance;
    private final Map<Long, RequestInfo> requests = new ConcurrentHashMap<>();
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastId;

    public static synchronized Fetch getInstance() {
        if (instance == null) {
            instance = new Fetch();
        }
        return instance;
    }

    public synchronized long enqueue(Request request) {
        long id = ++lastId;
        requests.put(id, new RequestInfo(id, STATUS_QUEUED, 0, request.getUrl(), request.getFilePath()));
        start(id);
        return id;
    }

    public RequestInfo get(long id) {
        return requests.get(id);
    }

    public void addFetchListener(FetchListener listener) {
        listeners.add(listener);
    }

    public void removeFetchListener(FetchListener listener) {
        listeners.remove(listener);
    }

    /** Starts a paused download again. */
    public void resume(long id) {
        RequestInfo info = requests.get(id);
        if (info != null && info.getStatus() == STATUS_PAUSED) {
            start(id);
        }
    }

    /** Starts a failed download again. */
    public void retry(long id) {
        RequestInfo info = requests.get(id);
        if (info != null && info.getStatus() == STATUS_ERROR) {
            start(id);
        }
    }

    /** Forgets the download and deletes its file. */
    public void remove(long id) {
        RequestInfo info = requests.remove(id);
        if (info != null) {
            new File(info.getFilePath()).delete();
            update(new RequestInfo(id, STATUS_REMOVED, 0, info.getUrl(), info.getFilePath()), 0, 0, -1);
        }
    }

    private void start(final long id) {
        final RequestInfo info = requests.get(id);
        new Thread(() -> {
            File file = new File(info.getFilePath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) > 0 && requests.containsKey(id)) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        update(new RequestInfo(id, STATUS_DOWNLOADING, progress, info.getUrl(), info.getFilePath()), done, total, -1);
                    }
                    if (requests.containsKey(id)) {
                        update(new RequestInfo(id, STATUS_DONE, 100, info.getUrl(), info.getFilePath()), done, total, -1);
                    }
                }
            } catch (Exception e) {
                update(new RequestInfo(id, STATUS_ERROR, 0, info.getUrl(), info.getFilePath()), 0, 0, 1);
            }
        }).start();
    }

    private void update(final RequestInfo info, final long done, final long total, final int error) {
        if (info.getStatus() != STATUS_REMOVED) {
            requests.put(info.getId(), info);
        }
        main.post(() -> {
            for (FetchListener l : listeners) {
                l.onUpdate(info.getId(), info.getStatus(), info.getProgress(), done, total, error);
            }
        });
    }
}
