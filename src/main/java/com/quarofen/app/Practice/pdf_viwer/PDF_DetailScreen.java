/*
 * Shows a remote PDF inside an activity and offers a download of the same file. onCreate reads
 * url, title and is_download from the launching intent, and a RemotePDFViewPager fetches the file,
 * then calls onSuccess, which builds the page adapter and rebuilds the layout, or onFailure, which
 * shows a toast. The download button runs startDownload, which checks the network and storage
 * permissions. When permission is missing it parks the file under the "pdf" storage record so
 * onRequestPermissionsResult can retry. downloadFile either opens a saved copy or enqueues a
 * DownloadManager request and polls it on a background thread to drive a progress dialog.
 */
package com.quarofen.app.Practice.pdf_viwer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.quarofen.app.R;
import com.quarofen.app.Utils.AppPermissionsRunTime;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.model.PostFile;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.PdfScale;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;
import java.util.ArrayList;

public class PDF_DetailScreen extends AppCompatActivity implements DownloadFile.Listener {

    /**
     * Start value of multiplePermissionCounter.
     */
    public static final int DEFAULT_VALUE = 0;
    public ProgressDialog progressDialog;
    /**
     * Filled from the is_download extra and decides whether the download button is shown.
     */
    public boolean isDownload = false;
    /**
     * Results carrying this code are handled in onRequestPermissionsResult, and any other code
     * goes to super.
     */
    public final int permissionRequestCode = 123;
    /**
     * Built in startDownload and reused by onRequestPermissionsResult when permission is asked for
     * again.
     */
    public ArrayList<AppPermissionsRunTime.MyPermissionConstants> permissions;
    /**
     * Counts permission callbacks that contained a denial. It is never reset, so from the second
     * denial on the denied dialog is shown instead of a new request.
     */
    private int multiplePermissionCounter = DEFAULT_VALUE;
    /**
     * Assigned in onSuccess and closed in onDestroy.
     */
    private PDFPagerAdapter adapter;
    private ProgressBar progressLoad;
    private RemotePDFViewPager remotePDFViewPager;
    private String url;
    private String name;
    private TextView pdf_name;
    private ImageView downarrowFB, back;
    private FrameLayout pdf_parent_view;
    private LinearLayout root;
    private RelativeLayout toolbar_layout;

    /**
     * Zooms pages to 3x, centred horizontally and anchored at the top. getScreenWidth returns an
     * int, so the halving is integer division: 1080 px gives centerX 540, and 1081 px also gives
     * 540.
     */
    private PdfScale buildViewerConfig() {
        PdfScale config_ = new PdfScale();
        config_.setScale(3f);
        config_.setCenterX(getScreenWidth(this) / 2);
        config_.setCenterY(0f);
        return config_;
    }

    /**
     * Called by the progress dialog's Cancel button. The download is removed and the button shown
     * again only when both the manager and the id are non-null. A failure while dismissing the
     * dialog is swallowed.
     */
    public static void cancelDownload(DownloadManager manager, Long downloadId, ImageView downloadButton,
                                      DialogInterface dialog, int which) {
        if (manager != null && downloadId != null) {
            downloadButton.setVisibility(View.VISIBLE);
            manager.remove(downloadId);
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns the default display width in pixels, or 0 when the context is not an Activity, which
     * would put the zoom centre at x = 0.
     */
    public int getScreenWidth(Context context) {
        int wid = 0;
        if (context instanceof Activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            wid = metrics.widthPixels;
        }
        return wid;
    }

    /**
     * Download progress of the viewer's own fetch is not shown. progressLoad is hidden through
     * hideProgress, and in this class hideProgress is called only from onFailure.
     */
    @Override
    public void onProgressUpdate(int percentage, int status) {

    }

    public void hideProgress() {
        progressLoad.setVisibility(View.GONE);
    }

    /**
     * Passes this as the listener, so the load result arrives in onSuccess or onFailure.
     */
    private void initPdfViewer() {
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
    }

    private void backClicked(View view) {
        onBackPressed();
    }

    /**
     * Builds the PostFile to save, named after the last path segment of url. For example,
     * ".../files/notes.pdf" gives "notes.pdf". String.split drops trailing empty strings, so
     * "a/b/" splits into ["a","b"] and the name becomes "b".
     */
    private void startDownload() {
        if (Helper.isNetworkConnected(this)) {
            PostFile file_ = new PostFile();
            file_.setLink(url);
            file_.setFile_type("pdf");
            file_.setFile_info(url.split("/")[url.split("/").length - 1]);
            try {
                permissions = new ArrayList<>();
                permissions.add(AppPermissionsRunTime.MyPermissionConstants
                        .PERMISSION_READ_EXTERNAL_STORAGE);
                permissions.add(AppPermissionsRunTime.MyPermissionConstants
                        .PERMISSION_WRITE_EXTERNAL_STORAGE);
                // When the check passes, a "pdf" record parked by an earlier denied attempt takes
                // precedence over the file just built. That record is deleted right after
                // downloadFile has been started with it.
                if (AppPermissionsRunTime.checkPermission(this, permissions, permissionRequestCode)) {
                    if (Helper.getStorageInstance(this).getRecordObject("pdf") != null) {
                        downloadFile(PDF_DetailScreen.this,
                                (PostFile) Helper.getStorageInstance(PDF_DetailScreen.this).
                                        getRecordObject("pdf"), downarrowFB);
                        Helper.getStorageInstance(PDF_DetailScreen.this).deleteRecord("pdf");
                    } else {
                        downloadFile(PDF_DetailScreen.this, file_, downarrowFB);
                    }
                } else {
                    // Remember the file so the download can resume once permission is granted
                    Helper.getStorageInstance(this).addRecordStore("pdf", file_);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a network only a toast is shown, and nothing is parked for later.
            Toast.makeText(PDF_DetailScreen.this,
                    getResources().getString(R.string.internet_error_message),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.disableScreenShot(this);
        setContentView(R.layout.pdf_viewer);
        progressLoad = findViewById(R.id.progressbar_pdf);
        toolbar_layout = findViewById(R.id.toolbar_layout);
        pdf_name = findViewById(R.id.pdf_name);
        downarrowFB = findViewById(R.id.download_pdf);
        pdf_parent_view = findViewById(R.id.pdf_parent_view);
        back = findViewById(R.id.back);
        root = findViewById(R.id.root);

        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("title");
        // A missing is_download key reads as false, which hides the download button.
        isDownload = getIntent().getExtras().getBoolean("is_download");

        downarrowFB.setVisibility(isDownload ? View.VISIBLE : View.GONE);

        if (url != null && url.contains("\\/")) {
            url = url.replace("\\/", "/");
        }

        // With a null or empty URL the viewer is never created and the title stays unset, so
        // neither onSuccess nor onFailure is called.
        if (url != null && !url.isEmpty()) {
            initPdfViewer();
            // An empty or null title falls back to the app name.
            pdf_name.setText(TextUtils.isEmpty(name) ? getString(R.string.app_name) : name);

        }

        // Download listener
        downarrowFB.setOnClickListener(v -> startDownload());

        back.setOnClickListener(v -> backClicked(v));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is assigned only in onSuccess, so it is still null if the PDF never loaded.
        if (adapter != null) {
            adapter.close();
        }
    }

    @Override
    public void onSuccess(String urll, String contentAfterConversion) {
        // The second argument is the local path the adapter reads pages from, and the scale comes
        // from buildViewerConfig.
        adapter = new PDFPagerAdapter.Builder(this)
                .setPdfPath(contentAfterConversion)
                .setScale(buildViewerConfig())
                .create();
        remotePDFViewPager.setAdapter(adapter);
        // Rebuilds root so it holds exactly three children in this order: toolbar,
        // pdf_parent_view, then the pager. Root is then set as the content view again.
        root.removeAllViews();
        root.addView(toolbar_layout);
        root.addView(pdf_parent_view);
        root.addView(remotePDFViewPager);
        setContentView(root);
    }

    @Override
    public void onFailure(Exception e) {
        // Shows a toast, hides the load spinner and logs the exception at wtf level under the tag
        // pdf_reader.
        Toast.makeText(this, "Something went Wrong.", Toast.LENGTH_SHORT).show();
        hideProgress();
        Log.wtf("pdf_reader", e);
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    /**
     * The first denied entry marks the whole callback as denied and raises the counter once, then
     * the loop stops. For example, a first denial makes the counter 1 and permission is requested
     * again, and a second denial makes it 2 and the denied dialog is shown. When everything is
     * granted, startDownload runs again and now picks up the parked record.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        boolean permissionDenied = false;
        if (requestCode == permissionRequestCode) {
            for (int index = 0; index < grantResults.length; index++) {
                int grantedValue = grantResults[index];

                if (grantedValue != PackageManager.PERMISSION_GRANTED) {
                    ++multiplePermissionCounter;
                    permissionDenied = true;
                    break;
                }
            }

            if (permissionDenied) {
                if (multiplePermissionCounter >= 2) {
                    Helper.aDialogOnPermissionDenied(this);
                } else {
                    // Uses the field list built in startDownload, not the permissions array
                    // parameter, which shadows the field name.
                    AppPermissionsRunTime.checkPermission(this, this.permissions, permissionRequestCode);
                }
            } else {
                startDownload();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Downloads only when no file with that name exists in the app's Downloads/ExampleAppFiles folder.
     * Otherwise it opens the existing file.
     */
    public void downloadFile(final Activity activity, PostFile fileProperties, ImageView downloadButton) {

        // This dialog is replaced before it is shown in the download branch, and it is never shown
        // when the file already exists.
        progressDialog = new ProgressDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        try {
            Environment.getExternalStorageState();
            Environment.getExternalStorageDirectory().getAbsolutePath();
            // the folder the download manager writes to (below), so a downloaded file is found again
            File myDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ExampleAppFiles");
            if (!myDir.exists()) {
                myDir.toString();
                myDir.mkdirs();
            }
            // The existence of this exact path decides the branch: if it is absent the file is
            // enqueued, and if it is present it is opened.
            final String filePath = myDir + "/" + fileProperties.getFile_info();
            final File file = new File(filePath);
            if (!file.exists()) {
                // The button stays hidden until the polling thread finishes or Cancel restores it.
                if (downloadButton != null) {
                    downloadButton.setVisibility(View.GONE);
                }
                DownloadManager manager = (DownloadManager) activity.
                        getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(fileProperties.
                        getLink());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The download may use mobile data or Wi-Fi, including while roaming. The
                // notification shows the app name as its title and stays after completion.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setTitle(activity.getResources().
                                getString(R.string.app_name))
                        .setAllowedOverRoaming(true);

                File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + File.separator + "ExampleAppFiles");
                if (!folder.exists()) {
                    folder.toString();
                    folder.mkdirs();
                } else {
                    folder.toString();
                }

                // The destination is the app-specific external files directory checked above.
                request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS + File.separator + "ExampleAppFiles"
                        , fileProperties.getFile_info());
                request.allowScanningByMediaScanner();
                // This id is shared by the Cancel handler and the polling thread, and both use it
                // to find the same download.
                final Long downloadId = manager.enqueue(request);
                progressDialog = new ProgressDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                // The dialog is not cancelable, so it closes only through the Cancel button or the
                // polling thread. A maximum of 100 matches the percentage computed below.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Downloading...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.setProgressDrawable(activity.getResources().getDrawable(R.drawable.progress_bar_download));
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                        (dialog, which) -> cancelDownload(manager, downloadId, downloadButton, dialog, which));
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.getMessage();
                }
                // Polls the download manager until the download completes and updates the dialog
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            try {
                                DownloadManager downloadManager = (DownloadManager) activity.
                                        getSystemService(Context.DOWNLOAD_SERVICE);
                                boolean downloading = true;
                                // Each pass runs a fresh query for this id and closes its cursor
                                // in the finally block, whatever happens while reading it.
                                while (downloading) {
                                    DownloadManager.Query q = new DownloadManager.Query();
                                    q.setFilterById(downloadId);
                                    Cursor cursor = downloadManager.query(q);
                                    try {
                                    cursor.moveToFirst();
                                    int bytes_downloaded = cursor.getInt(cursor
                                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                                    // The loop ends on SUCCESSFUL or FAILED. Pending, running and
                                    // paused downloads keep it going.
                                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                                            || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                                        downloading = false;
                                        String.valueOf(downloading);
                                    }
                                    // Multiplying by 100L does the maths in long so large byte
                                    // counts do not overflow. For example, 1,500,000 of 3,000,000
                                    // bytes gives 150,000,000 / 3,000,000 = 50. A total of 0
                                    // throws ArithmeticException, which the Throwable handler
                                    // catches.
                                    final int dl_progress = (int) ((bytes_downloaded * 100L) / bytes_total);
                                    // The dialog is a view, so the new value is posted to the UI
                                    // thread.
                                    PDF_DetailScreen.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.setProgress(dl_progress);
                                        }
                                    });
                                    } finally {
                                        cursor.close();
                                    }
                                }
                            } catch (Throwable throwable) {
                                String message = "Thread  exception " + throwable;
                                try {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }

                            // Runs after the loop ends for any reason and brings the button back.
                            // A completed file is not opened here; a second tap finds it on disk
                            // and opens it.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (downloadButton != null) {
                                        downloadButton.setVisibility(View.VISIBLE);
                                    }
                                    try {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception ex) {
                                ex.getMessage();
                            }
                        }
                    }
                }).start();
            } else {
                try {
                    String fileType = "doc";
                    // The type is "pdf" only when file_type equals "pdf", and anything else is
                    // opened as "doc". A null file_type throws and is swallowed by the catch
                    // below.
                    if (fileProperties.getFile_type().equals("pdf")) {
                        fileType = fileProperties.getFile_type();
                    }
                    openFile(file, activity, fileType, false, downloadButton);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when activity is null or when fileType is neither "doc" nor "pdf".
     */
    public void openFile(File file, final Activity activity, String fileType, final boolean fromCache, final ImageView downloadButton) {
        if (activity != null) {
            switch (fileType) {
                case "doc":
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                    // The MIME type comes from the text after the last dot, so "notes.docx" looks
                    // up "docx". A name without a dot passes the whole name, because lastIndexOf
                    // returns -1.
                    String mimeTypeFromExtension = myMime.getMimeTypeFromExtension(file.getName().
                            substring(file.getName().lastIndexOf(".") + 1));
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // setFlags overwrites rather than adds, so after these two lines the intent
                    // carries only the read-URI grant.
                    newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // FileProvider requires this authority to match a provider declared in the
                    // manifest and the file to lie under its configured paths. Otherwise
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(activity, "com.quarofen.app.Utils.IBTFileProvider", file);
                    newIntent.setDataAndType(uri, mimeTypeFromExtension);
                    try {
                        activity.startActivity(newIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "Unable to open the file. No application available",
                                Toast.LENGTH_LONG).show();
                    }

                    break;
                case "pdf":
                    Intent intentPdf = new Intent();
                    intentPdf.setAction(Intent.ACTION_VIEW);
                    // Unlike the doc branch, this adds the read grant and uses the fixed type
                    // application/pdf instead of a lookup by extension.
                    intentPdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    uri = FileProvider.getUriForFile(activity, "com.quarofen.app.Utils.IBTFileProvider", file);
                    intentPdf.setDataAndType(uri, "application/pdf");
                    try {
                        activity.startActivity(intentPdf);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "Unable to open the file. No application available",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
