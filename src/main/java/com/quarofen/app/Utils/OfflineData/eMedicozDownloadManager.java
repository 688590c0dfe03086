package com.quarofen.app.Utils.OfflineData;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.quarofen.app.model.offlineData;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;
import com.tonyodev.fetch.request.RequestInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * The offline downloads of videos and course files: starts a download into the app's files
 * folder (Fetch), reports its progress and end to the screen that asked, and remembers finished
 * files per item, type ("Feeds", "Videos", a curriculum file type …) and course, so the screens
 * can open them offline or delete them.
 */
public class eMedicozDownloadManager {
    private static final String PREFS = "offline_data";
    private static eMedicozDownloadManager instance;

    /** What a screen showing a download is told. */
    public interface SavedOfflineVideoCallBack {
        void updateUIforDownloadedVideo(RequestInfo downloadRequest, long downloadId);

        void updateprogressUI(Integer progress, int status, long downloadId);
    }

    public static synchronized eMedicozDownloadManager getInstance() {
        if (instance == null) {
            instance = new eMedicozDownloadManager();
        }
        return instance;
    }

    public static Fetch getFetchInstance() {
        return Fetch.getInstance();
    }

    /** Starts downloading url into files/offline/&lt;type&gt;/&lt;fileName&gt;; returns the download id. */
    public long createNewDownloadRequest(Activity activity, String id, String url, String fileName, String type, String courseId) {
        File folder = new File(activity.getFilesDir(), "offline/" + type);
        return getFetchInstance().enqueue(new Request(url, folder.getAbsolutePath(), fileName));
    }

    /** Tells the callback of every change of that download until it ends. */
    public void downloadProgressUpdate(final long downloadId, final SavedOfflineVideoCallBack callBack) {
        getFetchInstance().addFetchListener(new FetchListener() {
            @Override
            public void onUpdate(long id, int status, int progress, long downloadedBytes, long fileSize, int error) {
                if (id != downloadId) {
                    return;
                }
                callBack.updateprogressUI(progress, status, id);
                if (status == Fetch.STATUS_DONE) {
                    callBack.updateUIforDownloadedVideo(getFetchInstance().get(id), id);
                }
                if (status == Fetch.STATUS_DONE || status == Fetch.STATUS_ERROR || status == Fetch.STATUS_REMOVED) {
                    getFetchInstance().removeFetchListener(this);
                }
            }
        });
    }

    /** The finished (or started) download of an item, or null. */
    public static offlineData getOfflineDataIds(String id, String type, Context context, String courseId) {
        String saved = prefs(context).getString(key(id, type, courseId), null);
        if (saved == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(saved);
            offlineData data = new offlineData();
            data.setDownloadid(o.getLong("downloadid"));
            data.setLink(o.getString("link"));
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /** Remembers a finished download of an item: its file name and download id. */
    public static void addOfflineDataIds(String id, String link, Context context, boolean isVideo, boolean downloaded,
                                         String type, long downloadId, String courseId) {
        try {
            JSONObject o = new JSONObject().put("id", id).put("link", link).put("type", type)
                    .put("course_id", courseId).put("downloadid", downloadId);
            prefs(context).edit().putString(key(id, type, courseId), o.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Forgets an item's download and deletes its file. */
    public static void removeOfflineData(String id, String type, Context context, String courseId) {
        offlineData data = getOfflineDataIds(id, type, context, courseId);
        if (data != null) {
            getFetchInstance().remove(data.getDownloadid());
            new File(new File(context.getFilesDir(), "offline/" + type), data.getLink()).delete();
        }
        prefs(context).edit().remove(key(id, type, courseId)).apply();
    }

    /** Every remembered download. */
    public static ArrayList<offlineData> getAllOfflineData(Context context) {
        ArrayList<offlineData> all = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
            try {
                JSONObject o = new JSONObject(String.valueOf(e.getValue()));
                all.add(getOfflineDataIds(o.getString("id"), o.getString("type"), context, o.getString("course_id")));
            } catch (Exception ignored) {
                // not a download record
            }
        }
        return all;
    }

    /** Forgets and deletes every download of one type. */
    public static void removeOfflineDataByType(String type, Context context) {
        for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
            try {
                JSONObject o = new JSONObject(String.valueOf(e.getValue()));
                if (o.getString("type").equals(type)) {
                    removeOfflineData(o.getString("id"), type, context, o.getString("course_id"));
                }
            } catch (Exception ignored) {
                // not a download record
            }
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String id, String type, String courseId) {
        return type + ":" + courseId + ":" + id;
    }
}
