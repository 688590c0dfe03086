/*
 * Downloads a content item, either one file or a DASH manifest plus the segments it lists, into a
 * staging folder under the app's external Downloads directory, then moves that folder to its final
 * place under the external files directory. The constructor chooses a strategy by whether the URI
 * path's file name contains ".mpd"; doInBackground sets contentBasePath and runs that strategy,
 * which sends every file through downloadSegment. downloadSegment maps each URL to a staging path
 * by stripping contentBasePath, then either hands the file to a caller-supplied callback or
 * fetches it over HTTP, resuming with a Range header. The fields localPath, downloadedBytes and
 * cancelled are shared mutable state across these methods, and cancelled both stops the loops and
 * stops onPostExecute from moving the folder. setCookie and setModifiedMpdPath only take effect if
 * called before the task is executed.
 */
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;

import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * AsyncTask with no parameters, Object progress values (SegmentProgress or FileProgress) and no
 * result; the background work and the UI-thread callbacks share the fields below.
 */
public class WelmelixDownloadTask extends AsyncTask<Void, Object, Void> {
    private static final String downloadFolderName = "welmelix_download";
    private Context context;
    private Handler handler;
    /**
     * Parent of contentUrl; used to turn relative or locally rewritten manifest URLs back into
     * remote ones.
     */
    private String contentPath;
    private String contentUrl;
    /**
     * Staging folder the files are written to while the download runs.
     */
    private String downloadDirectory;
    /**
     * Final folder the staging folder is renamed to in onPostExecute, and where completion is
     * checked.
     */
    private String outputDirectory;
    private String contentName;
    private Downloader downloadStrategy;
    private String cookie;
    /**
     * Path of a replacement manifest that MpdDownloader moves over the downloaded one before
     * parsing it.
     */
    private String modifiedMpdPath;
    /**
     * Set at the start of doInBackground and stripped from each URL to get its path relative to
     * the staging folder.
     */
    private String contentBasePath;
    /**
     * Overwritten by every URL-to-path mapping; MpdDownloader reads it right after downloading the
     * manifest to find the manifest file.
     */
    private String localPath;
    /**
     * Running byte count for progress; reset at the start of each manifest period and also raised
     * by fetchContentLength for bytes already on disk.
     */
    private int downloadedBytes;
    private String subDirectory = null;
    private WelmelixDownloadEventListener eventListener;
    /**
     * Set by terminate, by any download failure, or when the download callback returns false;
     * checked inside the read loop and before moving the output.
     */
    private boolean cancelled = false;
    private WelmelixDownloadCallback downloadCallback;
    private WelmelixDownloadFinishCallback finishCallback;

    /**
     * Delegates with no subdirectory and no finish callback.
     */
    public WelmelixDownloadTask(Context context, Uri contentUri, String contentName, WelmelixDownloadEventListener eventListener, Handler handler, WelmelixDownloadCallback downloadCallback) throws WelmelixDownloadException {
        this(context, contentUri, contentName, eventListener, handler, downloadCallback, (String) null);
    }

    /**
     * The finish callback is set after delegating because the main constructor resets it to null.
     */
    public WelmelixDownloadTask(Context context, Uri contentUri, String contentName, WelmelixDownloadEventListener eventListener, Handler handler, WelmelixDownloadCallback downloadCallback, WelmelixDownloadFinishCallback finishCallback) throws WelmelixDownloadException {
        this(context, contentUri, contentName, eventListener, handler, downloadCallback, (String) null);
        this.finishCallback = finishCallback;
    }

    /**
     * Same as the previous constructor but places the final output under subDirectory.
     */
    public WelmelixDownloadTask(Context context, Uri contentUri, String contentName, WelmelixDownloadEventListener eventListener, Handler handler, String subDirectory, WelmelixDownloadCallback downloadCallback, WelmelixDownloadFinishCallback finishCallback) throws WelmelixDownloadException {
        this(context, contentUri, contentName, eventListener, handler, downloadCallback, subDirectory);
        this.finishCallback = finishCallback;
    }

    /**
     * Main constructor; Uri.getPath excludes the query string, so a URI whose path ends in a
     * manifest name picks MpdDownloader even when it carries a token query.
     */
    public WelmelixDownloadTask(Context context, Uri contentUri, String contentName, WelmelixDownloadEventListener eventListener, Handler handler, WelmelixDownloadCallback downloadCallback, String subDirectory) throws WelmelixDownloadException {
        WelmelixLog.log(" Parameter \n contentUri = " + contentUri + "\n contentName = " + (contentName));
        String endStr = DeviceUtils.getFileName(contentUri.getPath());
        if (endStr.contains(".mpd")) {
            this.downloadStrategy = new MpdDownloader();
        } else {
            this.downloadStrategy = new SingleSegmentDownloader();
        }

        this.context = context;
        this.handler = handler;
        this.contentUrl = contentUri.toString();
        this.contentPath = DeviceUtils.getParentPath(this.contentUrl);
        this.subDirectory = subDirectory;
        this.contentName = contentName;
        // Staging path is Downloads/contentName while the output path is
        // files[/subDirectory]/contentName, so both are computed from the same name.
        this.downloadDirectory = this.buildDownloadPath(contentName);
        this.outputDirectory = this.buildLocalPath(contentName);
        this.eventListener = eventListener;
        this.downloadCallback = downloadCallback;
        // Cleared here so the delegating constructors can set it afterwards; this one alone leaves
        // no finish callback.
        this.finishCallback = null;
        // getExternalFilesDir returns null when external storage is unavailable, which makes
        // construction fail with an exception.
        if ((this.downloadDirectory == null) || (this.outputDirectory == null)) {
            throw new WelmelixDownloadException("cannot get download directory information.");
        } else {
            // Creates the staging folder up front so later path mapping and existence checks have
            // a parent to look in.
            DeviceUtils.makeDirectories(this.downloadDirectory);
        }
    }

    /**
     * Builds the ExoPlayer data source used only to load the manifest; DefaultDataSource serves
     * both http and local file URIs, so it can read the replaced manifest from disk.
     */
    private DataSource.Factory createDataSourceFactory() {
        com.google.android.exoplayer2.upstream.HttpDataSource.Factory httpDataSourceFactory = this.createHttpDataSourceFactory();
        // The cookie is attached as a default request header only when it is non-null and
        // non-empty.
        if (this.cookie != null && !this.cookie.equals("")) {
            HashMap<String, String> defaultRequestProperties = new HashMap<>();
            defaultRequestProperties.put("Cookie", this.cookie);
            httpDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties);
        }

        return new DefaultDataSource.Factory(this.context, httpDataSourceFactory);
    }

    /**
     * Every manifest request carries an ExoPlayer-format user agent built from the app's package
     * information and the given name.
     */
    private HttpDataSource.Factory createHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this.context, "WelmeLixWidevineSDK"));
    }

    /**
     * Example: files directory /ext/files, subDirectory "s", name "c" gives /ext/files/s/c; with
     * no subDirectory it gives /ext/files/c.
     */
    private String buildLocalPath(String contentName) {
        File localContentDirectory = this.context.getExternalFilesDir(null);
        if (localContentDirectory == null) {
            return null;
        } else {
            return (this.subDirectory == null ? new StringBuilder().append(localContentDirectory.getAbsolutePath()) : new StringBuilder().append(localContentDirectory.getAbsolutePath()).append("/").append(this.subDirectory)).append("/").append(contentName).toString();
        }
    }

    /**
     * Example: Downloads directory /ext/files/Download and name "c" give /ext/files/Download/c.
     */
    private String buildDownloadPath(String contentName) {
        File localContentDirectory = this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (localContentDirectory == null) {
            return null;
        } else {
            return localContentDirectory.getAbsolutePath() + "/" + contentName;
        }
    }

    /**
     * Returns false when the target is missing or is a plain file (listFiles returns null for a
     * non-directory); child deletions are not checked, and the result reflects only the final
     * delete of the target itself.
     */
    private boolean deleteRecursively(File targetFile) {
        if (!targetFile.exists()) {
            return false;
        } else {
            File[] children = targetFile.listFiles();
            if (children == null) {
                return false;
            } else {
                for (File aChildren : children) {
                    if (aChildren.isDirectory()) {
                        this.deleteRecursively(aChildren);
                    } else {
                        aChildren.delete();
                        aChildren.getName();
                    }
                }
                return targetFile.delete();
            }
        }
    }

    private boolean fileExists(String path) {
        File file = new File(path);
        return file.exists() ? true : false;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing; for example base /d/c
     * rejects /d/c/../x (canonical /d/x), and the appended separator keeps /d/c2 from matching
     * /d/c.
     */
    private boolean isInsideDownloadDirectory(String path) {
        try {
            String base = new File(this.downloadDirectory).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, which makes downloadSegment throw.
            return false;
        }
    }

    /**
     * Besides returning the remote size, this sets localPath and adds the length of any existing
     * local copy to downloadedBytes, so resumed files count toward the progress total.
     */
    private int fetchContentLength(String currentUrl) throws NetworkConnectedException {
        try {
            String urlPath = null;
            if (currentUrl.indexOf("?") != -1) {
                urlPath = currentUrl.substring(0, currentUrl.indexOf("?"));
            } else {
                urlPath = currentUrl;
            }

            // Strips the query first so the local file name matches the one downloadSegment
            // writes.
            urlPath = urlPath.replace(this.contentBasePath, "");
            this.localPath = this.downloadDirectory + urlPath;
            File localFile = new File(this.localPath);
            // File.length returns 0 for a missing file, so a missing file in an existing folder
            // adds nothing.
            if (localFile.getParentFile().exists()) {
                this.downloadedBytes += (int) localFile.length();
            }

            URL url = new URL(currentUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Cookie", this.cookie);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            // getContentLength returns -1 when the server sends no length, and that value is
            // returned as it is.
            int contentLength = urlConnection.getContentLength();
            urlConnection.disconnect();
            return contentLength;
        } catch (Exception e) {
            throw new NetworkConnectedException(e);
        }
    }

    /**
     * Maps the URL to a staging path without removing a query string and reports whether a file is
     * there; a partial file counts as present.
     */
    private boolean hasDownloadedFile(String currentUrl) {
        String filePath = currentUrl.replace(this.contentBasePath, "");
        this.localPath = new StringBuilder().append(this.downloadDirectory).append(filePath).toString();
        File downloadPathFile = new File(this.localPath);
        if (!downloadPathFile.getParentFile().exists()) {
            return false;
        } else {
            return this.fileExists(this.localPath);
        }
    }

    /**
     * Returns true when the file finished or was already complete, false when cancelled or
     * declined by the callback. currentCount -1 turns off per-file SegmentProgress, and totalSize
     * is the progress denominator, with 0 meaning use the response length instead.
     */
    private boolean downloadSegment(String currentUrl, int totalCount, int currentCount, int totalSize) throws NetworkConnectedException {
        WelmelixLog.log(" Parameter \n currentUrl = " + currentUrl + "\n totalCount = " + totalCount + "\n currentCount = " + currentCount);
        String urlString = null;
        if (currentUrl.indexOf("?") != -1) {
            urlString = currentUrl.substring(0, currentUrl.indexOf("?"));
        } else {
            urlString = currentUrl;
        }

        String urlPath = urlString.replace(this.contentBasePath, "");
        this.localPath = new StringBuilder().append(this.downloadDirectory).append(urlPath).toString();
        // Rejects any URL whose relative part resolves outside the staging folder before anything
        // is written.
        if (!this.isInsideDownloadDirectory(this.localPath)) {
            throw new NetworkConnectedException(new IOException("invalid segment path: " + urlPath));
        }
        // A callback takes over the transfer completely; a false result marks the task cancelled
        // so the remaining files are not fetched.
        if (this.downloadCallback != null) {
            boolean fileDownloaded = this.downloadCallback.downloadFile(currentUrl, totalCount, currentCount, this.localPath);
            this.cancelled = this.cancelled || !fileDownloaded;
            return fileDownloaded;
        }

        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        FileOutputStream outStream = null;
        InputStream is = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(currentUrl);
            connection = (HttpURLConnection) url.openConnection();
            File downloadPathFile = new File(this.localPath);
            int downloadedSize;
            // Creates missing parent folders, since segment paths can contain subdirectories.
            if (!downloadPathFile.getParentFile().exists() && !downloadPathFile.getParentFile().mkdirs()) {
                throw new WelmelixDownloadException("can\'t make dirs");
            }

            // Resume from the size of the partially downloaded file
            downloadedSize = (int) downloadPathFile.length();
            connection.setRequestProperty("Cookie", this.cookie);
            connection.setRequestMethod("GET");
            // Example: 5000 bytes already on disk gives "bytes=5000-", requesting only the
            // remainder; an empty file requests the whole body.
            connection.setRequestProperty("Range", "bytes=" + downloadedSize + "-");
            // A connect or read that stalls beyond three seconds throws and ends up in the catch
            // block, which cancels the task.
            connection.setReadTimeout(3000);
            connection.setConnectTimeout(3000);
            connection.connect();
            int isFile = connection.getResponseCode();
            String contentName = url.getFile();
            // 416: the requested range is past the end, the file is already complete
            if (isFile == 416) {
                contentName = DeviceUtils.getFileName(url.getFile());
                if (currentCount != -1) {
                    // Percent is bytes on disk over totalSize, e.g. 5000 of 10000 gives 50; with
                    // totalSize 0 it reports 100.
                    this.publishProgress(new Object[]{new WelmelixDownloadTask.SegmentProgress(totalSize > 0 ? (int) ((double) downloadedSize / totalSize * 100.0D) : 100, downloadedSize, totalSize, totalCount, currentCount, this.contentName)});
                }

                return true;
            }

            int length = connection.getContentLength();
            // An empty body is treated as complete; with length 0 the percent is 0 divided by
            // totalSize, which casts to 0 even when totalSize is 0 because NaN casts to 0.
            if (length == 0) {
                contentName = DeviceUtils.getFileName(url.getFile());
                if (currentCount != -1) {
                    this.publishProgress(new Object[]{new WelmelixDownloadTask.SegmentProgress((int) ((double) length / totalSize * 100.0D), length, totalSize, totalCount, currentCount, this.contentName)});
                }

                return true;
            }

            is = connection.getInputStream();
            in = new BufferedInputStream(is);

            // Appends only when resuming, so a fresh download starts from an empty file.
            boolean append = downloadedSize != 0;
            outStream = new FileOutputStream(downloadPathFile, append);
            out = new BufferedOutputStream(outStream);
            // Reads in chunks of 102400 bytes.
            byte[] buffer = new byte[102400];
            int lastProgress = 0;
            while (true) {
                int readBytesSize = in.read(buffer);
                // Ends on end of stream or when cancelled between reads; disconnecting here is
                // repeated harmlessly by the finally block.
                if (readBytesSize == -1 || this.cancelled) {
                    connection.disconnect();
                    if (this.cancelled) {
                        return false;
                    }

                    return true;
                }

                out.write(buffer, 0, readBytesSize);
                this.downloadedBytes += readBytesSize;
                // downloadedBytes is task-wide, so with totalSize 10,000,000 and 2,500,000 bytes
                // counted so far the percent is 25; without totalSize it falls back to this
                // response's length, and to 0 if that is unknown.
                int progress = totalSize > 0 ? (int) ((double) this.downloadedBytes / totalSize * 100.0D) : (length > 0 ? (int) ((double) this.downloadedBytes / length * 100.0D) : 0);
                // Publishes only when the whole-number percent changes, limiting UI updates to
                // about one per percent.
                if (lastProgress != progress) {
                    lastProgress = progress;
                    if (currentCount != -1) {
                        this.publishProgress(new Object[]{new WelmelixDownloadTask.SegmentProgress(progress, this.downloadedBytes, totalSize, totalCount, currentCount, this.contentName)});
                    }
                }

                if (this.cancelled) {
                    return false;
                }
            }
        } catch (Exception e) {
            // Every failure, including the directory-creation error above, cancels the task so
            // onPostExecute will not move a partial folder.
            this.cancelled = true;
            throw new NetworkConnectedException(e);
        } finally {
            // Closing errors are rethrown as a network error, which replaces whatever the try
            // block returned or threw.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }

                if (outStream != null) {
                    outStream.close();
                }

                if (is != null) {
                    is.close();
                }

                if (in != null) {
                    in.close();
                }

                if (connection != null) {
                    connection.disconnect();
                }

            } catch (IOException e) {
                throw new NetworkConnectedException(e);
            }
        }
    }

    @Override
    public void onPreExecute() {
        // Runs on the UI thread before the background work starts.
        this.eventListener.onPreExecute();
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            this.contentBasePath = DeviceUtils.getParentPath(this.contentUrl);
            this.downloadStrategy.download();
            // The finish callback runs on this worker thread, and only when nothing cancelled the
            // task.
            if(!this.cancelled && this.finishCallback != null){
                finishCallback.onDownloadFinish();
            }
        } catch (NetworkConnectedException networkException) {
            // Errors are posted to the handler so the listener receives them on the handler's
            // thread; with no handler or listener the only effect is the cancelled flag.
            this.cancelled = true;
            if (this.handler != null && this.eventListener != null) {
                this.handler.post(new Runnable() {
                    public void run() {
                        WelmelixDownloadTask.this.eventListener.onNetworkError(networkException);
                    }
                });
            }
        } catch (IOException ioException) {
            // Other I/O failures, such as a manifest parse error, are wrapped and reported through
            // the download-error callback.
            this.cancelled = true;
            final WelmelixDownloadException e = new WelmelixDownloadException(ioException);
            if (this.handler != null && this.eventListener != null) {
                this.handler.post(new Runnable() {
                    public void run() {
                        WelmelixDownloadTask.this.eventListener.onWelmelixDownloadError(e);
                    }
                });
            }
        }

        return null;
    }

    @Override
    public void onCancelled(Void aVoid) {
        this.eventListener.onCancelled();
        super.onCancelled(aVoid);
    }

    @Override
    public void onPostExecute(Void aVoid) {
        if (this.cancelled) {
            return;
        }
        String downloadDir = this.buildDownloadPath(this.contentName);
        String outputDir = this.buildLocalPath(this.contentName);

        File downloadDirPath = new File(downloadDir);
        if (downloadDirPath.exists()) {
            File outputDirPath = new File(outputDir);
            // Any existing output folder is deleted first so the rename can take its place; the
            // outcome is ignored.
            if (!outputDirPath.exists() || !this.deleteRecursively(outputDirPath)) {
                ;
            }

            // A rename fails when the target's parent folder is missing, so it retries once after
            // creating the output path with mkdirs.
            if (!downloadDirPath.renameTo(outputDirPath)) {
                outputDirPath.mkdirs();
                if (!downloadDirPath.renameTo(outputDirPath)) {
                    this.eventListener.onWelmelixDownloadError(new WelmelixDownloadException("cannot move downloaded content."));
                    return;
                }
            }

            // Success is reported only after the move; if the staging folder does not exist, the
            // listener hears nothing.
            this.eventListener.onPostExecute();
        }
    }

    @Override
    public void onProgressUpdate(Object... values) {
        if (values[0] instanceof WelmelixDownloadTask.SegmentProgress) {
            WelmelixDownloadTask.SegmentProgress fileProgress = (WelmelixDownloadTask.SegmentProgress) values[0];
            this.eventListener.onProgressUpdate(fileProgress.filePath, fileProgress.downloadedBytes, fileProgress.totalBytes, fileProgress.percent, fileProgress.totalCount, fileProgress.currentCount);
        } else if (values[0] instanceof WelmelixDownloadTask.FileProgress) {
            WelmelixDownloadTask.FileProgress fileProgress1 = (WelmelixDownloadTask.FileProgress) values[0];
            this.eventListener.onProgressUpdate(fileProgress1.filePath, fileProgress1.totalCount, fileProgress1.currentCount, fileProgress1.percent);
        }

        super.onProgressUpdate(values);
    }

    /**
     * Example: output folder /ext/files/c and a URI ending in manifest.mpd give
     * /ext/files/c/manifest.mpd; the Uri is parsed from a plain path and so has no scheme. It uses
     * the contentName argument, not the task's own name.
     */
    public Uri getLocalUri(Uri contentUri, String contentName) {
        WelmelixLog.log(" Parameter \n contentUri = " + contentUri + "\n contentName = " + contentName);
        String downloadFileName = DeviceUtils.getFileName(contentUri.toString());
        String localUrl = new StringBuilder().append(this.buildLocalPath(contentName)).append("/").append(downloadFileName).toString();
        return Uri.parse(localUrl);
    }

    /**
     * Strips the query, takes the file name from the URL path, and lets the strategy judge the
     * copy of that file in the output folder.
     */
    public boolean isDownloadCompleted() throws NetworkConnectedException, WelmelixDownloadException, NetworkOnMainThreadException {
        try {
            String urlString = null;
            if (this.contentUrl.indexOf("?") != -1) {
                urlString = this.contentUrl.substring(0, this.contentUrl.indexOf("?"));
            } else {
                urlString = this.contentUrl;
            }

            URL url = new URL(urlString);
            File localFile = new File(new StringBuilder().append(this.outputDirectory).append("/").append(DeviceUtils.getFileName(url.getFile())).toString());
            return this.downloadStrategy.isDownloaded(localFile);
        } catch (MalformedURLException e) {
            throw new WelmelixDownloadException(e);
        }
    }

    /**
     * Deletes the final output folder only; the staging folder is left as it is.
     */
    public void removeDownloadContent() {
        File removeDirectory = new File(this.outputDirectory);
        this.deleteRecursively(removeDirectory);
        String absolutePath = removeDirectory.getAbsolutePath();
    }

    /**
     * Used both as the Cookie header of the direct HTTP requests and as a default header for the
     * manifest loader, so it must be set before execution.
     */
    public void setCookie(String cookie) {
        WelmelixLog.log(" Parameter \n cookie = " + cookie);
        this.cookie = cookie;
    }

    /**
     * The file at this path is moved, not copied, over the downloaded manifest during download.
     */
    public void setModifiedMpdPath(String modifiedMpdPath) {
        WelmelixLog.log(" Parameter \n path = " + modifiedMpdPath);
        this.modifiedMpdPath = modifiedMpdPath;
    }

    /**
     * Sets the flag checked between reads and between files, so the running transfer stops at its
     * next check; the listener is notified at once on the calling thread.
     */
    public void terminate() {
        this.cancelled = true;
        this.eventListener.onCancelled();
    }

    /**
     * Count-based progress published once per segment of a multi-segment representation.
     */
    public static class FileProgress {
        public int percent = 0;
        public int totalCount = 0;
        public int currentCount = 0;
        public String filePath = "";

        public FileProgress(int percent, int totalCount, int currentCount, String filePath) {
            this.percent = percent;
            this.totalCount = totalCount;
            this.currentCount = currentCount;
            this.filePath = filePath;
        }
    }

    /**
     * Byte-based progress published from downloadSegment as bytes arrive.
     */
    public static class SegmentProgress {
        public int percent = 0;
        public long downloadedBytes = 0L;
        public long totalBytes = 0L;
        public int totalCount = 0;
        public int currentCount = 0;
        public String filePath = "";

        public SegmentProgress(int percent, long downloadedBytes, long totalBytes, int totalCount, int currentCount, String filePath) {
            this.percent = percent;
            this.downloadedBytes = downloadedBytes;
            this.totalBytes = totalBytes;
            this.totalCount = totalCount;
            this.currentCount = currentCount;
            this.filePath = filePath;
        }
    }

    /**
     * Replaces the built-in HTTP transfer for each file; returning false cancels the whole task.
     */
    public interface WelmelixDownloadCallback {
        boolean downloadFile(String url, int totalCount, int currentCount, String localPath) throws NetworkConnectedException;
    }

    /**
     * Called on the worker thread when the download ends without cancellation.
     */
    public interface WelmelixDownloadFinishCallback{
        void onDownloadFinish();
    }

    /**
     * The AsyncTask callbacks arrive on the UI thread, while network and I/O errors arrive through
     * the handler; download errors from moving the folder are called directly on the UI thread.
     */
    public interface WelmelixDownloadEventListener {
        void onPreExecute();

        void onCancelled();

        void onPostExecute();

        void onNetworkError(NetworkConnectedException exception);

        void onProgressUpdate(String filePath, int totalCount, int currentCount, int percent);

        void onProgressUpdate(String filePath, long downloadedBytes, long totalBytes, int percent, int totalCount, int currentCount);

        void onWelmelixDownloadError(WelmelixDownloadException exception);
    }

    /**
     * Fetches the single file with count 1 of 1 and totalSize 0, so its progress percent comes
     * from the response length.
     */
    public class SingleSegmentDownloader implements Downloader {
        @Override
        public void download() throws NetworkConnectedException {
            WelmelixDownloadTask.this.downloadSegment(WelmelixDownloadTask.this.contentUrl, 1, 1, 0);
        }

        @Override
        public boolean isDownloaded(File file) {
            // Only checks that the file exists, so a partly downloaded file counts as complete.
            WelmelixLog.log(" Parameter \n file = " + file);
            return !file.exists() ? false : true;
        }
    }

    /**
     * Fetches the manifest, optionally swaps in a replacement, then for each period fetches every
     * representation's files, audio and video after other tracks.
     */
    public class MpdDownloader implements Downloader {
        @Override
        public void download() throws NetworkConnectedException, IOException {
            // Fetched with counts of -1 so no progress is shown; this leaves localPath pointing at
            // the manifest's staging location.
            WelmelixDownloadTask.this.downloadSegment(WelmelixDownloadTask.this.contentUrl, -1, -1, 0);
            File originFile = new File(WelmelixDownloadTask.this.localPath);
            // If no manifest file was written, for example because a callback declined it, nothing
            // else is fetched.
            if (!originFile.exists()) {
                // The original MPD was not downloaded.
            } else {
                boolean isModified = false;
                // Moves the original to a .bak file and the replacement into its place; a missing
                // replacement or a failed rename ends the download without an error and without
                // setting cancelled.
                if (WelmelixDownloadTask.this.modifiedMpdPath != null) {
                    File modifiedMpd = new File(WelmelixDownloadTask.this.modifiedMpdPath);
                    if (!modifiedMpd.exists()) {
                        return;
                    }

                    File org = new File(WelmelixDownloadTask.this.localPath + ".bak");
                    if (!originFile.renameTo(org)) {
                        return;
                    }

                    if (!modifiedMpd.renameTo(originFile)) {
                        return;
                    }

                    isModified = true;
                }

                DataSource dataSource = WelmelixDownloadTask.this.createDataSourceFactory().createDataSource();
                // A replaced manifest is read from disk, while otherwise the manifest is fetched
                // again from the network with the cookie.
                DashManifest manifest = DashUtil.loadManifest(dataSource, Uri.parse(isModified ? WelmelixDownloadTask.this.localPath : WelmelixDownloadTask.this.contentUrl));
                long durationMs = manifest.durationMs;

                for (int i = 0; i < manifest.getPeriodCount(); ++i) {
                    List<AdaptationSet> adaptationSets = manifest.getPeriod(i).adaptationSets;
                    // Counts representations across all sets in the period; for example sets with
                    // 3 and 1 representations give 4.
                    int totalCount = 0;

                    AdaptationSet adaptation;
                    for (Iterator setIterator = adaptationSets.iterator(); setIterator.hasNext(); totalCount += adaptation.representations.size()) {
                        adaptation = (AdaptationSet) setIterator.next();
                    }

                    // Order: other tracks first, then audio, then video
                    List<AdaptationSet> sortedAdaptationSets = new ArrayList(adaptationSets);
                    // Ranks a set by its first representation's container MIME type: video 3,
                    // audio 2, anything else 1, sorted ascending.
                    Comparator<AdaptationSet> comparator = new Comparator<AdaptationSet>() {
                        public int compare(AdaptationSet set1, AdaptationSet set2) {
                            String format1 = set1.representations.get(0).format.containerMimeType;
                            String format2 = set2.representations.get(0).format.containerMimeType;
                            byte compareValue1 = (byte) (format1.contains("video") ? 3 : (format1.contains("audio") ? 2 : 1));
                            byte compareValue2 = (byte) (format2.contains("video") ? 3 : (format2.contains("audio") ? 2 : 1));
                            if (compareValue1 < compareValue2) {
                                return -1;
                            } else if (compareValue1 == compareValue2) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    };
                    // List.sort exists from API 24; either branch gives the same stable order.
                    if (Build.VERSION.SDK_INT > 24) {
                        sortedAdaptationSets.sort(comparator);
                    } else {
                        Collections.sort(sortedAdaptationSets, comparator);
                    }

                    // Progress is measured per period, so the byte counter starts over here.
                    WelmelixDownloadTask.this.downloadedBytes = 0;
                    // Sums segment counts of multi-segment representations and byte lengths of
                    // single-file ones; the sum is the denominator for both kinds of progress.
                    int segmentSize = 0;

                    Representation representation;
                    Iterator adaptationIterator;
                    Iterator representationIterator;
                    for (adaptationIterator = sortedAdaptationSets.iterator(); adaptationIterator.hasNext(); ) {
                        adaptation = (AdaptationSet) adaptationIterator.next();
                        representationIterator = adaptation.representations.iterator();

                        while (representationIterator.hasNext()) {
                            representation = (Representation) representationIterator.next();
                            if (representation instanceof Representation.MultiSegmentRepresentation) {
                                Representation.MultiSegmentRepresentation repInfo = (Representation.MultiSegmentRepresentation) representation;
                                segmentSize = (int) ((long) segmentSize + repInfo.getSegmentCount(manifest.getPeriodDurationUs(i)));
                            } else if (representation instanceof Representation.SingleSegmentRepresentation) {
                                Representation.SingleSegmentRepresentation repInfo = (Representation.SingleSegmentRepresentation) representation;
                                String contentUrl = repInfo.baseUrls.get(0).url;
                                if (isModified) {
                                    contentUrl = contentUrl.replace(WelmelixDownloadTask.this.downloadDirectory, WelmelixDownloadTask.this.contentPath);
                                }

                                // fetchContentLength also adds bytes already on disk to
                                // downloadedBytes.
                                segmentSize += WelmelixDownloadTask.this.fetchContentLength(contentUrl);
                            }
                        }
                    }

                    // totalRepCount counts segments fetched in this period; representationCount is
                    // the 1-based position of the current representation.
                    long totalRepCount = 0L;
                    int representationCount = 1;

                    for (adaptationIterator = sortedAdaptationSets.iterator(); adaptationIterator.hasNext(); ) {
                        adaptation = (AdaptationSet) adaptationIterator.next();
                        representationIterator = adaptation.representations.iterator();

                        while (representationIterator.hasNext()) {
                            representation = (Representation) representationIterator.next();
                            if (representation instanceof Representation.MultiSegmentRepresentation) {
                                Representation.MultiSegmentRepresentation multiSegmentRepresentation = (Representation.MultiSegmentRepresentation) representation;
                                RangedUri initUri = multiSegmentRepresentation.getInitializationUri();
                                if (initUri == null) {
                                    // A multi-segment representation without an initialization
                                    // segment is reported as a download error.
                                    throw new IOException("Segmented-vtt subtitles or MPD parse error!.");
                                }

                                String initUrl = initUri.resolveUriString(multiSegmentRepresentation.baseUrls.get(0).url);
                                if (isModified) {
                                    // Example: with staging folder /ext/Download/c, a rewritten
                                    // URL /ext/Download/c/v/init.mp4 becomes contentPath followed
                                    // by /v/init.mp4.
                                    initUrl = initUrl.replace(WelmelixDownloadTask.this.downloadDirectory, WelmelixDownloadTask.this.contentPath);
                                }

                                // A URL without "http" is treated as relative to contentPath;
                                // appendPath encodes "/" as %2F, so v/init.mp4 becomes
                                // .../v%2Finit.mp4 and decoding turns it back into .../v/init.mp4.
                                if (!initUrl.contains("http")) {
                                    initUrl = Uri.parse(WelmelixDownloadTask.this.contentPath).buildUpon().appendPath(initUrl).build().toString();
                                    initUrl = URLDecoder.decode(new URL(initUrl).toString(), "UTF-8");
                                }

                                // Fetched with counts of -1, so it publishes no progress; a false
                                // result ends the whole download.
                                boolean result = WelmelixDownloadTask.this.downloadSegment(initUrl, -1, -1, 0);
                                if (!result) {
                                    return;
                                }

                                // Example: first segment 1 and count 100 give 100.
                                long lastSegmentNum = multiSegmentRepresentation.getFirstSegmentNum() + multiSegmentRepresentation.getSegmentCount(manifest.getPeriodDurationUs(i)) - 1L;
                                long availableSegment = multiSegmentRepresentation.getFirstSegmentNum();

                                // Skip segments that are already present locally
                                for (long firstSegment = availableSegment; firstSegment <= lastSegmentNum; ++firstSegment) {
                                    String segmentUrlString = multiSegmentRepresentation.getSegmentUrl(firstSegment).resolveUriString(multiSegmentRepresentation.baseUrls.get(0).url);
                                    boolean downloaded = WelmelixDownloadTask.this.hasDownloadedFile(segmentUrlString);
                                    if (!downloaded) {
                                        // Steps back one from the first missing segment so the
                                        // last present, possibly partial, file is resumed: with 1
                                        // to 5 on disk and 6 missing, fetching starts at 5.
                                        if (firstSegment != availableSegment) {
                                            availableSegment = firstSegment - 1L;
                                        }
                                        break;
                                    }

                                    // When every segment exists only the last is requested again,
                                    // which returns quickly if it is already complete.
                                    if (firstSegment == lastSegmentNum) {
                                        availableSegment = firstSegment;
                                        break;
                                    }
                                }

                                for (long currentSegment = availableSegment; currentSegment <= lastSegmentNum; ++currentSegment) {
                                    String segmentUrlString = multiSegmentRepresentation.getSegmentUrl(currentSegment).resolveUriString(multiSegmentRepresentation.baseUrls.get(0).url);
                                    if (isModified) {
                                        segmentUrlString = segmentUrlString.replace(WelmelixDownloadTask.this.downloadDirectory, WelmelixDownloadTask.this.contentPath);
                                    }

                                    if (!segmentUrlString.contains("http")) {
                                        segmentUrlString = Uri.parse(WelmelixDownloadTask.this.contentPath).buildUpon().appendPath(segmentUrlString).build().toString();
                                        segmentUrlString = URLDecoder.decode((new URL(segmentUrlString)).toString(), "UTF-8");
                                    }

                                    result = WelmelixDownloadTask.this.downloadSegment(segmentUrlString, -1, -1, 0);
                                    if (!result) {
                                        return;
                                    }

                                    ++totalRepCount;
                                    // Example: 30 segments fetched of a segmentSize of 120 gives
                                    // 25 percent.
                                    int totalPercent = (int) ((float) totalRepCount / segmentSize * 100.0);
                                    WelmelixDownloadTask.FileProgress fileProgress = new WelmelixDownloadTask.FileProgress(totalPercent, totalCount, representationCount, WelmelixDownloadTask.this.contentName);
                                    WelmelixDownloadTask.this.publishProgress(new Object[]{fileProgress});
                                }
                            } else if (representation instanceof Representation.SingleSegmentRepresentation) {
                                Representation.SingleSegmentRepresentation singleSegmentRepresentation = (Representation.SingleSegmentRepresentation) representation;
                                String contentUrl = singleSegmentRepresentation.baseUrls.get(0).url;
                                if (isModified) {
                                    contentUrl = contentUrl.replace(WelmelixDownloadTask.this.downloadDirectory, WelmelixDownloadTask.this.contentPath);
                                }

                                if (!contentUrl.contains("http")) {
                                    contentUrl = Uri.parse(WelmelixDownloadTask.this.contentPath).buildUpon().appendPath(contentUrl).build().toString();
                                    contentUrl = URLDecoder.decode((new URL(contentUrl)).toString(), "UTF-8");
                                }

                                // Passes the period totals so this file publishes byte progress
                                // against segmentSize as it downloads.
                                if (!WelmelixDownloadTask.this.downloadSegment(contentUrl, totalCount, representationCount, segmentSize)) {
                                    return;
                                }
                            }

                            // Counts every representation, whatever its type.
                            ++representationCount;
                        }
                    }
                }

            }
        }

        @Override
        public boolean isDownloaded(File mpdFile) throws WelmelixDownloadException {
            try {
                WelmelixLog.log(" Parameter \n file = " + mpdFile);
                if (!mpdFile.exists()) {
                    return false;
                } else {
                    DocumentBuilderFactory buFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = buFactory.newDocumentBuilder();
                    Document doc = builder.parse(mpdFile);
                    NodeList baseUrlList = doc.getElementsByTagName("BaseURL");

                    for (int i = 0; i < baseUrlList.getLength(); ++i) {
                        Node node = baseUrlList.item(i);
                        String segmentPath = node.getTextContent();
                        String segPath = WelmelixDownloadTask.this.outputDirectory + "/" + segmentPath;
                        if (!WelmelixDownloadTask.this.fileExists(segPath)) {
                            return false;
                        }
                    }

                    return true;
                }
            } catch (IOException e) {
                // Read and parse failures are all converted to the library's download exception.
                throw new WelmelixDownloadException(e);
            } catch (SAXException e) {
                throw new WelmelixDownloadException(e);
            } catch (ParserConfigurationException e) {
                throw new WelmelixDownloadException(e);
            }
        }
    }

    /**
     * download runs on the worker thread and fills the staging folder; isDownloaded judges a file
     * in the output folder and is reached through isDownloadCompleted.
     */
    public interface Downloader {
        void download() throws NetworkConnectedException, IOException;

        boolean isDownloaded(File file) throws WelmelixDownloadException;
    }
}
