package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.customviews.exospeeddemo.model.LocationEncryptionModel;
import com.quarofen.app.customviews.feedback.model.Feedback;
import com.quarofen.app.model.Bookmark;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.UserEncryptionModel;
import com.quarofen.app.model.Video;
import com.quarofen.app.model.videoTimeUpdate.Data;
import app.ui.live.CloudFrontCookies;
import app.course.curriculum.view.ProgressDialog2;
import app.main.ui.view.picker.ImagePicker;
import app.ui.adapter2.LiveChatAdapter;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory, PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public static final String EXTENSION_KEY = "extension";
    public boolean isMuted = false;
    public LiveChatAdapter adsAdapterHolder;
    public String contentType;
    public String token = "";
    public String courseId2 = "";
    public String totalTime = "";
    public String videoId = "";
    public String leftTime;
    public Video video;
    public String videoUrl;
    public Activity activity;
    public String chatTitle;
    public ImageView fullScreenButton;
    public CloudFrontCookies cookieData;
    private long totalRemainingtime;

    //feedback
    private Feedback feedback;
    private LinearLayout ll_skip_submit;
    private TextView tv_skip;
    private TextView tv_submit;
    private TextView tv_info;
    private LinearLayout ll_may_be_later;
    private RecyclerView recyclerView;
    private RelativeLayout rl_feedback_input_text;


    private void sendLocationVideoRequest(String comm, String dRM_info, String os_version, String device_model) {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);

            LocationEncryptionModel loginModelLoction = new LocationEncryptionModel(dRM_info,comm,os_version,device_model);
            Gson objectMapper = new Gson();
            String json = objectMapper.toJson(loginModelLoction);

            RequestBody requestBody = RequestBody.create(MediaType.j("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json));
            Call<ResponseBody> myCall = web.API_REQUEST_VIDEO_LINK(requestBody);

            myCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {

                        try {

                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));

                            // The response is only parsed here; its content is not used
                            try {
                                new JSONObject(dec);
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }

                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    } else {
                        Toast.makeText(activity, R.string.no_data_found, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();

                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    public static long getTotalRemainingtime1(LiveVodClass lvc) {
        return lvc.totalRemainingtime1;
    }

    private long totalRemainingtime1;

    public static long setTotalRemainingtime1(LiveVodClass lvc, long totalRemainingtime1) {
        lvc.totalRemainingtime1 = totalRemainingtime1;
        return totalRemainingtime1;
    }

    private void updateFeedbackVisibility(float rating) {
        ll_skip_submit.setVisibility(View.VISIBLE);
        ll_may_be_later.setVisibility(View.GONE);
        switch (Math.round(rating)) {
            case 1:
            case 2:
            case 3:
            case 4:
                recyclerView.setVisibility(View.VISIBLE);
                tv_skip.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.VISIBLE);
                if (feedback.getFeedbackData().getIsMandatory().equals("0")) {
                    tv_skip.setVisibility(View.VISIBLE);
                } else {
                    tv_skip.setVisibility(View.GONE);
                }

                if (feedback.getFeedbackData().getVerboseFeedback().equals("0")) {
                    tv_info.setVisibility(View.GONE);
                    rl_feedback_input_text.setVisibility(View.GONE);
                } else if (feedback.getFeedbackData().getVerboseFeedback().equals("1")) {
                    tv_info.setVisibility(View.VISIBLE);
                    rl_feedback_input_text.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                recyclerView.setVisibility(View.GONE);
                tv_info.setVisibility(View.INVISIBLE);
                rl_feedback_input_text.setVisibility(View.GONE);
                tv_skip.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void API_UPDATE_VIDEO_VIEW() {

        if(!isMuted){
            leftTime = String.valueOf(totalRemainingtime / 1000);
        }
        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);

            UserEncryptionModel startFeedback = new UserEncryptionModel();
            startFeedback.setUser_id(Helper.getUserID());
            startFeedback.setType("1");
            startFeedback.setCourse_id(courseId2);
            startFeedback.setVideo_id(videoId);
            startFeedback.setTotal_time(totalTime);
            startFeedback.setView_time(leftTime);

            Gson objectMapper = new Gson();
            String json = objectMapper.toJson(startFeedback);

            RequestBody requestBody = RequestBody.create(MediaType.j("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json));
            Call<ResponseBody> myCall = web.API_UPDATE_VIDEO_VIEW(requestBody);

            myCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {

                        JSONObject rootObj = null;
                        try {
                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));

                            try {
                                rootObj = new JSONObject(dec);
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (rootObj == null) {
                                Helper.showToastSecurity(LiveVodClass.this);
                                return;
                            }

                            String status = rootObj.optString("status");
                            if (status.equals("true")) {

                                JSONObject data = rootObj.getJSONObject("data");
                                Data jsonAdapter1 = objectMapper.fromJson(data.toString(), Data.class);
                                long timeleft = Integer.parseInt(jsonAdapter1.getTimeLeft());

                                if (timeleft <= 0) {
                                    if (getExecutorService(LiveVodClass.this) != null) {
                                        getExecutorService(LiveVodClass.this).shutdown();
                                    }
                                    if (getPlayer(LiveVodClass.this) != null) {
                                        getPlayer(LiveVodClass.this).stop();
                                    }

                                    if (video.getVideo_type().equals("0") && video.getIs_vod().equals("1")) {
                                        getTextOverlay(LiveVodClass.this).setVisibility(View.VISIBLE);
                                    }

                                    getAddBookmarkView(LiveVodClass.this).setVisibility(View.GONE);
                                }
                                if (isBackPressed(LiveVodClass.this)) {
                                    finish();
                                }

                            } else {
                                RetrofitResponse.GetApiData(activity, rootObj.optString("auth_code"), rootObj.optString("message"));
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }


                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    private void loadVideoLink(Video video) {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel startFeedback = new UserEncryptionModel();
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLat(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lat")) ? "28.6289812" : SharedPreference.getInstance().getString("location_lat"));
            locationInfo.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912" : SharedPreference.getInstance().getString("location_lng"));
            locationInfo.setIp(Helper.getLocalIpAddress());
            String manufacturer = Build.MANUFACTURER;
            locationInfo.setManufacturer(TextUtils.isEmpty(manufacturer) ? "N/A" : manufacturer);
            String model = Build.MODEL;
            locationInfo.setDevice_model(TextUtils.isEmpty(model) ? "N/A" : model);
            String androidVersion = Build.VERSION.RELEASE;
            locationInfo.setOs_version(TextUtils.isEmpty(androidVersion) ? "N/A" : androidVersion);
            locationInfo.setDrm_info(TextUtils.isEmpty(Helper.getDRMinfo(activity)) ? "N/A" : Helper.getDRMinfo(activity));
            startFeedback.setLocation(locationInfo);
            startFeedback.setName(video.getFile_url());
            startFeedback.setCourse_id(SharedPreference.getInstance().getString("id"));
            startFeedback.setTile_id(SharedPreference.getInstance().getString("tile_id"));
            startFeedback.setType("video");

            Gson objectMapper = new Gson();
            String json = objectMapper.toJson(startFeedback);

            RequestBody requestBody = RequestBody.create(MediaType.j("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json));
            Call<ResponseBody> myCall = web.API_REQUEST_VIDEO_LINK(requestBody);

            myCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {

                        JSONObject rootObj = null;
                        try {

                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));

                            try {
                                rootObj = new JSONObject(dec);
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }

                        try {
                            if (rootObj == null) {
                                Helper.showToastSecurity(activity);
                                return;
                            }

                            String status = rootObj.optString("status");
                            if (status.equals("true")) {

                                JSONObject data = rootObj.optJSONObject("data");
                                String file_url = "";
                                if (data.has("link")) {

                                    String link = rootObj.optJSONObject("data").optString("link");
                                    String key = AES.generatekey(video.getToken());
                                    String iv = AES.generateVector(video.getToken());
                                    String decrypted = AES.decrypt(link, key, iv);
                                    file_url = decrypted;
                                } else if (data.has("url")) {

                                    String link = rootObj.optJSONObject("data").optString("url");
                                    String key = AES.generatekey(video.getToken());
                                    String iv = AES.generateVector(video.getToken());
                                    String decrypted = AES.decrypt(link, key, iv);
                                    file_url = decrypted;
                                }

                                token = rootObj.optJSONObject("data").optString("token");
                                contentType = rootObj.optJSONObject("data").optString("content_type");
                                videoUrl = file_url;
                                LiveVodClass.this.video = video;
                                if (data.has("cookie")) {

                                    String keyPairID = data.optJSONObject("cookie").optString("CloudFront-Key-Pair-Id");
                                    String signature = data.optJSONObject("cookie").optString("CloudFront-Signature");
                                    String policy = data.optJSONObject("cookie").optString("CloudFront-Policy");

                                    cookieData.setKeyPairId(keyPairID);
                                    cookieData.setSignature(signature);
                                    cookieData.setPolicy(policy);

                                } else {
                                    cookieData.setKeyPairId("");
                                    cookieData.setSignature("");
                                    cookieData.setPolicy("");
                                }
                                invokeInitializePlayer(LiveVodClass.this);

                            } else {
                                RetrofitResponse.GetApiData(activity, rootObj.optString("auth_code"), rootObj.optString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activity, R.string.no_data_found, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();

                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    private void exitFullScreen() {
        mExoPlayerFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreenDialog.dismiss();
    }

    private void BookMarkApi(String bookMarkId, String bookMarkTime, String bookMarkInfo, String forsBook) {

        ProgressDialog2 progressDialog = new ProgressDialog2(activity);
        progressDialog.show();

        if (Helper.isNetworkConnected(LiveVodClass.this)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel ad_fav = new UserEncryptionModel();

            ad_fav.setUser_id(Helper.getUserID());
            ad_fav.setId(bookMarkId);
            ad_fav.setVideo_id(videoId);
            ad_fav.setTime(bookMarkTime);
            ad_fav.setInfo(bookMarkInfo);
            ad_fav.setFors(forsBook);

            Gson objectMapper = new Gson();
            String json = objectMapper.toJson(ad_fav);

            RequestBody requestBody = RequestBody.create(MediaType.j("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json));
            Call<ResponseBody> myCall = web.API_USER_BOOKMARK(requestBody);

            myCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    resumePlayback(LiveVodClass.this);
                    progressDialog.cancel();
                    JSONObject jsonObject = null;
                    Gson objectMapper = new Gson();
                    if (response.body() != null) {

                        try {
                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            try {
                                jsonObject = new JSONObject(dec);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonObject == null) {
                            Helper.showToastSecurity(LiveVodClass.this);
                            return;
                        }

                        String status = jsonObject.optString("status");
                        if (status.equals("true")) {
                            Type books = new TypeToken<ArrayList<Bookmark>>() {
                            }.getType();

                            List<Bookmark> books1 = (List<Bookmark>) objectMapper.fromJson(jsonObject.optJSONArray("data").toString(), books);
                            if (books1 != null) {
                                getBooks().clear();
                                getBooks().addAll(books1);
                                getBookmarkAdapter(LiveVodClass.this).notifyDataSetChanged();
                            }

                        } else {
                            progressDialog.cancel();
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    resumePlayback(LiveVodClass.this);
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            resumePlayer();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }


    private void fetchUserProfile() {
        if (Helper.isNetworkConnected(this)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);


            Call<ResponseBody> call = web.API_USER_PROFILE_WITH_TOKEN();

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(LiveVodClass.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {

                        JSONObject rootObj = null;
                        try {
                            String esponse = response.body().string();
                            String dec = AES.decrypt(esponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            rootObj = new JSONObject(dec);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rootObj == null) {
                            Helper.showToastSecurity(LiveVodClass.this);
                            return;
                        }

                        String status = rootObj.optString("status");
                        if (!status.equals("true")) {
                            String auth_code = rootObj.optString("auth_code");
                            String RESPONSE_ERROR = rootObj.optString("message");
                            RetrofitResponse.GetApiData(LiveVodClass.this, auth_code, RESPONSE_ERROR);
                        }
                    }
                }
            });
        } else {
            Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    private String copyUriToFile(Uri uri, String folderName) {
        // Get the content resolver
        ContentResolver contentResolver = activity.getContentResolver();

        // Query the content resolver for the file name and size
        String[] projection = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        cursor.moveToFirst();
        String fileName = cursor.getString(nameIndex);
        // Keep only the last path segment so the name cannot leave the target folder
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        String fileSize = Long.toString(cursor.getLong(sizeIndex));

        // Create a new file in your app's private directory to copy the content to
        File file = null;

        if (!folderName.equals("")) {
            File fileplus = new File(activity.getFilesDir() + "/" + folderName);
            if (!fileplus.exists())
                fileplus.mkdir();
            file = new File(activity.getFilesDir() + "/" + folderName + "/" + fileName);
        } else {
            file = new File(activity.getFilesDir() + "/" + fileName);
        }
        try {
            // Only copy the content if the file doesn't already exist
            if (!file.exists()) {
                // Get an input stream for the content
                InputStream inputStream = contentResolver.openInputStream(uri);

                // Create an output stream for the file
                FileOutputStream outputStream = new FileOutputStream(file);

                // Copy the content to the file
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                // Close the streams
                inputStream.close();
                outputStream.close();
            }
        } catch (Exception e) {
            return file.getPath();
        }
        // Return the file path
        return file.getPath();
    }

    private long resumePosition;
    private int resumeWindow;

    private Dialog mFullScreenDialog;

    private boolean mExoPlayerFullscreen = false;

    private void resetResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    private void enterFullScreen() {
        fullScreenButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.exo_controls_fullscreen_exit));
        mExoPlayerFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private CountDownTimer countDownTimer = null;

    public static CountDownTimer getCountDownTimer(LiveVodClass lvc) {
        return lvc.countDownTimer;
    }

    private CountDownTimer countDownTimer2;

    public static CountDownTimer getCountDownTimer2(LiveVodClass lvc) {
        return lvc.countDownTimer2;
    }
}
