package com.quarofen.app.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quarofen.app.R;
import com.quarofen.app.Practice.pdf_viwer.PDF_DetailScreen;
import com.quarofen.app.common.WebFragActivity;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;
import com.quarofen.app.customviews.exospeeddemo.LiveVodClass;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.feeds.activity.PostActivity;
import com.quarofen.app.feeds.activity.ProfileActivity;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.login.activity.SplashScreen;
import com.quarofen.app.player.PlayerNewLive;
import com.quarofen.app.player.PlayerNewVod;
import com.quarofen.app.Response.PostResponse;
import com.quarofen.app.model.MyRewardPoints;
import com.quarofen.app.model.PostFile;
import com.quarofen.app.model.User;
import app.ui.live.CloudFrontCookies;
import com.quarofen.app.newmodel.LiveClassModel;
import com.quarofen.app.model.Video;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.RetryDialogHelper;

/** The app's shared helpers: the current user id, navigation, dialogs, checks and the record store. */
public class Helper {
    private static String user_id = "";
    /** The subject and teacher ids of the open live class, shared by the course lists and the live screens. */
    public static String Subjectname;
    public static String Teachersid = "";
    /** The Google sign-in client of a Google login, signed out with the app's user. */
    public static GoogleSignInClient mGoogleSignInClient;

    public static String getUser_id() {
        return user_id;
    }

    public static void setUser_id(String id) {
        user_id = id;
    }

    /** The signed-in user's id, or "" when nobody is signed in. */
    public static String getUserID() {
        User user = SharedPreference.getInstance().getLoggedInUser();
        if (user != null && user.getId() != null) return user.getId();
        return user_id != null ? user_id : "";
    }

    /** The signed-in user's expert flag as the server sent it ("1" for an expert). */
    public static String getIsExpert() {
        User user = SharedPreference.getInstance().getLoggedInUser();
        return user != null && user.getIs_expert() != null ? user.getIs_expert() : "0";
    }

    // ---- the record store: objects kept by key in the app's files (category, subCatsPrefs, study, ...) ----

    private static RecordStore storage;

    public static RecordStore getStorageInstance(Context context) {
        if (storage == null) storage = new RecordStore(context.getApplicationContext());
        return storage;
    }

    /** Serializable records, each in its own file under files/records, cached in memory. */
    public static class RecordStore {
        private final File dir;
        private final HashMap<String, Object> cache = new HashMap<>();

        RecordStore(Context context) {
            dir = new File(context.getFilesDir(), "records");
            dir.mkdirs();
        }

        public synchronized void addRecordStore(String key, Object value) {
            cache.put(key, value);
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
                out.writeObject(value);
            } catch (IOException e) {
                new File(dir, key).delete();
            }
        }

        public synchronized Object getRecordObject(String key) {
            if (cache.containsKey(key)) return cache.get(key);
            File f = new File(dir, key);
            if (!f.exists()) return null;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                Object value = in.readObject();
                cache.put(key, value);
                return value;
            } catch (IOException | ClassNotFoundException e) {
                return null;
            }
        }

        public synchronized void deleteRecord(String key) {
            cache.remove(key);
            new File(dir, key).delete();
        }

        synchronized void clear() {
            cache.clear();
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) f.delete();
        }
    }

    /** The names of the sub-categories the user follows (record category), for the menu's course list. */
    @SuppressWarnings("unchecked")
    public static ArrayList<String> getcourseSubList(Context context) {
        ArrayList<String> names = new ArrayList<>();
        Object record = getStorageInstance(context).getRecordObject("category");
        if (record instanceof java.util.Map) {
            for (Object subs : ((java.util.Map<Object, Object>) record).values()) {
                for (com.quarofen.app.Response.Registration.SubStreamResponse s : (ArrayList<com.quarofen.app.Response.Registration.SubStreamResponse>) subs) {
                    names.add(s.getText_name());
                }
            }
        }
        return names;
    }

    // ---- network and device ----

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    /** True when the device routes HTTP through a proxy (a capture tool): protected content is refused then. */
    public static boolean check_proxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        if (!TextUtils.isEmpty(host)) return true;
        try {
            List<Proxy> proxies = ProxySelector.getDefault().select(new URI("https://example.com"));
            for (Proxy p : proxies) if (p.type() != Proxy.Type.DIRECT) return true;
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** Finishes the screen when a hooking framework is loaded in the process. */
    public static void checkXposed(Activity activity) {
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            Toast.makeText(activity, activity.getString(R.string.security_error), Toast.LENGTH_LONG).show();
            activity.finishAffinity();
        } catch (ClassNotFoundException e) {
            // not hooked
        }
    }

    /** Blocks screenshots and screen recording of the screen. */
    public static void disableScreenShot(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) return addr.getHostAddress();
                }
            }
        } catch (Exception e) {
            // no interface
        }
        return "";
    }

    /** The Widevine security level and vendor of the device, sent with the login; "" when there is no DRM. */
    public static String getDRMinfo(Context context) {
        UUID widevine = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(widevine);
            return drm.getPropertyString("securityLevel") + "," + drm.getPropertyString(MediaDrm.PROPERTY_VENDOR);
        } catch (Throwable e) {
            return "";
        } finally {
            if (drm != null) drm.close();
        }
    }

    public static String getFirebaseToken() {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            return token != null ? token : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static byte[] FileToByteArray(String path) {
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    // ---- text ----

    public static String GetText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Callers call it on a field they found empty: marks it required and focuses it. Returns
     * false, the callers' "valid" result for that field.
     */
    public static boolean DataNotValid(Context context, EditText editText) {
        editText.setError(context.getString(R.string.field_required));
        editText.requestFocus();
        return false;
    }

    /** Callers call it on a field they found malformed (type 1 e-mail, 2 mobile): shows the message, returns false. */
    public static boolean DataNotValid(EditText editText, int type, String message) {
        editText.setError(message);
        editText.requestFocus();
        return false;
    }

    public static boolean isStringValid(String s) {
        return s != null && !s.trim().isEmpty() && !s.equalsIgnoreCase("null");
    }

    /** Capitalises each word. */
    public static String CapitalizeText(String text) {
        if (TextUtils.isEmpty(text)) return text;
        StringBuilder sb = new StringBuilder();
        for (String w : text.trim().split("\\s+")) {
            if (w.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return sb.toString();
    }

    public static String CapitalizeFirstLetterText(String text) {
        if (TextUtils.isEmpty(text)) return text;
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** Makes the field capitalise the first letter of each sentence as it is typed. */
    public static void CaptializeFirstLetter(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            if (dstart == 0 && end > start && Character.isLowerCase(source.charAt(start))) {
                return Character.toUpperCase(source.charAt(start)) + source.subSequence(start + 1, end).toString();
            }
            return null;
        };
        editText.setFilters(filters);
    }

    /** The id of a YouTube link (watch?v=, youtu.be/, embed/), or "" when it is none. */
    public static String youtubevalidation(String url) {
        if (url == null) return "";
        Matcher m = Pattern.compile("(?:youtube\\.com/(?:watch\\?v=|embed/|live/)|youtu\\.be/)([\\w-]{11})").matcher(url);
        return m.find() ? m.group(1) : "";
    }

    /** Seconds as hh:mm:ss. */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** A time in seconds since the epoch as e.g. "05 Mar 2024". */
    public static String gaetFormatedDate(long seconds) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(seconds * 1000));
    }

    /** A time in seconds since the epoch as e.g. "05 Mar 2024, 04:30 PM". */
    public static String ConvertTimestampIntoDate(String seconds) {
        try {
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", getAMPM()).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The locale that prints AM/PM markers. */
    public static Locale getAMPM() {
        return Locale.US;
    }

    /** Text as HTML with line breaks kept. */
    public static String getHtmlUpdatedData(String text) {
        return text == null ? "" : text.replace("\n", "<br/>");
    }

    public static void showWebData(Activity activity, String html, TextView textView) {
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Turns the given words of the text view into a link. */
    public static void makeLinks(TextView textView, String link, ClickableSpan span) {
        SpannableString text = new SpannableString(textView.getText());
        int start = text.toString().indexOf(link);
        if (start < 0) return;
        text.setSpan(span, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }

    // ---- keyboard ----

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void closeKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void ShowKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // ---- messages ----

    public static void showToastSecurity(Context context) {
        Toast.makeText(context, context.getString(R.string.security_error), Toast.LENGTH_SHORT).show();
    }

    public static void show_Toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showDialog(Activity activity, String message) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Asks before throwing away a post being written. */
    public static void showDiscardDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.discard_post)
                .setPositiveButton(R.string.discard, (d, w) -> activity.finish())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Explains that the feature needs the denied permission and offers the app's settings. */
    public static void aDialogOnPermissionDenied(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.permission_denied)
                .setPositiveButton(R.string.settings, (d, w) -> activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void getVersionUpdateDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.update_available)
                .setPositiveButton(R.string.update, (d, w) -> rateapp(activity))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * The error screen of a request: show 1 with type 1 is the no-internet retry, type 2 the
     * server error; show 0 closes nothing (the dialogs close themselves).
     */
    public static void showErrorLayoutForNoNav(String tag, Activity activity, int show, int type) {
        if (show != 1 || activity == null || activity.isFinishing()) return;
        if (type == 1) RetryDialogHelper.showNoInternetRetry(activity);
        else RetryDialogHelper.showRetryDialog(activity, activity.getString(R.string.whoops), activity.getString(R.string.internal_server_error), null);
    }

    public static void showErrorLayoutForNav(String tag, Activity activity, int show, int type) {
        showErrorLayoutForNoNav(tag, activity, show, type);
    }

    // ---- images ----

    public static void setThumbnailImage(Context context, String url, Drawable placeholder, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void StartShimmer(ShimmerFrameLayout shimmer, View content) {
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
        content.setVisibility(View.GONE);
    }

    public static void StopShimmer(ShimmerFrameLayout shimmer, View content) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    // ---- language ----

    /** Switches the app's locale ("en" or "hi") for the screens opened from now on. */
    public static void changeLang(String lang, Activity activity) {
        if (TextUtils.isEmpty(lang)) return;
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(locale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        activity.getApplicationContext().getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    // ---- session ----

    /** Removes the signed-in user's data: the stored user, the session flags and the records. */
    public static void ClearUserData(Context context) {
        SharedPreference prefs = SharedPreference.getInstance();
        String token = prefs.getString("firebase_token_id");
        prefs.ClearLoggedInUser();
        for (String key : new String[]{"jwt", "is_user_logged_in", "is_user_reg_done", "is_guest", "mobile",
                "master_registration_hit_response", "master_feed_hit_response", "user_preferences", "is_pref",
                "is_login_once", "subtitle", "feedpreference"}) {
            prefs.remove(key);
        }
        if (!TextUtils.isEmpty(token)) prefs.putString("firebase_token_id", token);
        user_id = "";
        getStorageInstance(context).clear();
        DbAdapter.getInstance(context).deleteAll("colorcode");
    }

    /** Signs the user out (also when the server says the account is in use on another device) and restarts at the splash. */
    public static void SignOutUser(Context context) {
        if (mGoogleSignInClient != null) mGoogleSignInClient.signOut();
        ClearUserData(context);
        Intent intent = new Intent(context, SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) ((Activity) context).finish();
    }

    // ---- navigation ----

    private static Intent screen(Context context, Class<?> screen) {
        return new Intent(context, screen);
    }

    public static void GoToFeedsActivity(Activity activity) {
        Intent intent = screen(activity, FeedsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The OTP screen (LoginCatActivity, frag_type = tag) for an OTP of the given type (1 to 5). */
    public static void GoToOtpVerificationActivity(Activity activity, String otp, int type, String tag, boolean resetPass) {
        activity.startActivity(otpIntent(activity, otp, type, tag, resetPass));
    }

    public static void GoToOtpVerificationActivity1(Activity activity, String otp, int type, String tag, boolean resetPass, Serializable studyData) {
        activity.startActivity(otpIntent(activity, otp, type, tag, resetPass).putExtra("studyData", studyData));
    }

    /** The sign-up OTP: the sign-in screens are closed behind it. */
    public static void GoToOtpVerificationActivity3(Activity activity, String otp, int type, String tag, boolean resetPass) {
        activity.startActivity(otpIntent(activity, otp, type, tag, resetPass));
        activity.finish();
    }

    private static Intent otpIntent(Activity activity, String otp, int type, String tag, boolean resetPass) {
        return screen(activity, LoginCatActivity.class)
                .putExtra("frag_type", tag).putExtra("otp", otp).putExtra("type", type).putExtra("reset_pass", resetPass);
    }

    public static void GoToChangePasswordActivity(Activity activity, String otp, String tag, boolean resetPass) {
        activity.startActivity(screen(activity, LoginCatActivity.class)
                .putExtra("frag_type", tag).putExtra("otp", otp).putExtra("reset_pass", resetPass));
        activity.finish();
    }

    public static void GoToWebViewActivity(Activity activity, String url) {
        GoToWebViewActivityWithtitle(activity, url, activity.getString(R.string.app_name));
    }

    public static void GoToWebViewActivityWithtitle(Activity activity, String url, String title) {
        activity.startActivity(screen(activity, WebFragActivity.class).putExtra("url", url).putExtra("title", title));
    }

    public static void GoToPostActivity(Activity activity, PostResponse post, String fragType) {
        activity.startActivity(screen(activity, PostActivity.class)
                .putExtra("post", post).putExtra("frag_type", fragType));
    }

    public static void GoToPostActivity(Activity activity, PostResponse post, String fragType, int newPostType) {
        activity.startActivity(screen(activity, PostActivity.class)
                .putExtra("post", post).putExtra("frag_type", fragType).putExtra("new_post_type", newPostType));
    }

    public static void GoToProfileActivity(Activity activity, String userId, boolean ownProfile) {
        activity.startActivity(screen(activity, ProfileActivity.class)
                .putExtra("id", userId).putExtra("PROFILE", ownProfile));
    }

    // ---- sharing ----

    /** Opens the store page of the app. */
    public static void rateapp(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void sendLink(Activity activity, String subject, String text, String html) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_HTML_TEXT, html);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    public static void shareContentExternally(String id, String title, Activity activity) {
        String link = "https://" + activity.getString(R.string.share_host) + "/post/" + id;
        sendLink(activity, title, title + "\n" + link, "<a href=\"" + link + "\">" + title + "</a>");
    }

    public static void shareApp(Activity activity, MyRewardPoints points) {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&referrer=" + getUserID();
        sendLink(activity, activity.getString(R.string.app_name), activity.getString(R.string.share_app_text) + "\n" + link, link);
    }

    /** Opens a shared file (pdf, image ...) in a viewer app. */
    public static void DownloadfilefromURL(Activity activity, PostFile file) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.getLink())));
        } catch (ActivityNotFoundException e) {
            show_Toast(activity, activity.getString(R.string.no_app_to_open));
        }
    }

    public static void downloadFileExternal1(String url, String fileName, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, fileName));
        } catch (ActivityNotFoundException e) {
            show_Toast(activity, activity.getString(R.string.no_app_to_open));
        }
    }

    // Live and recorded class players: each starter passes exactly the extras its player
    // reads: video_link, live, video, content_type, token and cookie_data.

    private static Intent playerScreen(Activity activity, Class<?> player, String link, Video video, String contentType,
                                       String token, String live, CloudFrontCookies cookies) {
        return screen(activity, player).putExtra("video_link", link).putExtra("live", live).putExtra("video", video)
                .putExtra("content_type", contentType).putExtra("token", token).putExtra("cookie_data", cookies);
    }

    /** The first class video of a live-class tile as the players read it. */
    private static Video videoOf(List<LiveClassModel.Datum.Vod> vodList) {
        LiveClassModel.Datum.Vod vod = vodList.get(0);
        Video video = new Video();
        video.setId(vod.getId());
        video.setTitle(vod.getTitle());
        video.setChat_node(vod.getChatNode());
        video.setFile_url(vod.getFileUrl());
        video.setFile_type(vod.getFileType());
        video.setToken(vod.getToken());
        video.setIs_live(vod.getIsLive());
        video.setIs_vod(vod.getIsVod());
        video.setIs_locked(vod.getIsLocked());
        video.setLive_on(vod.getLiveOn());
        video.setLive_status(vod.getLiveStatus());
        video.setMedia_id(vod.getMediaId());
        video.setPlaytime(vod.getPlaytime());
        video.setRemaining_time(vod.getRemainingTime());
        video.setThumbnail_url(vod.getThumbnailUrl());
        video.setVideo_type(vod.getVideoType());
        video.setBookmark(vod.getBookmark());
        video.setIndex(vod.getIndex());
        return video;
    }

    /** A live or recorded class in the class player (chat, doubts, bookmarks, feedback). */
    public static void GoToLiveVideoActivity(Activity activity, String link, Video video, String contentType, String token,
                                             String live, CloudFrontCookies cookies) {
        activity.startActivity(playerScreen(activity, LiveAwsActivity.class,
                link, video, contentType, token, live, cookies));
    }

    public static void GoToLiveVideoActivity(Activity activity, String link, List<LiveClassModel.Datum.Vod> vodList,
                                             String contentType, String token, String live, CloudFrontCookies cookies) {
        GoToLiveVideoActivity(activity, link, videoOf(vodList), contentType, token, live, cookies);
    }

    /** A live class in the live player with its chat. */
    public static void GoToLiveVideoActivity2(Activity activity, String link, Video video, String contentType, String token,
                                              String live, CloudFrontCookies cookies) {
        activity.startActivity(playerScreen(activity, PlayerNewLive.class,
                link, video, contentType, token, live, cookies));
    }

    /** A live-class tile's recording (its Vod list) in LiveVodClass, with its chat, bookmarks and doubts. */
    public static void GoToLiveVideoActivity22(Activity activity, String link, List<LiveClassModel.Datum.Vod> vodList,
                                               String contentType, String token, String live, CloudFrontCookies cookies) {
        activity.startActivity(playerScreen(activity, LiveVodClass.class,
                link, videoOf(vodList), contentType, token, live, cookies));
    }

    /** A video link (a stream, a downloaded file's path) in the recorded-class player. */
    public static void GoToVideoActivity(Activity activity, String link, String live) {
        Video video = new Video();
        video.setId("");
        video.setTitle("");
        video.setFile_url(link);
        video.setToken("");
        video.setVideo_type("0");
        video.setIs_vod("0");
        video.setIs_live("0");
        video.setRemaining_time("0");
        activity.startActivity(playerScreen(activity, PlayerNewVod.class,
                link, video, "", "", live, new CloudFrontCookies()));
    }

    public static void GoToVideoActivity(Video video, Activity activity, String link, String live, boolean downloaded) {
        activity.startActivity(playerScreen(activity, PlayerNewVod.class,
                link, video, "", video.getToken(), live, new CloudFrontCookies()));
    }

    /** A remote PDF in the PDF screen, with a download button when downloading is allowed. */
    public static void GoToWebViewPDFActivity(Context context, String title, String url, boolean downloaded) {
        context.startActivity(screen(context, PDF_DetailScreen.class)
                .putExtra("title", title).putExtra("url", url).putExtra("is_download", downloaded));
    }

    // ---- courses, checkout, study and tests ----

    /**
     * The initials (two letters at most) of name on a circle whose colour follows id, for people
     * without a picture; null when there is no name.
     */
    public static com.amulyakhare.textdrawable.TextDrawable GetDrawable(String name, Context context, String id) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        StringBuilder initials = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (initials.length() < 2 && !word.isEmpty()) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        int color = Const.color[Math.abs(String.valueOf(id).hashCode()) % Const.color.length];
        return com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig().textColor(0xFFFFFFFF).endConfig().buildRound(initials.toString(), color);
    }

    /** The checkout (CourseActivity "course_invoice") of a course from its home. */
    public static void GoToPaymentActivity(Activity activity, java.io.Serializable singleStudy) {
        activity.startActivity(screen(activity, CourseActivity.class)
                .putExtra("frag_type", "course_invoice").putExtra("single_study", singleStudy));
    }

    /** From a video opened by a notification back to the app's videos (the feed). */
    public static void GoToVideoFragment(Activity activity) {
        GoToFeedsActivity(activity);
    }

    /** A course PDF (title, description, link) opened like a shared file. */
    public static void DownloadfilefromURL(Activity activity, String title, String description, String url) {
        PostFile file = new PostFile();
        file.setLink(url);
        file.setFile_info(title);
        DownloadfilefromURL(activity, file);
    }

    /** The HTML in a web view (a test's description). */
    public static void showWebData(Activity activity, String html, android.webkit.WebView webView) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /** The profile form: PostActivity on fragType ("registration") for the given type ("PROFILE"). */
    public static void GoToEditProfileActivity(Activity activity, String fragType, String type) {
        activity.startActivity(screen(activity, PostActivity.class)
                .putExtra("frag_type", fragType).putExtra("type", type));
    }
}
