/*
 * Runs the app settings screen: it shows the signed-in user's email and language, restores the
 * location, notification, tagging and night mode switches from stored values, and sends
 * notification and tagging changes to the server. Location, notification and tagging switch events
 * go through onCheckedChanged, which records the setting type and new state in shared fields
 * before handleNotificationChange or handleLocationToggle acts on them. Confirming the language
 * dialog starts a chained reload in which fetchMasterRegistration, fetchMasterHit and
 * fetchPreferences each start the next only on success, ending by storing the rebuilt category
 * choice, opening SplashScreen and closing the task's activities. Encrypted calls derive their AES
 * key and vector from Constent.tokenFromJNI() both to encrypt requests and to decrypt replies.
 * SuccessCallBack and ErrorCallBack handle the same endpoints when a request runs through
 * NetworkCall instead of a direct Retrofit call.
 */
package com.quarofen.app.feeds.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;


import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.common.ApiBody;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.NotificationSettingsResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.login.activity.SplashScreen;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.course.curriculum.view.ProgressDialog2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click, checked-change and NetworkCall listener, so the views and
 * requests set up here report back to methods of this class; all listeners are attached in
 * onCreate.
 */
public class AppSettingsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, NetworkCall.MyNetworkCallBack {


    public LinearLayout nightModeLayout;
    public LinearLayout logoutLayout;
    public RelativeLayout toolbarLayout;
    public ImageView toolbarBackButton;
    public TextView toolbarTitle, emailText, changeLanguageText, languageText;
    public Switch nightModeSwitch;
    public LinearLayout resetPasswordLayout;
    public SharedPreference sharedPreference;
    /**
     * Created non-cancelable in onCreate and shared by every request in this class, so the first
     * reply to arrive dismisses it even when another request is still pending.
     */
    public ProgressDialog2 progressDialog;
    /**
     * Comma-separated ids of the sub categories the user has chosen.
     */
    public String selectedSubCategoryIds;
    public ArrayList<SubStreamResponse> subStreamList;
    private User user;
    private NetworkCall networkCall;
    /**
     * Filled by fetchMasterRegistration or by the get_all_category_db success case and then copied
     * into SharedPreference; the preference grouping reads that stored copy, not this field.
     */
    private MasterRegistrationResponse masterRegistrationResponse;
    private Switch locationSwitch, notificationSwitch;
    private Switch taggingSwitch;
    /**
     * Last state reported by the notification or tagging switch. It is read while the request is
     * built, so each request carries the value current at enqueue time even if the user toggles
     * again before the reply.
     */
    private boolean isNotificationChecked;
    /**
     * Either "other_notification" or "allow_tagging", set by onCheckedChanged;
     * handleNotificationChange uses it to pick the endpoint, and updateNotificationSetting also
     * sends it as the setting name.
     */
    private String notificationType;

    /**
     * Static pass-throughs that take the activity explicitly; the anonymous callbacks below use
     * them to reach private members and to start the next request of the reload chain.
     */
    public static void reloadMasterRegistration(AppSettingsActivity appSettingsActivity) {
        appSettingsActivity.fetchMasterRegistration();
    }

    public static Switch getLocationSwitch(AppSettingsActivity appSettingsActivity) {
        return appSettingsActivity.locationSwitch;
    }

    public static Switch getNotificationSwitch(AppSettingsActivity appSettingsActivity) {
        return appSettingsActivity.notificationSwitch;
    }

    public static MasterRegistrationResponse getMasterRegistrationResponse(AppSettingsActivity appSettingsActivity) {
        return appSettingsActivity.masterRegistrationResponse;
    }

    /**
     * Stores the response and hands it back so assignment and use fit in one expression;
     * fetchMasterRegistration then reads it again through the getter.
     */
    public static MasterRegistrationResponse setMasterRegistrationResponse(AppSettingsActivity appSettingsActivity, MasterRegistrationResponse masterRegistrationResponse) {
        appSettingsActivity.masterRegistrationResponse = masterRegistrationResponse;
        return masterRegistrationResponse;
    }

    public static void triggerMasterHit(AppSettingsActivity appSettingsActivity) {
        appSettingsActivity.fetchMasterHit();
    }

    public static void triggerPreferences(AppSettingsActivity appSettingsActivity) {
        appSettingsActivity.fetchPreferences();
    }

    /**
     * Dispatches a recorded switch change: tagging goes to updateAllowTagging, anything else to
     * updateNotificationSetting. notificationType must be set first, which onCheckedChanged does
     * before calling here. Offline, only a toast appears and the switch keeps its new position
     * without the server being told.
     */
    private void handleNotificationChange() {
        if (Helper.isConnected(this)) {
            if (notificationType.equals("allow_tagging")) {
                updateAllowTagging();
            } else {
                updateNotificationSetting();
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turning location on asks the user first, while turning it off writes false at once. The
     * stored "location" flag is what restoreLocationSwitch reads the next time the screen is
     * created.
     */
    private void handleLocationToggle(boolean isChecked) {
        if (isChecked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            builder.setMessage(R.string.location_on);
            builder.setPositiveButton(R.string.open_settings, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Opens the system location source settings; setChecked(true) here raises no
                    // new event because the switch is already on.
                    AppSettingsActivity.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    AppSettingsActivity.getLocationSwitch(AppSettingsActivity.this).setChecked(true);
                    SharedPreference.getInstance().putBoolean("location", true);
                }
            });
            builder.setNegativeButton(R.string.cancel_all_caps, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Unchecking from inside the listener re-enters onCheckedChanged with false,
                    // which takes the else branch below and writes false again; nothing loops,
                    // since the switch is already off by then.
                    AppSettingsActivity.getLocationSwitch(AppSettingsActivity.this).setChecked(false);
                    SharedPreference.getInstance().putBoolean("location", false);
                }
            });
            // If the dialog is closed by back or an outside touch, neither button runs: the switch
            // stays on and "location" is not written.
            final AlertDialog dialog = builder.create();
            // Dialog buttons exist only after the dialog is shown, so their colors are set in the
            // show listener.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppSettingsActivity.this.getResources().getColor(R.color.ibt_red));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(AppSettingsActivity.this.getResources().getColor(R.color.ibt_red));
                }
            });
            dialog.show();
        } else {
            locationSwitch.setChecked(false);
            SharedPreference.getInstance().putBoolean("location", false);
        }
    }

    /**
     * Used at start-up; gives a short no-internet toast where fetchNotificationSettings on its own
     * would give the long retry toast.
     */
    private void refreshNotificationSettings() {
        if (Helper.isConnected(this)) {
            fetchNotificationSettings();
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both branches pick the same switch, so this amounts to setChecked on the stored flag. It
     * runs before onCreate attaches the listener, so restoring true does not open the location
     * dialog.
     */
    private void restoreLocationSwitch() {
        Switch targetSwitch;
        boolean checked;
        if (SharedPreference.getInstance().getBoolean("location")) {
            targetSwitch = locationSwitch;
            checked = true;
        } else {
            targetSwitch = locationSwitch;
            checked = false;
        }
        targetSwitch.setChecked(checked);
    }

    /**
     * Reads the logged-in user's notification settings from the server and mirrors them into the
     * notification switch and the "is_notification_blocked" flag.
     */
    private void fetchNotificationSettings() {
        if (Helper.isNetworkConnected(this)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class).API_GET_NOTIFICATION_SETTING(user.getId()).enqueue(new Callback<JsonObject>() {
                public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                    hideProgress();
                }

                public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                    boolean blocked;
                    hideProgress();
                    new Gson();
                    // With no body nothing else happens; the progress dialog has already been
                    // dismissed above.
                    if (response.body() != null) {
                        JsonElement responseJson = response.body();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonObject.toString();
                        if (jsonObject.optString("status").equals("true")) {
                            if (jsonObject.optJSONObject("data") != null) {
                                NotificationSettingsResponse notificationSettingsResponse = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), NotificationSettingsResponse.class);
                                // The switch is set while it still has no listener, so this
                                // programmatic change sends no edit back to the server. Example:
                                // other_notification "1" turns it on and stores blocked false; "0"
                                // or any other value turns it off and stores blocked true.
                                getNotificationSwitch(AppSettingsActivity.this).setChecked(notificationSettingsResponse.getOther_notification().equals("1"));
                                SharedPreference instance = SharedPreference.getInstance();
                                if (notificationSettingsResponse.getOther_notification().equals("1")) {
                                    blocked = false;
                                } else {
                                    blocked = true;
                                }
                                instance.putBoolean("is_notification_blocked", blocked);
                                getNotificationSwitch(AppSettingsActivity.this).setOnCheckedChangeListener(AppSettingsActivity.this);
                            }
                        } else {
                            // A status other than "true" hands auth_code and message to
                            // RetrofitResponse.GetApiData, as every handler in this class does for
                            // failed replies.
                            RetrofitResponse.GetApiData(AppSettingsActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }
            });
            return;
        }
        hideProgress();
        Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the new notification state as "1" when on and "0" when off, with notificationType as
     * the setting name.
     */
    private void updateNotificationSetting() {
        if (Helper.isNetworkConnected(this)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class).API_EDIT_NOTIFICATION_SETTING(user.getId(), notificationType, isNotificationChecked ? "1" : "0").enqueue(new Callback<JsonObject>() {
                public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                    hideProgress();
                }

                public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                    boolean blocked;
                    hideProgress();
                    new Gson();
                    if (response.body() != null) {
                        JsonElement responseJson = response.body();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonObject.toString();
                        if (jsonObject.optString("status").equals("true")) {
                            SharedPreference instance = SharedPreference.getInstance();
                            // On success the stored flag is flipped rather than set from
                            // isNotificationChecked: false becomes true and true becomes false, so
                            // it follows the switch only while each success matches exactly one
                            // toggle.
                            if (SharedPreference.getInstance().getBoolean("is_notification_blocked")) {
                                blocked = false;
                            } else {
                                blocked = true;
                            }
                            instance.putBoolean("is_notification_blocked", blocked);
                            return;
                        }
                        RetrofitResponse.GetApiData(AppSettingsActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                    }
                }
            });
            return;
        }
        hideProgress();
        Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Second step of the reload chain. The body is the user id as JSON, AES-encrypted and sent
     * with a JSON media type; the reply is decrypted with the same key and vector before it is
     * parsed.
     */
    private void fetchMasterHit() {
        if (Helper.isNetworkConnected(this)) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            webInterface.API_GET_MASTER_HIT(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), new Gson().toJson(userEncryptionModel)))).enqueue(new Callback<ResponseBody>() {
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                }

                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            Gson jsonConverter = new Gson();
                            String logMessage = " API_GET_MASTER_HIT onResponse: " + jsonObject;
                            // On "true" the data object is saved as master hit data and
                            // fetchPreferences runs next. No progress is shown in this step; when
                            // reached from fetchMasterRegistration the dialog was already
                            // dismissed on that reply.
                            if (jsonObject.optString("status").equals("true")) {
                                MasterFeedsHitResponse masterFeedsHitResponse = jsonConverter.fromJson(jsonObject.optJSONObject("data").toString(), MasterFeedsHitResponse.class);
                                SharedPreference.getInstance().setMasterHitData(masterFeedsHitResponse);
                                triggerPreferences(AppSettingsActivity.this);
                            } else {
                                RetrofitResponse.GetApiData(AppSettingsActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be read, decrypted or parsed ends the chain here
                            // with a stack trace and no message to the user.
                            e.printStackTrace();
                            hideProgress();
                        } catch (IOException e) {
                            e.printStackTrace();
                            hideProgress();
                        }
                    }
                }
            });
            return;
        }
        Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        hideProgress();
    }

    /**
     * First step of the reload chain, started when the language dialog is confirmed; the category
     * master list is requested without a body.
     */
    private void fetchMasterRegistration() {
        if (Helper.isNetworkConnected(this)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class).API_GET_MASTER_REGISTRATION_HIT().enqueue(new Callback<ResponseBody>() {
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(AppSettingsActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The progress dialog is dismissed as soon as this reply arrives, before the
                    // rest of the chain runs.
                    hideProgress();
                    new Gson();
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any failure to read, decrypt or parse leaves jsonObject null, which is
                        // reported through Helper.showToastSecurity.
                        if (jsonObject == null) {
                            Helper.showToastSecurity(AppSettingsActivity.this);
                        } else if (jsonObject.optString("status").equals("true")) {
                            jsonObject.optJSONArray("data");
                            setMasterRegistrationResponse(AppSettingsActivity.this, new Gson().fromJson(jsonObject.optJSONObject("data").toString(), MasterRegistrationResponse.class));
                            // A missing response or one with no main categories stops the chain.
                            // showAuthFailure toasts only if the message mentions user
                            // authentication failure, so any other message ends it silently.
                            if (getMasterRegistrationResponse(AppSettingsActivity.this) == null || getMasterRegistrationResponse(AppSettingsActivity.this).getMain_category().size() <= 0) {
                                showAuthFailure(jsonObject.optString("message"), "user/registration/get_all_category_db");
                                return;
                            }
                            // Stored before the next call because fetchPreferences takes both the
                            // sub category and main category lists from this stored copy.
                            SharedPreference.getInstance().setMasterRegistrationData(getMasterRegistrationResponse(AppSettingsActivity.this));
                            triggerMasterHit(AppSettingsActivity.this);
                        } else {
                            RetrofitResponse.GetApiData(AppSettingsActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }
            });
            return;
        }
        hideProgress();
        Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Last step of the reload chain: turns the server's chosen sub category ids into a map from
     * main category to its chosen sub categories, then restarts the app from SplashScreen with
     * cleared caches.
     */
    private void fetchPreferences() {
        if (Helper.isNetworkConnected(this)) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            webInterface.API_GET_PREFERENCES(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), new Gson().toJson(userEncryptionModel)))).enqueue(new Callback<ResponseBody>() {
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                }

                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    JSONObject jsonObject;
                    if (response.body() != null) {
                        try {
                            jsonObject = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObject = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            jsonObject = null;
                        }
                        if (jsonObject == null) {
                            Helper.showToastSecurity(AppSettingsActivity.this);
                        } else if (jsonObject.optString("status").equals("true")) {
                            jsonObject.toString();
                            // cat_id is a comma-separated id list; when it is null or empty
                            // nothing further happens and the activity stays open.
                            String categoryIds = jsonObject.optJSONObject("data").optString("cat_id");
                            new ArrayList();
                            new ArrayList();
                            LinkedHashMap categoryMap = new LinkedHashMap();
                            ArrayList selectedSubCategories = new ArrayList();
                            MasterRegistrationResponse registrationResponse = SharedPreference.getInstance().getRegistrationResponse();
                            ArrayList<SubStreamResponse> main_sub_category = registrationResponse.getMain_sub_category();
                            if (!(categoryIds == null || TextUtils.isEmpty(categoryIds))) {
                                // Each id is matched by exact string equality against every known
                                // sub category, in cat_id order; unknown ids are dropped and a
                                // repeated id adds its sub category twice.
                                for (String categoryId : categoryIds.split(",")) {
                                    Iterator<SubStreamResponse> subCategoryIterator = main_sub_category.iterator();
                                    while (subCategoryIterator.hasNext()) {
                                        SubStreamResponse subStreamResponse = subCategoryIterator.next();
                                        if (subStreamResponse.getId().equals(categoryId)) {
                                            selectedSubCategories.add(subStreamResponse);
                                        }
                                    }
                                }
                                // Grouping walks the main categories in their stored order and
                                // collects the selected sub categories whose parent id matches
                                // ignoring case. Only main categories with at least one match
                                // enter the LinkedHashMap, which keeps that walking order.
                                Iterator categoryIterator = registrationResponse.getMain_category().iterator();
                                while (categoryIterator.hasNext()) {
                                    StreamResponse streamResponse = (StreamResponse) categoryIterator.next();
                                    ArrayList childSubCategories = new ArrayList();
                                    Iterator selectedIterator = selectedSubCategories.iterator();
                                    while (selectedIterator.hasNext()) {
                                        SubStreamResponse subStreamResponse = (SubStreamResponse) selectedIterator.next();
                                        if (subStreamResponse.getParent_id().equalsIgnoreCase(streamResponse.getId())) {
                                            childSubCategories.add(subStreamResponse);
                                        }
                                    }
                                    if (childSubCategories.size() > 0 && streamResponse.getId().equalsIgnoreCase(((SubStreamResponse) childSubCategories.get(0)).getParent_id())) {
                                        categoryMap.put(streamResponse, childSubCategories);
                                    }
                                }
                                ArrayList allSubCategories = new ArrayList();
                                ArrayList selectedStreams = new ArrayList();
                                // The id string follows map order, not cat_id order, and is
                                // appended to whatever selectedSubCategoryIds already holds.
                                // Example: cat_id "12,7", with 12 under main category 1, 7 under
                                // main category 3 and main categories stored as [3, 1], gives
                                // {3:[7], 1:[12]} and, from a null field, "7,12".
                                Iterator streamIterator = categoryMap.keySet().iterator();
                                while (streamIterator.hasNext()) {
                                    StreamResponse streamResponse = (StreamResponse) streamIterator.next();
                                    selectedStreams.add(streamResponse);
                                    allSubCategories.addAll((Collection) categoryMap.get(streamResponse));
                                    Iterator childIterator = ((ArrayList) categoryMap.get(streamResponse)).iterator();
                                    while (childIterator.hasNext()) {
                                        SubStreamResponse subStreamResponse = (SubStreamResponse) childIterator.next();
                                        if (TextUtils.isEmpty(AppSettingsActivity.this.selectedSubCategoryIds)) {
                                            AppSettingsActivity.this.selectedSubCategoryIds = subStreamResponse.getId();
                                        } else {
                                            AppSettingsActivity.this.selectedSubCategoryIds = AppSettingsActivity.this.selectedSubCategoryIds + "," + subStreamResponse.getId();
                                        }
                                    }
                                }
                                // SplashScreen is started, cached feed records are deleted,
                                // "is_pref" is set and the new map and id string are stored, all
                                // before finishAffinity closes this activity and those below it in
                                // the task.
                                Intent intent = new Intent(AppSettingsActivity.this, SplashScreen.class);
                                AppSettingsActivity.this.startActivity(intent);
                                SharedPreference.getInstance().remove("subtitle");
                                SharedPreference.getInstance().remove("feedpreference");
                                SharedPreference.getInstance().putBoolean("is_pref", true);
                                Helper.getStorageInstance(AppSettingsActivity.this).deleteRecord("daily_dose_title");
                                Helper.getStorageInstance(AppSettingsActivity.this).deleteRecord("daily_dose_home");
                                Helper.getStorageInstance(AppSettingsActivity.this).deleteRecord("study_title");
                                Helper.getStorageInstance(AppSettingsActivity.this).deleteRecord("slider");
                                Helper.getStorageInstance(AppSettingsActivity.this).deleteRecord("study");
                                Helper.getStorageInstance(AppSettingsActivity.this).addRecordStore("category", categoryMap);
                                Helper.getStorageInstance(AppSettingsActivity.this).addRecordStore("subCatsPrefs", AppSettingsActivity.this.selectedSubCategoryIds);
                                AppSettingsActivity.this.finishAffinity();
                            }
                        } else {
                            RetrofitResponse.GetApiData(AppSettingsActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            hideProgress();
                        }
                    }
                }
            });
            return;
        }
        Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        hideProgress();
    }


    /**
     * Puts the user's email into the mobile field of the encrypted body to ask for an OTP; on
     * success the server's message is saved under "forgetpassword" and the OTP verification screen
     * opens.
     */
    private void requestOtp() {
        if (Helper.isNetworkConnected(this)) {
            showProgress();
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setMobile(user.getEmail());
            webInterface.API_GOTP(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), new Gson().toJson(userEncryptionModel)))).enqueue(new Callback<ResponseBody>() {
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(AppSettingsActivity.this, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    JSONObject jsonObject;
                    hideProgress();
                    new Gson();
                    if (response.body() != null) {
                        try {
                            jsonObject = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObject = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            jsonObject = null;
                        }
                        if (jsonObject == null) {
                            Helper.showToastSecurity(AppSettingsActivity.this);
                            return;
                        }
                        String logMessage = "onResponse: " + jsonObject;
                        if (jsonObject.optString("status").equals("true")) {
                            jsonObject.optJSONObject("data");
                            SharedPreference.getInstance().putString("forgetpassword", jsonObject.optString("message"));
                            Helper.GoToOtpVerificationActivity(AppSettingsActivity.this, "", 2, "otpverification", true);
                        } else {
                            RetrofitResponse.GetApiData(AppSettingsActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                        return;
                    }
                    // With no body the error body is read and discarded, so the user sees nothing;
                    // the progress dialog was already dismissed.
                    try {
                        response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * The tagging value is the reverse of the switch: on sends "0" and off sends "1". Only
     * failures are acted on; a success writes no stored flag.
     */
    private void updateAllowTagging() {
        if (Helper.isNetworkConnected(this)) {
            showProgress();
            AppController.getRetrofitInstance(WebInterface.class).API_EDIT_ALLOW_TAGGING(user.getId(), isNotificationChecked ? "0" : "1").enqueue(new Callback<JsonObject>() {
                public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                    hideProgress();
                }

                public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                    hideProgress();
                    new Gson();
                    if (response.body() != null) {
                        JsonElement responseJson = response.body();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!jsonObject.optString("status").equals("true")) {
                            RetrofitResponse.GetApiData(AppSettingsActivity.this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }
            });
            return;
        }
        hideProgress();
        Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Handles failed NetworkCall requests. Only the no-internet message for the three listed
     * endpoints produces a toast; any other message or endpoint is ignored.
     */
    public void ErrorCallBack(String message, String apiName, String detail) {
        if (message.equalsIgnoreCase(getResources().getString(R.string.internet_error_message))) {
            switch (apiName) {
                case "user/registration/user_notification_settings":
                case "user/mobile_auth/send_verification_otp":
                case "user/registration/edit_user_notification":
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * apiName is not consulted; the toast appears only when the message contains the exact,
     * case-sensitive phrase.
     */
    public void showAuthFailure(String message, String apiName) {
        if (message.contains("User authentication failed")) {
            Toast.makeText(this, R.string.user_auth_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirms logout in a custom dialog that cannot be cancelled, so back and outside touches do
     * nothing and only the two buttons close it; submit dismisses the dialog before calling
     * Helper.SignOutUser.
     */
    public void showLogoutDialog(Activity activity, String title, String message) {
        final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        // FEATURE_NO_TITLE removes the window title, and it must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert_simple);
        ((TextView) dialog.findViewById(R.id.titleDialog)).setText(title);
        ((TextView) dialog.findViewById(R.id.msgDialog)).setText(message);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView submitButton = (TextView) dialog.findViewById(R.id.btn_submit);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                Helper.SignOutUser(AppSettingsActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Does nothing when the dialog is null or not showing, so the many failure paths can call it
     * without checking first.
     */
    public void hideProgress() {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Success handler for NetworkCall requests. Every branch runs only when optBoolean("status")
     * is true, which accepts a boolean true or the string "true" in any case, while the inner
     * optString checks need the exact lowercase text. Cases that break reach GetApiData; unknown
     * endpoints return silently.
     */
    public void SuccessCallBack(JSONObject jsonObject, String apiName, String typeApi, boolean showProgress) throws JSONException {
        if (jsonObject.optBoolean("status")) {
            switch (apiName) {
                // Repeats the grouping, storage and restart done in fetchPreferences for
                // preference replies that arrive through NetworkCall; an empty cat_id returns at
                // once.
                case "user/registration/get_prefrences": {
                    String categoryIds = jsonObject.optJSONObject("data").optString("cat_id");
                    new ArrayList();
                    new ArrayList();
                    LinkedHashMap categoryMap = new LinkedHashMap();
                    ArrayList selectedSubCategories = new ArrayList();
                    MasterRegistrationResponse registrationResponse = SharedPreference.getInstance().getRegistrationResponse();
                    ArrayList<SubStreamResponse> main_sub_category = registrationResponse.getMain_sub_category();
                    if (categoryIds == null || TextUtils.isEmpty(categoryIds)) {
                        return;
                    }
                    for (String categoryId : categoryIds.split(",")) {
                        Iterator<SubStreamResponse> subCategoryIterator = main_sub_category.iterator();
                        while (subCategoryIterator.hasNext()) {
                            SubStreamResponse subStreamResponse = subCategoryIterator.next();
                            if (subStreamResponse.getId().equals(categoryId)) {
                                selectedSubCategories.add(subStreamResponse);
                            }
                        }
                    }
                    Iterator categoryIterator = registrationResponse.getMain_category().iterator();
                    while (categoryIterator.hasNext()) {
                        StreamResponse streamResponse = (StreamResponse) categoryIterator.next();
                        ArrayList childSubCategories = new ArrayList();
                        Iterator selectedIterator = selectedSubCategories.iterator();
                        while (selectedIterator.hasNext()) {
                            SubStreamResponse subStreamResponse = (SubStreamResponse) selectedIterator.next();
                            if (subStreamResponse.getParent_id().equalsIgnoreCase(streamResponse.getId())) {
                                childSubCategories.add(subStreamResponse);
                            }
                        }
                        if (childSubCategories.size() > 0 && streamResponse.getId().equalsIgnoreCase(((SubStreamResponse) childSubCategories.get(0)).getParent_id())) {
                            categoryMap.put(streamResponse, childSubCategories);
                        }
                    }
                    ArrayList allSubCategories = new ArrayList();
                    ArrayList selectedStreams = new ArrayList();
                    Iterator streamIterator = categoryMap.keySet().iterator();
                    while (streamIterator.hasNext()) {
                        StreamResponse streamResponse = (StreamResponse) streamIterator.next();
                        selectedStreams.add(streamResponse);
                        allSubCategories.addAll((Collection) categoryMap.get(streamResponse));
                        Iterator childIterator = ((ArrayList) categoryMap.get(streamResponse)).iterator();
                        while (childIterator.hasNext()) {
                            SubStreamResponse subStreamResponse = (SubStreamResponse) childIterator.next();
                            if (TextUtils.isEmpty(this.selectedSubCategoryIds)) {
                                this.selectedSubCategoryIds = subStreamResponse.getId();
                            } else {
                                this.selectedSubCategoryIds += "," + subStreamResponse.getId();
                            }
                        }
                    }
                    Intent intent = new Intent(this, SplashScreen.class);
                    startActivity(intent);
                    SharedPreference.getInstance().remove("subtitle");
                    SharedPreference.getInstance().remove("feedpreference");
                    SharedPreference.getInstance().putBoolean("is_pref", true);
                    Helper.getStorageInstance(this).deleteRecord("daily_dose_title");
                    Helper.getStorageInstance(this).deleteRecord("daily_dose_home");
                    Helper.getStorageInstance(this).deleteRecord("study_title");
                    Helper.getStorageInstance(this).deleteRecord("slider");
                    Helper.getStorageInstance(this).deleteRecord("study");
                    Helper.getStorageInstance(this).addRecordStore("category", categoryMap);
                    Helper.getStorageInstance(this).addRecordStore("subCatsPrefs", this.selectedSubCategoryIds);
                    finishAffinity();
                    return;
                }
                // Mirrors fetchNotificationSettings with an extra null check on the parsed
                // settings; the listener is attached only after setChecked so the sync does not
                // post an edit.
                case "user/registration/user_notification_settings": {
                    String logMessage = "jsonstring" + jsonObject;
                    if (jsonObject.optString("status").equals("true")) {
                        if (jsonObject.optJSONObject("data") != null) {
                            NotificationSettingsResponse notificationSettingsResponse = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), NotificationSettingsResponse.class);
                            if (notificationSettingsResponse != null) {
                                notificationSwitch.setChecked(notificationSettingsResponse.getOther_notification().equals("1"));
                                if (notificationSettingsResponse.getOther_notification().equals("1")) {
                                    SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                                } else {
                                    SharedPreference.getInstance().putBoolean("is_notification_blocked", true);
                                }
                                notificationSwitch.setOnCheckedChangeListener(this);
                                return;
                            }
                        }
                        return;
                    }
                    break;
                }
                case "user/registration/get_all_category_db": {
                    // getJSONObject throws when data is missing, and the JSONException leaves
                    // through this method's throws clause. With categories present, preferences
                    // are requested straight through NetworkCall, so this path makes no master hit
                    // request.
                    MasterRegistrationResponse registrationResponse = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), MasterRegistrationResponse.class);
                    this.masterRegistrationResponse = registrationResponse;
                    if (registrationResponse != null && registrationResponse.getMain_category().size() > 0) {
                        SharedPreference.getInstance().setMasterRegistrationData(this.masterRegistrationResponse);
                        networkCall.NetworkAPICall("user/registration/get_prefrences", "", true);
                        return;
                    }
                    break;
                }
                // A "true" status needs no action because the switch already shows the new value.
                case "user/registration/edit_user_notification":
                    if (jsonObject.optString("status").equals("true")) {
                        return;
                    }
                    break;
                default:
                    return;
            }
            RetrofitResponse.GetApiData(this, jsonObject.optString("auth_code"), jsonObject.optString("message"));
        }
    }

    /**
     * Before onCreate creates the dialog this does nothing; afterwards every request shows the
     * same single dialog.
     */
    public void showProgress() {
        ProgressDialog2 dialog = this.progressDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Every api name gets the same body holding only the user id; typeApi is not consulted.
     */
    public retrofit2.Call<ResponseBody> getAPIB(String apiName, String typeApi, WebInterface webInterface) {
        return webInterface.API_FEED_CALL(apiName, ApiBody.of("user_id", Helper.getUserID()));
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Routes every switch that uses this listener. Location is handled on its own, while
     * notification and tagging share notificationType and isNotificationChecked, which are set
     * here before handleNotificationChange reads them. The night mode switch has its own empty
     * listener and never arrives here.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.location_switch:
                handleLocationToggle(isChecked);
                return;
            case R.id.notification_switch:
                this.notificationType = "other_notification";
                break;
            case R.id.tagging_switch:
                this.notificationType = "allow_tagging";
                break;
            default:
                return;
        }
        this.isNotificationChecked = isChecked;
        handleNotificationChange();
    }

    /**
     * Dispatches on view id: logout opens the confirmation dialog, the language row the choice
     * dialog, back closes the screen and reset password opens LoginCatActivity in forget-password
     * mode. The night mode row and switch are also registered but match no branch, so their clicks
     * do nothing here.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.app_setting_LL_logout) {
            if (id != R.id.ibt_settings_tv_change_lang) {
                if (id == R.id.ibt_toolbar_back) {
                    onBackPressed();
                } else if (id == R.id.profile_reset_password) {
                    Intent intent = new Intent(this, LoginCatActivity.class);
                    intent.putExtra("frag_type", "forgetpassword");
                    intent.putExtra("reset_pass", true);
                    startActivity(intent);
                }
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog);
                builder.setTitle(R.string.change_language);
                String[] languages = getResources().getStringArray(R.array.dialog_choose_language_array);
                // 0 = English, 1 = Hindi
                int checkedItem = 1 ^ (sharedPreference.getString("app_lang").equals("en") ? 1 : 0);
                // A one-element array lets the anonymous list listener record the choice while the
                // variable stays effectively final; it starts at the preselected item. Example:
                // "en" gives 1 ^ 1 = 0, and "hi" or any other value gives 1 ^ 0 = 1.
                final int[] selectedLanguage = {checkedItem};
                builder.setSingleChoiceItems(languages, checkedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        selectedLanguage[0] = which;
                    }
                }).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Only a real change writes: item 1 while "en" stores "hi" and language 2;
                        // item 0 while "hi" stores "en" and language 1. The string drives this
                        // dialog and the int drives the label in onCreate, so both are written
                        // together.
                        if (selectedLanguage[0] == 1) {
                            if (AppSettingsActivity.this.sharedPreference.getString("app_lang").equals("en")) {
                                AppSettingsActivity.this.sharedPreference.putString("app_lang", "hi");
                                AppSettingsActivity.this.sharedPreference.putInt("language", 2);
                            }
                        } else if (AppSettingsActivity.this.sharedPreference.getString("app_lang").equals("hi")) {
                            AppSettingsActivity.this.sharedPreference.putString("app_lang", "en");
                            AppSettingsActivity.this.sharedPreference.putInt("language", 1);
                        }
                        AppSettingsActivity appSettingsActivity = AppSettingsActivity.this;
                        AppSettingsActivity.this.languageText.setText(appSettingsActivity.sharedPreference.getString("app_lang").equals("hi") ? appSettingsActivity.getResources().getString(R.string.hindi) : appSettingsActivity.getResources().getString(R.string.english));
                        // feedpreference is dropped and the locale applied before the reload chain
                        // starts; the chain runs even when the chosen language matches the current
                        // one.
                        SharedPreference.getInstance().remove("feedpreference");
                        Helper.changeLang(SharedPreference.getInstance().getString("app_lang", SharedPreference.getInstance().getString("app_lang", "")), AppSettingsActivity.this);
                        AppSettingsActivity.reloadMasterRegistration(AppSettingsActivity.this);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create();
                builder.show();
            }
        } else {
            showLogoutDialog(this, getString(R.string.logout_title), getString(R.string.logout_confirmation_message));
        }
    }

    /**
     * Builds the screen in a fixed order: screenshots disabled, layout, progress dialog,
     * NetworkCall and view lookups first, then stored values into the views, and only then the
     * checked-change listeners, so restoring a switch is not treated as a user change.
     */
    public void onCreate(Bundle bundle) {
        int textId;
        Resources resources;
        super.onCreate(bundle);
        Helper.disableScreenShot(this);
        setContentView(R.layout.ibt_app_settings);
        // Non-cancelable, so the user cannot dismiss it while a request runs; only hideProgress
        // closes it.
        this.progressDialog = new ProgressDialog2(this);
        this.progressDialog.setCancelable(false);
        this.networkCall = new NetworkCall(this, this);
        this.sharedPreference = SharedPreference.getInstance();
        this.logoutLayout = (LinearLayout) findViewById(R.id.app_setting_LL_logout);
        this.emailText = (TextView) findViewById(R.id.app_setting_tv);
        this.toolbarLayout = (RelativeLayout) findViewById(R.id.ibt_settings_toolbar);
        this.changeLanguageText = (TextView) findViewById(R.id.ibt_settings_tv_change_lang);
        this.languageText = (TextView) findViewById(R.id.ibt_settings_tv_lang);
        this.nightModeLayout = (LinearLayout) findViewById(R.id.ibt_setting_night_mode_LL);
        this.resetPasswordLayout = (LinearLayout) findViewById(R.id.profile_reset_password);
        this.nightModeSwitch = (Switch) findViewById(R.id.ibt_setting_night_mode_switch);
        this.locationSwitch = (Switch) findViewById(R.id.location_switch);
        this.notificationSwitch = (Switch) findViewById(R.id.notification_switch);
        this.taggingSwitch = (Switch) findViewById(R.id.tagging_switch);
        // The back button and title are looked up inside the toolbar layout, so their ids only
        // need to be unique within that subtree.
        this.toolbarBackButton = (ImageView) this.toolbarLayout.findViewById(R.id.ibt_toolbar_back);
        this.toolbarTitle = (TextView) this.toolbarLayout.findViewById(R.id.title);
        this.logoutLayout.setOnClickListener(this);
        this.toolbarBackButton.setOnClickListener(this);
        this.changeLanguageText.setOnClickListener(this);
        this.nightModeLayout.setOnClickListener(this);
        this.resetPasswordLayout.setOnClickListener(this);
        this.nightModeSwitch.setOnClickListener(this);
        // Read once here; its id goes to the notification and tagging requests and its email to
        // the OTP request.
        this.user = SharedPreference.getInstance().getLoggedInUser();
        this.subStreamList = new ArrayList<>();
        this.emailText.setText(this.sharedPreference.getLoggedInUser().getEmail());
        TextView textView = this.languageText;
        // The label comes from the int "language": 1 shows English and any other value shows
        // Hindi.
        if (this.sharedPreference.getInt("language") == 1) {
            resources = getResources();
            textId = R.string.english;
        } else {
            resources = getResources();
            textId = R.string.hindi;
        }
        textView.setText(resources.getString(textId));
        this.toolbarTitle.setText(R.string.app_settings);
        this.nightModeSwitch.setChecked(this.sharedPreference.getBoolean("night_mode"));
        restoreLocationSwitch();
        this.locationSwitch.setOnCheckedChangeListener(this);
        // The stored notification setting is shown first; its answer then gives the notification
        // switch the shared change listener. The tagging switch has it from the start.
        refreshNotificationSettings();
        this.taggingSwitch.setOnCheckedChangeListener(this);
        // Toggling night mode sends nothing and writes nothing here; the switch only shows the
        // stored "night_mode" value read above.
        this.nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            }
        });
    }

    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        AppController.getRetrofitInstance(WebInterface.class);
    }

    /**
     * Helper.checkXposed runs each time the screen returns to the foreground, not only at
     * creation.
     */
    public void onResume() {
        super.onResume();
        Helper.checkXposed(this);
    }

    /**
     * The "called" entry is added before super so it is part of the saved state.
     */
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("called", "1");
        super.onSaveInstanceState(bundle);
    }
}
