/*
 * Runs an intro pager with dot indicators and chains the social sign-in and registration network
 * calls that lead to the feed screen. Social login starts in handleSocialLogin, which fills the
 * User and calls loginAuthenticate. registerUser stores a jwt and then calls fetchProfile. Both
 * loginAuthenticate and fetchProfile store the returned user and finish in savePreferences, which
 * opens the feed on success. Request bodies and the responses of those three calls are
 * AES-encrypted JSON, with key and vector derived from Constent.tokenFromJNI(). Progress flags
 * live in SharedPreference and the isRegistering field, and onAttach and onCreate must run before
 * any call, since they set activity and progressDialog.
 */
package app.signup;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.DbAdapter;
import com.quarofen.app.Utils.GooglePlus_login;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.login.activity.SignInActivity;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;

import app.ui.base.AppConstants;
import app.course.curriculum.view.ProgressDialog2;
import app.course.IntroPagerAdapter;
import app.util.AppHelpers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One fragment-level listener serves all five clickable views that initView binds, and onClick
 * tells them apart by view id.
 */
public class IntroFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the dot indicator views, which updateDots removes and rebuilds on every call.
     */
    private LinearLayout dots_layout;
    public int[] layoutColors;
    /**
     * Page count taken from the adapter in updateDots; onClick and onPageSelected compare against
     * it to detect the last page.
     */
    private int dotscounts;
    private ImageView[] dots;
    public RelativeLayout toolbar;
    public IntroPagerAdapter adapter;
    public Button createAccountButton;
    public TextView loginLabel;
    public TextView fbLoginButton;
    public View background;
    private Button loginBTN;
    public ViewPager pager;
    public ImageView crossButton;
    /**
     * Defaults to an empty string and is replaced from the "sub_cat" argument in onCreate, before
     * initView passes it to the pager adapter.
     */
    public String subCategory;
    public Context context;
    public TextView secondaryText;
    /**
     * Resolved lazily in handleSocialLogin, first from the stored "firebase_token_id" and then
     * from the Firebase instance token, and kept once non-null.
     */
    private String deviceId;
    private LinearLayout fbBtn;
    /**
     * Created in onCreate; showProgress and dismissProgress do nothing while it is still null.
     */
    public ProgressDialog2 progressDialog;
    /**
     * Set to false after a successful registration or profile fetch; loginAuthenticate reads it to
     * decide whether to clear the stored user, and savePreferences reads it to decide whether to
     * reset "is_showcase".
     */
    public boolean isRegistering;
    public String socialType;
    public GooglePlus_login googlePlusLogin;
    /**
     * Host activity, cast in onAttach; used as the context for toasts, storage and the feed
     * navigation.
     */
    public LoginCatActivity activity;
    /**
     * Shared between handleSocialLogin, which creates it when null, and registerUser, which
     * replaces it with User.getInstance().
     */
    private User user;

    public IntroFragment() {
        this.subCategory = "";
        // Four drawable resources for the intro pages; subCategory starts empty so the adapter
        // never receives null when no argument is given.
        this.layoutColors = new int[]{R.drawable.colorlayout4, R.drawable.colorlayout2, R.drawable.colorlayout3, R.drawable.colorlayout1};
    }


    /**
     * Copies the singleton User's fields into a UserEncryptionModel, so only those eleven fields
     * are sent, then posts the encrypted JSON. On a decrypted status of "true" it clears the
     * "colorcode" table, marks the user logged in, stores the returned jwt and hands off to
     * fetchProfile; any other status goes to RetrofitResponse.GetApiData.
     */
    private void registerUser(){
        // Offline, no request is made and the else branch only shows a retry toast.
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            user = User.getInstance();
            WebInterface methods = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setName(user.getName());
            userEncryptionModel.setEmail(user.getEmail());
            userEncryptionModel.setPassword(user.getPassword());
            userEncryptionModel.setMobile(user.getMobile());
            userEncryptionModel.setC_code(user.getC_code());
            userEncryptionModel.setIs_social(user.getIs_social());
            userEncryptionModel.setSocial_type(user.getSocial_type());
            userEncryptionModel.setSocial_tokken(user.getSocial_tokken());
            userEncryptionModel.setDevice_type(user.getDevice_type());
            userEncryptionModel.setDevice_tokken(user.getDevice_tokken());
            userEncryptionModel.setProfile_picture(user.getProfile_picture());

            Gson mapper = new Gson();
            String userJson = mapper.toJson(userEncryptionModel);

            // the request payload is sent AES-encrypted
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()),AES.generateVector(Constent.tokenFromJNI()), userJson));
            // enqueue runs the call asynchronously; Retrofit on Android delivers these callbacks
            // on the main thread, so they can touch views and toasts directly.
            Call<ResponseBody> call = methods.API_REGISTER_USER(requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Dismissed first so every path below, including the early returns, leaves no
                    // dialog on screen.
                    dismissProgress();
                    Gson jsonMapper = new Gson();

                    // Retrofit gives a null body for a non-2xx status, and in that case this
                    // callback ends without any message.
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            // The response body can be read only once, so its text is kept in
                            // apiResponse before decryption.
                            String apiResponse = response.body().string();
                            // Decrypts with the same key and vector used to encrypt the request;
                            // the result must be a JSON object or parsing throws and jsonObject
                            // stays null.
                            jsonObject = new JSONObject(AES.decrypt(apiResponse,AES.generatekey(Constent.tokenFromJNI()),AES.generateVector(Constent.tokenFromJNI())));
                            jsonObject.toString();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // A null object here means decryption or parsing failed, which is reported
                        // with the security toast instead of a server message.
                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }

                        // This flag is cleared before the status check, so it is reset even when
                        // the server reports failure.
                        SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                        // optString returns an empty string for a missing key, so a response
                        // without "status" counts as a failure.
                        if (!jsonObject.optString("status").equals("true")) {
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            return;
                        }


                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        DbAdapter.getInstance(activity).deleteAll("colorcode");
                        SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                        isRegistering = false;
                        SharedPreference.getInstance().putString("jwt", jsonData.optString("jwt"));
                        // fetchProfile shows the progress dialog again, so the user sees one
                        // continuous loading state across both calls.
                        fetchProfile();
                    }

                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            });


            
        }else{
            dismissProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

        }
    }





    /**
     * Attaches a LocationInfo and the device id to the singleton User and posts the whole User as
     * encrypted JSON, unlike registerUser, which sends a reduced model. On success it stores the
     * returned user and continues to savePreferences; otherwise it hands the auth code and message
     * to RetrofitResponse.GetApiData.
     */
    private void loginAuthenticate() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            User user = User.getInstance();
            WebInterface methods = AppController.getRetrofitInstance(WebInterface.class);
            LocationInfo locationInfo = new LocationInfo();
            // Latitude is checked with AppHelpers.isPrefEmpty and longitude with TextUtils.isEmpty
            // on the stored string; either one falls back to a fixed literal when no stored value
            // exists.
            locationInfo.setLat(AppHelpers.isPrefEmpty("location_lat") ? "28.6289812" : SharedPreference.getInstance().getString("location_lat"));
            locationInfo.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912" : SharedPreference.getInstance().getString("location_lng"));
            locationInfo.setIp(Helper.getLocalIpAddress());
            // Each Build field falls back to "N/A" when empty, so the payload always carries a
            // value for these keys.
            locationInfo.setManufacturer(TextUtils.isEmpty(Build.MANUFACTURER) ? "N/A" : Build.MANUFACTURER);
            locationInfo.setDevice_model(TextUtils.isEmpty(Build.MODEL) ? "N/A" : Build.MODEL);
            locationInfo.setOs_version(TextUtils.isEmpty(Build.VERSION.RELEASE) ? "N/A" : Build.VERSION.RELEASE);
            locationInfo.setDrm_info(TextUtils.isEmpty(Helper.getDRMinfo(getActivity())) ? "N/A" : Helper.getDRMinfo(getActivity()));
            user.setLocation(locationInfo);
            // The device id comes from the static field on SignInActivity, so it holds whatever
            // that class last stored there.
            user.setDevice_id(SignInActivity.androidId);
            user.getEmail();
            user.getPassword();
            user.getIs_social();
            user.getSocial_type();
            user.getSocial_tokken();
            user.getDevice_type();
            user.getLocation();
            user.getDevice_id();
            user.getDevice_tokken();
            Gson mapper = new Gson();
            // Gson serializes every non-null field of the User, so the location set above and any
            // field left from an earlier flow are sent.
            String userJson = mapper.toJson(user);
            // the request payload is sent AES-encrypted
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()),AES.generateVector(Constent.tokenFromJNI()), userJson));
            Call<ResponseBody> call = methods.API_USER_LOGIN_AUTHENTICATION(requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissProgress();
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String apiResponse = response.body().string();
                            jsonObject = new JSONObject(AES.decrypt(apiResponse,AES.generatekey(Constent.tokenFromJNI()),AES.generateVector(Constent.tokenFromJNI())));
                            jsonObject.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }

                        if (jsonObject.optString("status").equals("true")) {
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            // Builds a new User from the response "data"; this local shadows both
                            // the field and the singleton used to build the request.
                            User user = jsonMapper.fromJson(jsonData.toString(), User.class);
                            // Outside registration the previously stored user is cleared before
                            // the new one is saved; during registration the stored user is
                            // overwritten directly.
                            if (!isRegistering) {
                                SharedPreference.getInstance().ClearLoggedInUser();
                            }
                            SharedPreference.getInstance().setLoggedInUser(user);
                            // Moves to the preference upload, which navigates to the feed when it
                            // succeeds.
                            savePreferences();
                        } else {
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            dismissProgress();
                        }
                        return;
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            });
        }else{
            dismissProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Requests the profile with no body, decrypts the reply, and on status "true" stores the
     * returned jwt and user before continuing to savePreferences. It is reached from registerUser
     * after the first jwt has been saved.
     */
    private void fetchProfile() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            WebInterface methods = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> call = methods.API_USER_PROFILE_WITH_TOKEN();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dismissProgress();
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        String apiResponse = null;
                        try {
                            // An IOException here leaves apiResponse null, and that null is passed
                            // on to the decrypt call below.
                            apiResponse = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        JSONObject jsonObject = null;
                        try {
                            // The same key and vector as the request side are used, so the reply
                            // must have been encrypted with the matching token.
                            jsonObject = new JSONObject(AES.decrypt(apiResponse,AES.generatekey(Constent.tokenFromJNI()),AES.generateVector(Constent.tokenFromJNI())));
                            jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }

                        SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                        if (jsonObject.optString("status").equals("true")) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            isRegistering = false;
                            // The jwt from the profile reply replaces the one stored by
                            // registerUser, and the full data object becomes the stored logged-in
                            // user.
                            SharedPreference.getInstance().putString("jwt", jsonData.optString("jwt"));
                            SharedPreference.getInstance().setLoggedInUser(jsonMapper.fromJson(jsonData.toString(), User.class));
                            savePreferences();
                        } else {
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                        return;
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            });
        } else{
            dismissProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

        }
    }





    /**
     * Uploads the stored "subCatsPrefs" record for the current user id and, on status "true",
     * opens the feed and marks registration done. It shows no progress dialog of its own, so its
     * failure paths dismiss nothing.
     */
    private void savePreferences() {
        if (Helper.isNetworkConnected(getActivity())) {
            String subCatsPrefs = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");
            WebInterface methods = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call = methods.SAVE_EXAM_PREFERENCE(Helper.getUserID(), subCatsPrefs);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // AppHelpers.getResponseBody serves only as a presence check; the body is then
                    // read straight from the response.
                    if (AppHelpers.getResponseBody(response) != null) {
                        JsonObject apiResponse = response.body();
                        JSONObject jsonObject = null;
                        try {
                            // The Gson JsonObject is turned back into text and parsed as an
                            // org.json object so that optString can be used as in the other
                            // callbacks.
                            jsonObject = new JSONObject(apiResponse.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject.optString("status").equals("true")) {
                            // The feed opens before the flags are written; both are set on the
                            // same main-thread pass, so no screen reads them in between.
                            Helper.GoToFeedsActivity(activity);
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            // Only a plain login resets "is_showcase" to false; both branches
                            // return, so the failure handling below runs only for a status other
                            // than "true".
                            if (!isRegistering) {
                                SharedPreference.getInstance().putBoolean("is_showcase", false);
                                return;
                            }
                            return;
                        }
                        RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                    }


                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Shows only the error argument; message and error_code are accepted and not used.
     */
    public void ErrorCallBack(String error, String message, String error_code) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the User from a social profile JSON object, stores it as the logged-in user and starts
     * loginAuthenticate. Missing "id", "email" or "name" makes getString throw, which shows the
     * unable-to-load toast and skips the login; a missing "gender" becomes an empty string.
     */
    public void handleSocialLogin(JSONObject jsonObject, String socialType) {
        if (user == null) {
            user = User.newInstance();
        }
        this.socialType = socialType;
        try {
            // c starts at 65535 so an unmatched type picks no case below and leaves the picture
            // unset.
            char c = 65535;
            // Chooses a case by the string's hash and then confirms with equals: "1" hashes to 49,
            // "2" to 50 and "3" to 51, so for example type "2" sets c to 1 and takes the img_url
            // branch.
            switch (socialType.hashCode()) {
                case 49:
                    if (socialType.equals("1")) {
                        c = 0;
                        break;
                    }
                    break;
                case 50:
                    if (socialType.equals("2")) {
                        c = 1;
                        break;
                    }
                    break;
                case 51:
                    if (socialType.equals("3")) {
                        c = 2;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 1:
                    user.setProfile_picture(jsonObject.optString("img_url"));
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE_KEY, jsonObject.optString("img_url"));
                    break;
                case 2:
                    // Type "3" stores the literal text "pictureUrl" both on the user and under the
                    // profile picture key.
                    user.setProfile_picture("pictureUrl");
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE_KEY, "pictureUrl");
                    break;
                case 0:
                    // For type "1" the picture URL sits two levels down, under "picture" and then
                    // "data", and it is read again for the preference copy.
                    user.setProfile_picture(jsonObject.optJSONObject("picture").optJSONObject("data").optString("url"));
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE_KEY, jsonObject.optJSONObject("picture").optJSONObject("data").optString("url"));
                    break;
            }
            // The token lookup runs only once per fragment; once deviceId holds a value, later
            // social logins reuse it, even if the stored token changes.
            if (deviceId == null) {
                deviceId = SharedPreference.getInstance().getString("firebase_token_id");
                if (deviceId == null || deviceId.isEmpty()) {
                    deviceId = FirebaseInstanceId.getInstance().getToken();
                }
            }
            user.setIs_social("1");
            user.setSocial_tokken(jsonObject.getString("id"));
            user.setEmail(jsonObject.getString("email"));
            user.setSocial_type(socialType);
            user.setName(jsonObject.getString("name"));
            user.setGender(jsonObject.optString("gender"));
            user.setDevice_type("1");
            user.setDevice_tokken(deviceId);
            // The user is saved locally before the server confirms the login; loginAuthenticate
            // may then clear it and store the server's version.
            SharedPreference.getInstance().setLoggedInUser(user);
            loginAuthenticate();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With a connection, only type "1" starts the host's login, because the hash case 49 is
     * rechecked with equals; any other type returns silently. Offline, it hides the host's
     * progress dialog and shows a toast.
     */
    public void handleLoginType(String type) {
        if (Helper.isConnected(activity)) {
            switch (type.hashCode()) {
                case 49:
                    if (type.equals("1")) {
                        activity.fbLogin.logIn();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
        this.activity.progressDialog.hide();
        Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds the views and registers this fragment as their click listener. The adapter must be set
     * on the pager before updateDots, which reads the page count from it.
     */
    private void initView(View v) {
        pager = v.findViewById(R.id.viewpager);
        createAccountButton = (Button) v.findViewById(R.id.ibt_intro_btn_create_account);
        dots_layout = (LinearLayout) v.findViewById(R.id.dotlayout);
        crossButton = (ImageView) v.findViewById(R.id.ibt_intro_ib_cross);
        loginLabel = (TextView) v.findViewById(R.id.ibt_intro_tv_login);
        loginBTN = (Button) v.findViewById(R.id.ibt_intro_btn_login);
        toolbar = (RelativeLayout) v.findViewById(R.id.ibt_intro_toolbar);
        background = v.findViewById(R.id.ibt_intro_vp_bg);
        fbLoginButton = (TextView) v.findViewById(R.id.ibt_intro_btn_fb_login);
        fbBtn = (LinearLayout) v.findViewById(R.id.fbBtn);
        crossButton.setOnClickListener(this);
        loginLabel.setOnClickListener(this);
        loginBTN.setOnClickListener(this);
        createAccountButton.setOnClickListener(this);
        fbBtn.setOnClickListener(this);
        adapter = new IntroPagerAdapter(context, subCategory);
        pager.setAdapter(adapter);
        updateDots(0);
    }

    /**
     * Rebuilds every dot on each call and marks only the selected one; for four pages and
     * pageNumber 2 it adds four unselected dots, then swaps index 2 to the selected image. The
     * length check skips the marking when the adapter has no pages, and pageNumber must be below
     * the count.
     */
    private void updateDots(int pageNumber) {
        if (dots_layout != null) {
            dots_layout.removeAllViews();
        }
        dotscounts = adapter.getCount();
        dots = new ImageView[dotscounts];
        for (int i = 0; i < dotscounts; i++) {
            dots[i] = new ImageView(context);
            dots[i].setImageResource(R.drawable.nonselecteditem_dot);
            dots[i].setPadding(10, 0, 10, 0);
            dots_layout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[pageNumber].setImageResource(R.drawable.selecteditem_dot);
        }
    }

    /**
     * Adds the offset to the current page; at page 1 an offset of 1 gives 2, and onClick checks
     * the result against dotscounts before using it.
     */
    private int getTargetPage(int offset) {
        return pager.getCurrentItem() + offset;
    }

    /**
     * Stores the number under "type" and the sub-category under "sub_cat"; onCreate reads only
     * "sub_cat".
     */
    public static IntroFragment newInstance(int snum, String subCategory) {
        IntroFragment f = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt("type", snum);
        args.putString("sub_cat", subCategory);
        f.setArguments(args);
        return f;
    }

    private void onPageChanged(int position) {
        if (activity == null || !isAdded()) {
            return;
        }
        if (position == 0) {
        }
    }

    /**
     * The isShowing check makes repeated calls harmless, since several callbacks in a chain may
     * each dismiss.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * The cast requires the host to be a LoginCatActivity, or it throws ClassCastException at
     * attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (LoginCatActivity) context;
    }

    /**
     * The buttons act as pager controls. The create-account button steps back one page and does
     * nothing on page 0, where onPageSelected also hides it. The login button steps forward, or on
     * the last page opens sign-in.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fbBtn:
            case R.id.ibt_intro_btn_fb_login:
                handleLoginType("1");
                return;
            case R.id.ibt_intro_btn_create_account:
                if (pager.getCurrentItem() != 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                    return;
                }
                return;
            case R.id.ibt_intro_btn_login:
                // With four pages at page 2 the target is 3, which is below 4, so the pager moves;
                // at page 3 the target is 4, so the flow falls through to sign-in.
                int goto_page = getTargetPage(1);
                if (goto_page < dotscounts) {
                    pager.setCurrentItem(goto_page);
                    return;
                }
                SharedPreference.getInstance().putBoolean("firsttime", true);
                Intent signInIntent = new Intent(activity, SignInActivity.class);
                signInIntent.putExtra("type", "loginkautilya");
                signInIntent.putExtra("social_type", "2");
                // The host is finished first, so pressing back from the sign-in screen does not
                // return to the intro.
                activity.finish();
                startActivity(signInIntent, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slideinleft, R.anim.slideinright).toBundle());
                return;
            // Clears the stored "category" record before closing the host, so a later launch
            // starts without that choice.
            case R.id.ibt_intro_ib_cross:
                Helper.getStorageInstance(context).deleteRecord("category");
                activity.finish();
                return;
            // The login label skips the remaining pages and opens sign-in directly with the same
            // extras as the last-page button.
            case R.id.ibt_intro_tv_login:
                SharedPreference.getInstance().putBoolean("firsttime", true);
                intent = new Intent(activity, SignInActivity.class);
                intent.putExtra("type", "loginkautilya");
                intent.putExtra("social_type", "2");
                activity.finish();
                startActivity(intent, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slideinleft, R.anim.slideinright).toBundle());
                return;
            default:
                return;
        }
    }

    /**
     * Runs before onCreateView, so subCategory is set before initView builds the adapter, and
     * progressDialog exists before any network call uses it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("sub_cat")) {
            subCategory = getArguments().getString("sub_cat");
        }
        progressDialog = new ProgressDialog2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters declared on the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.ibt_activity_intro, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the dots, the forward button's label and the back button's visibility in step
            // with the selected page; the last page, index dotscounts - 1, switches the label to
            // "getstarted".
            public void onPageSelected(int i) {
                IntroFragment.this.onPageChanged(i);
                IntroFragment.this.updateDots(i);
                if (i == IntroFragment.this.dotscounts - 1) {
                    IntroFragment.this.loginBTN.setText(IntroFragment.this.getContext().getResources().getString(R.string.getstarted));
                } else {
                    IntroFragment.this.loginBTN.setText(IntroFragment.this.getContext().getResources().getString(R.string.next));
                }
                if (i == 0) {
                    IntroFragment.this.createAccountButton.setVisibility(View.GONE);
                } else {
                    IntroFragment.this.createAccountButton.setVisibility(View.VISIBLE);
                }
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
