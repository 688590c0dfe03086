/*
 * Runs the sign-in screen. It collects e-mail and password, credentials typed into a separate
 * login dialog, or a social profile passed in by the host, fills a User, and sends it to the login
 * service. Request bodies are Gson JSON encrypted with AES, using a key and vector derived from
 * Constent.tokenFromJNI(). Encrypted replies are decrypted the same way, and then their "status"
 * string is compared with "true". A successful login stores the "jwt", after which loadUserProfile
 * saves the profile and hands over to LoginCatActivity; a social login refused with "User
 * authentication failed" falls through to registerUser, which ends the same way. A second chain
 * runs from loadMasterHit or loadMasterRegistration into loadPreferences, and from registerStream
 * into saveExamPreference, ending on the feeds or course-selection screen. The fields currentUser,
 * loginType and isExistingUser carry state between these asynchronous steps, so each callback
 * reads what the step before it set.
 */
package app.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.DbAdapter;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.NetworkCall;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.login.activity.LoginCatActivity;
import com.quarofen.app.login.activity.SignInActivity;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;

import app.course.curriculum.view.FacebookLoginHelper;
import app.ui.base.AppConstants;
import app.ui.base.BaseFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be a SignInActivity, because onViewCreated and onClick cast activity to that type
 * and would throw ClassCastException otherwise. The fragment itself is the click listener for
 * every view it wires, and onClick dispatches on the view id.
 */
public class LoginFragment2 extends BaseFragment implements View.OnClickListener {
    public Button registerButton;
    public Button loginButton;
    public TextView forgetPasswordText;
    public ImageView damsIcon;
    public EditText emailField;
    public EditText passwordField;
    public EditText damsTokenField;
    public EditText damsPasswordField;
    public String email;
    public String password;
    public String damsToken;
    public String damsPassword;
    /**
     * Replaced with a fresh User.newInstance() on every click in onClick. It is then filled by
     * validateEmailCredentials, validateDamsCredentials or handleSocialLogin and serialized by
     * authenticateUser. registerStream overwrites it with the user object returned by the server.
     */
    public User currentUser;
    /**
     * Push token sent as device_tokken. It is first read in onViewCreated from the
     * "firebase_token_id" preference. If it is still empty when a login is validated, it is read
     * from that preference again and then from FirebaseInstanceId.
     */
    public String deviceToken;
    /**
     * Captured in onCreate and used by every callback for toasts, storage and navigation, so it is
     * null until onCreate has run.
     */
    public Activity activity;

    public String loginType = "";// 1: Fb, 2: google, 3: linkedin; "" for the e-mail and partner-ID logins
    /**
     * Copied into social_tokken only by validateEmailCredentials; handleSocialLogin takes the
     * profile "id" instead.
     */
    public String socialToken;
    public RelativeLayout headerLayout, backLayout;
    public ImageView backIcon;
    public TextView headerText, termsText;
    /**
     * Set true when authenticateUser or damsLogin succeeds and false when registerUser succeeds.
     * loadUserProfile clears the stored logged-in user only when it is false, and
     * saveExamPreference sets "is_showcase" only when it is false.
     */
    public boolean isExistingUser;
    public ImageView fbImageView, gpImageView, inImageView;
    private LinearLayout llFb, llGoogle, llkautilyaLogin, llLogin;
    public NetworkCall networkCall;

    /**
     * Holds the logged-in user read back from preferences after registerStream succeeds.
     */
    private User userMain;
    /**
     * Category data parsed by loadMasterRegistration and also written to preferences, where
     * loadPreferences reads its own copy back.
     */
    private MasterRegistrationResponse masterRegistrationResponse;
    /**
     * Kept so that a successful damsLogin can dismiss the dialog; the dialog's cancel button
     * dismisses it through its own local reference.
     */
    private Dialog damsLoginDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ibt_fragment_login_base, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // activity is already set here because onCreate runs before onViewCreated; the cast fails
        // unless the host is a SignInActivity.
        SignInActivity signInActivity = (SignInActivity)
                activity;
        // May still be empty at this point; each validate method and handleSocialLogin retries the
        // lookup before sending.
        deviceToken = SharedPreference.getInstance().getString("firebase_token_id");
        emailField = view.findViewById(R.id.emailTV);
        passwordField =  view.findViewById(R.id.passwordET);
        termsText =  view.findViewById(R.id.tv_termandcondition);
        registerButton =  view.findViewById(R.id.register);
        fbImageView =  view.findViewById(R.id.fbIV);
        gpImageView =  view.findViewById(R.id.gpIV);
        inImageView =  view.findViewById(R.id.inIV);
        damsIcon =  view.findViewById(R.id.damsIV);
        forgetPasswordText =  view.findViewById(R.id.forgetpasswordTV);
        loginButton =  view.findViewById(R.id.loginBtn);
        llFb =  view.findViewById(R.id.llfb);
        llGoogle =  view.findViewById(R.id.llgoogle);
        llkautilyaLogin =  view.findViewById(R.id.llkautilyasignin);
        llLogin =  view.findViewById(R.id.ll_signin_gmail);

        // onClick has cases for tv_termandcondition, llfb, llkautilyasignin, ll_signin_gmail,
        // damsIV, loginBtn, register and forgetpasswordTV. Ids with no case, such as fbIV, gpIV
        // and inIV, only get the currentUser reset at the top of onClick.
        termsText.setOnClickListener(this);
        fbImageView.setOnClickListener(this);
        gpImageView.setOnClickListener(this);
        inImageView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        damsIcon.setOnClickListener(this);
        llFb.setOnClickListener(this);
        llGoogle.setOnClickListener(this);
        llkautilyaLogin.setOnClickListener(this);
        llLogin.setOnClickListener(this);
    }

    /**
     * Posts the current user id, encrypted, to the master-hit endpoint. On a "true" status it
     * stores the parsed "data" object as master-hit data, sets "is_login_once" to false and chains
     * into loadPreferences. Any other status goes to handleApiError, which has no case for this
     * endpoint name, and to RetrofitResponse.GetApiData with the reply's auth_code and message.
     */
    private void loadMasterHit() {
        if (Helper.isNetworkConnected(getActivity())) {

            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);

            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            String json = new Gson().toJson(userEncryptionModel);
            // The server must accept this key and vector pair, and the reply is decrypted with the
            // same pair derived from the same token.
            Call<ResponseBody> call = webInterface.API_GET_MASTER_HIT(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject jsonObject;
                        String mResponse = null;
                        try {
                            // The body can be read only once, so the whole text is taken here and
                            // decrypted. A JSONException or IOException is printed and the screen
                            // is left as it was.
                            mResponse = response.body().string();
                            String decrypted = AES.decrypt(mResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            jsonObject = new JSONObject(decrypted);

                            Gson jsonMapper = new Gson();
                            String data = jsonObject.toString();
                            // The status is compared as a string, so a boolean true in the reply
                            // also matches, because optString renders it as "true".
                            if (jsonObject.optString("status").equals("true")) {
                                String dataJson = jsonObject.optJSONObject("data").toString();
                                MasterFeedsHitResponse masterFeedsHitResponse = jsonMapper.fromJson(dataJson, MasterFeedsHitResponse.class);
                                SharedPreference.getInstance().setMasterHitData(masterFeedsHitResponse);
                                SharedPreference.getInstance().putBoolean("is_login_once", false);
                                loadPreferences();
                            } else {
                                handleApiError(jsonObject.optString("message"), "fanwall/master_hit/content");
                                RetrofitResponse.GetApiData(getActivity(), jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Toast.makeText(getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the registration categories with a request that has no body, showing progress until
     * a reply or failure arrives. Data with at least one main category is stored in preferences
     * and then loadPreferences runs. An empty category list goes to handleApiError, which has no
     * case for this name, and a non-"true" status goes to RetrofitResponse.GetApiData.
     */
    private void loadMasterRegistration() {
        if (Helper.isNetworkConnected(getActivity())) {

            showProgress();
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> call
                    = webInterface.API_GET_MASTER_REGISTRATION_HIT();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    hideProgress();
                    JSONObject jsonObject = null;
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        String mResponse = null;
                        try {
                            mResponse = response.body().string();
                            String decrypted = AES.decrypt(mResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            jsonObject = new JSONObject(decrypted);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        if (jsonObject.optString("status").equals("true")) {
                            // Kept in the field as well as in preferences; loadPreferences reads
                            // the preference copy, not this field.
                            masterRegistrationResponse = jsonMapper.fromJson(jsonObject.optJSONObject("data").toString(), MasterRegistrationResponse.class);
                            if (masterRegistrationResponse != null && masterRegistrationResponse.getMain_category().size() > 0) {
                                SharedPreference.getInstance().setMasterRegistrationData(masterRegistrationResponse);
                                loadPreferences();
                            } else {
                                handleApiError(jsonObject.optString("message"), "user/registration/get_all_category_db");
                            }
                        } else {
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            hideProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the encrypted user id and reads "data.cat_id", a comma-separated list of selected
     * sub-category ids. A non-empty list is turned into a main-category map, the cached feed data
     * is reset, and the feeds screen opens. An empty list finishes the host and opens
     * ChooseCoursesActivity in "course_selection" mode. It depends on registration data already
     * stored in preferences by loadMasterRegistration.
     */
    private void loadPreferences() {
        if (Helper.isNetworkConnected(activity)) {

            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);

            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            String json = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> call = webInterface.API_GET_PREFERENCES(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    JSONObject jsonObject = null;
                    if (response.body() != null) {
                        String mResponse = null;
                        try {
                            mResponse = response.body().string();
                            // The inner catch covers JSON parsing and the outer one covers reading
                            // and decrypting the body; either failure leaves jsonObject null.
                            try {
                                String decrypted = AES.decrypt(mResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                                jsonObject = new JSONObject(decrypted);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }

                        if (jsonObject.optString("status").equals("true")) {
                            String responseJson = jsonObject.toString();

                            // optString returns "" for a missing key, so a missing cat_id takes
                            // the same course-selection branch as an empty one.
                            String cat_id = jsonObject.optJSONObject("data").optString("cat_id");
                            String[] mainCateogryName = null;
                            ArrayList<SubStreamResponse> subStreamResponseArrayList = new ArrayList<>();
                            ArrayList<SubStreamResponse> subStreamIdsArrayList = new ArrayList<>();
                            LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> categoryList = new LinkedHashMap<>();
                            MasterRegistrationResponse masterRegistrationResponse = SharedPreference.getInstance().getRegistrationResponse();
                            ArrayList<SubStreamResponse> subCat = masterRegistrationResponse.getMain_sub_category();
                            if (cat_id != null && !TextUtils.isEmpty(cat_id)) {

                                // Example: "4,9" splits into "4" and "9", and each is compared
                                // with every sub-category id. The result follows the order of
                                // cat_id; a repeated id such as "4,4" adds the same sub category
                                // twice, and an id with no match is dropped.
                                mainCateogryName = cat_id.split(",");

                                for (String selectedSubCategory : mainCateogryName) {
                                    for (SubStreamResponse subCategory : subCat) {
                                        if (subCategory.getId().equals(selectedSubCategory)) {
                                            subStreamIdsArrayList.add(subCategory);
                                        }
                                    }
                                }

                                // group the selected sub categories under their main category
                                for (StreamResponse streamResponse : masterRegistrationResponse.getMain_category()) {
                                    // Example: main categories with ids "1" and "2", and selected
                                    // sub categories 4 and 9 both with parent_id "1", give one
                                    // entry, "1" mapped to [4, 9]. Category "2" is left out
                                    // because its list stays empty. Parent ids compare
                                    // case-insensitively, and the LinkedHashMap keeps the
                                    // main-category order.
                                    subStreamResponseArrayList = new ArrayList<>();
                                    for (SubStreamResponse subStreamResponse : subStreamIdsArrayList) {
                                        if (subStreamResponse.getParent_id().equalsIgnoreCase(streamResponse.getId())) {
                                            subStreamResponseArrayList.add(subStreamResponse);
                                        }
                                    }
                                    if (subStreamResponseArrayList.size() > 0 && streamResponse.getId().equalsIgnoreCase(subStreamResponseArrayList.get(0).getParent_id())) {
                                        categoryList.put(streamResponse, subStreamResponseArrayList);
                                    }
                                }


                                // The cached "study" and "daily_dose" records and the "subtitle"
                                // and "feedpreference" preferences are removed before the new map
                                // is stored. This way nothing saved for the earlier selection
                                // remains when the feeds screen opens.
                                Helper.getStorageInstance(getActivity()).deleteRecord("study");
                                Helper.getStorageInstance(getActivity()).deleteRecord("study_title");

                                Helper.getStorageInstance(getActivity()).deleteRecord("daily_dose_home");
                                Helper.getStorageInstance(getActivity()).deleteRecord("daily_dose_title");

                                SharedPreference.getInstance().remove("subtitle");
                                SharedPreference.getInstance().remove("feedpreference");

                                // Stored under "category" with StreamResponse keys and each key's
                                // selected SubStreamResponse list as the value.
                                Helper.getStorageInstance(getActivity()).addRecordStore("category", categoryList);

                                Helper.GoToFeedsActivity(activity);
                            } else {
                                // The host is finished before course selection starts, so pressing
                                // back there does not return to this screen.
                                Intent intent = new Intent(getActivity(), ChooseCoursesActivity.class);
                                intent.putExtra("frag_type", "course_selection");
                                activity.finish();
                                startActivity(intent);
                            }
                        } else {
                            RetrofitResponse.GetApiData(getActivity(), jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Registers the user held by User.getInstance() and copies only name, email, password, mobile,
     * country code, the social fields, the device fields and the profile picture into the
     * encrypted body. On success it empties the "colorcode" table, marks the user logged in,
     * stores the "jwt", sets isExistingUser to false and calls loadUserProfile.
     */
    private void registerUser() {
        if (Helper.isNetworkConnected(getActivity())) {

            currentUser = User.getInstance();

            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setName(currentUser.getName());
            userEncryptionModel.setEmail(currentUser.getEmail());
            userEncryptionModel.setPassword(currentUser.getPassword());
            userEncryptionModel.setMobile(currentUser.getMobile());
            userEncryptionModel.setC_code(currentUser.getC_code());
            userEncryptionModel.setIs_social(currentUser.getIs_social());
            userEncryptionModel.setSocial_type(currentUser.getSocial_type());
            userEncryptionModel.setSocial_tokken(currentUser.getSocial_tokken());
            userEncryptionModel.setDevice_type(currentUser.getDevice_type());
            userEncryptionModel.setDevice_tokken(currentUser.getDevice_tokken());
            userEncryptionModel.setProfile_picture(currentUser.getProfile_picture());
            String json = new Gson().toJson(userEncryptionModel);

            Call<ResponseBody> call = webInterface.API_REGISTER_USER(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject jsonObject = null;

                        try {
                            String mResponse = response.body().string();
                            try {
                                String decrypted = AES.decrypt(mResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                                jsonObject = new JSONObject(decrypted);
                                String data = jsonObject.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        // Reset for both success and failure replies, once the reply has parsed.
                        SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                        if (jsonObject.optString("status").equals("true")) {

                            JSONObject data = jsonObject.optJSONObject("data");
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            isExistingUser = false;
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            loadUserProfile();
                        } else {
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Registers the stream selection for the current user id, then stores the user returned by the
     * server and starts saveExamPreference. Name and email come from the stored logged-in user, so
     * setLoggedInUser must already have run.
     */
    private void registerStream() {
        if (Helper.isNetworkConnected(getActivity())) {

            String optional_text = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");

            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            // The master ids and the profile picture are sent as the literal string "1", and
            // optional_text and interested_course as empty strings.
            userEncryptionModel.setMaster_id("1");
            userEncryptionModel.setMaster_id_level_one("1");
            userEncryptionModel.setMaster_id_level_two("1");
            userEncryptionModel.setOptional_text("");
            userEncryptionModel.setInterested_course("");
            userEncryptionModel.setName(SharedPreference.getInstance().getLoggedInUser().getName());
            userEncryptionModel.setEmail(SharedPreference.getInstance().getLoggedInUser().getEmail());
            userEncryptionModel.setProfile_picture("1");
            String json = new Gson().toJson(userEncryptionModel);

            Call<ResponseBody> call = webInterface.API_STREAM_REGISTRATION(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {

                        JSONObject jsonObject = null;
                        try {
                            String mResponse = response.body().string();
                            String decrypted = null;
                            try {
                                decrypted = AES.decrypt(mResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                                jsonObject = new JSONObject(decrypted);
                                String data = jsonObject.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }

                        if (jsonObject.optString("status").equals("true")) {
                            Gson jsonMapper = new Gson();
                            // The server's user replaces both currentUser and the stored logged-in
                            // user before saveExamPreference starts. The "is_user_reg_done" flag
                            // below is set without waiting for that request.
                            currentUser = jsonMapper.fromJson(jsonObject.optJSONObject("data").toString(), User.class);
                            SharedPreference.getInstance().setLoggedInUser(currentUser);
                            saveExamPreference();
                            userMain = SharedPreference.getInstance().getLoggedInUser();

                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                        } else {
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the dialog credentials as a plain form call with is_social, device type, device token
     * and the "invitedBy" preference, or "" when that preference is empty. The reply arrives as a
     * Gson JsonObject and is converted to org.json through its text. Success dismisses the dialog
     * and follows the same steps as authenticateUser; on failure the dialog stays open.
     */
    private void damsLogin() {
        if (Helper.isNetworkConnected(getActivity())) {

            String optional_text = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");

            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);

            Call<JsonObject> call = webInterface.API_USER_DAMS_LOGIN_AUTHENTICATION(currentUser.getDams_username(),
                    currentUser.getDams_password(),
                    currentUser.getIs_social(),
                    currentUser.getDevice_type(),
                    currentUser.getDevice_tokken(), !TextUtils.isEmpty(SharedPreference.getInstance().getString("invitedBy")) ? SharedPreference.getInstance().getString("invitedBy") : "");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.body() != null) {
                        JSONObject jsonObject = null;

                        JsonObject apiResponse = response.body();
                        try {
                            jsonObject = new JSONObject(apiResponse.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (jsonObject.optString("status").equals("true")) {
                            if (damsLoginDialog != null && damsLoginDialog.isShowing()) {
                                damsLoginDialog.dismiss();
                            }
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            JSONObject data = jsonObject.optJSONObject("data");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            isExistingUser = true;
                            loadUserProfile();
                        } else {

                            // optString returns "" rather than null for a missing key, so this
                            // block runs for every failed reply. An auth_code equal to "100100"
                            // shows the other-device toast and calls Helper.SignOutUser; any other
                            // code shows the server's message.
                            if (jsonObject.optString("auth_code") != null) {
                                if (jsonObject.optString("auth_code").equalsIgnoreCase("100100")) {
                                    Toast.makeText(activity, "You are already logged in with some other devices, So you are logged out from this device.", Toast.LENGTH_LONG).show();
                                    Helper.SignOutUser(activity);

                                } else
                                    Toast.makeText(activity, new StringBuilder("")
                                            .append(jsonObject.optString("message")).toString(), Toast.LENGTH_SHORT).show();

                            }
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            // unknown social users get registered instead
                            if (jsonObject.optString("message").contains("User authentication failed") && (loginType.equals("2") || (loginType.equals("1")))) {
                                // Registration follows only when the message contains that text
                                // and loginType is "1" or "2". With "" from the login button, or
                                // with "3", handleApiError shows the message and logs out of
                                // Google and Facebook.
                                registerUser();
                            } else {

                                handleApiError(jsonObject.optString("message"), "user/registration/login_authentication");
                            }

                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows progress, attaches location and device details to currentUser, serializes the whole
     * object with Gson, and posts it encrypted to the login endpoint. Success stores the "jwt",
     * sets isExistingUser to true and loads the profile. Failure handling matches damsLogin,
     * including the switch to registerUser for refused social logins.
     */
    private void authenticateUser() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            String optional_text = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            LocationInfo location = new LocationInfo();
            // Coordinates come from the "location_lat" and "location_lng" preferences, and fixed
            // default strings are used when nothing is stored.
            location.setLat(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lat")) ? "28.6289812" : SharedPreference.getInstance().getString("location_lat"));
            location.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912" : SharedPreference.getInstance().getString("location_lng"));
            location.setIp(Helper.getLocalIpAddress());


            String manufacturer = Build.MANUFACTURER;
            // Each Build value that is empty is sent as "N/A" so the field is never blank.
            location.setManufacturer(TextUtils.isEmpty(manufacturer) ? "N/A" : manufacturer);
            String model = Build.MODEL;
            location.setDevice_model(TextUtils.isEmpty(model) ? "N/A" : model);
            String os_version = Build.VERSION.RELEASE;
            location.setOs_version(TextUtils.isEmpty(os_version) ? "N/A" : os_version);
            String DRMInfo = Helper.getDRMinfo(activity);
            // Helper.getDRMinfo is called once to test for emptiness and a second time, with
            // getActivity(), for the value that is sent.
            location.setDrm_info(!TextUtils.isEmpty(DRMInfo) ? Helper.getDRMinfo(getActivity()) : "N/A");
            currentUser.setLocation(location);
            // Read from the static SignInActivity.androidId, so the host must have set it before
            // any login is sent.
            currentUser.setDevice_id(SignInActivity.androidId);
            currentUser.getEmail();
            currentUser.getPassword();
            currentUser.getIs_social();
            currentUser.getSocial_type();
            currentUser.getSocial_tokken();
            currentUser.getDevice_type();
            currentUser.getLocation();
            currentUser.getDevice_id();
            currentUser.getDevice_tokken();

            // Gson omits null fields by default, so an e-mail login sends no social_tokken at all
            // when socialToken is null.
            String json = new Gson().toJson(currentUser);

            Call<ResponseBody> call = webInterface.API_USER_LOGIN_AUTHENTICATION(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json)));

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // Progress is hidden as soon as any reply arrives, before the body is checked.
                    hideProgress();
                    JSONObject jsonObject = null;
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        String mResponse = null;
                        try {
                            mResponse = response.body().string();
                            String decrypted = AES.decrypt(mResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            jsonObject = new JSONObject(decrypted);
                            String data = jsonObject.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        // The "jwt" is saved before loadUserProfile is called, so the profile
                        // request is created only after the token is stored.
                        if (jsonObject.optString("status").equals("true")) {
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            JSONObject data = jsonObject.optJSONObject("data");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            isExistingUser = true;
                            loadUserProfile();
                        } else {

                            if (jsonObject.optString("auth_code") != null) {
                                if (jsonObject.optString("auth_code").equalsIgnoreCase("100100")) {
                                    Toast.makeText(activity, "You are already logged in with some other devices, So you are logged out from this device.", Toast.LENGTH_LONG).show();
                                    Helper.SignOutUser(activity);

                                } else
                                    Toast.makeText(activity, new StringBuilder("")
                                            .append(jsonObject.optString("message")).toString(), Toast.LENGTH_SHORT).show();

                            }
                            // Reset again here so the flag is false on every parsed failure as
                            // well.
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            // unknown social users get registered instead
                            if (jsonObject.optString("message").contains("User authentication failed") && (loginType.equals("2") || (loginType.equals("1")))) {
                                registerUser();
                            } else {

                                handleApiError(jsonObject.optString("message"), "user/registration/login_authentication");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the profile, marks registration done and the user logged in, and parses the user.
     * The user is copied into the shared User instance, and its picture is saved under
     * AppConstants.PROFILE_PICTURE. The host is then finished and LoginCatActivity is opened in
     * "changelanguage" mode.
     */
    private void loadUserProfile() {
        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> call = webInterface.API_USER_PROFILE_WITH_TOKEN();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        String mResponse = null;
                        String decrypted = null;
                        try {
                            mResponse = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A read failure is only printed here and leaves mResponse null for the
                        // decryption step that follows.
                        response.body().toString();
                        Gson jsonMapper = new Gson();
                        try {
                            String data = null;
                            decrypted = AES.decrypt(mResponse, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                            jsonObject = new JSONObject(decrypted);
                            data = jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A body that could not be parsed stops the flow here with the security
                        // toast, and no preference is changed.
                        if (jsonObject == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }

                        if (jsonObject.optString("status").equals("true")) {
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);

                            JSONObject data = jsonObject.optJSONObject("data");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);

                            User userNew = jsonMapper.fromJson(data.toString(), User.class);
                            // User.copyInstance updates the shared User instance with the server's
                            // fields, so code that reads User.getInstance() later sees this
                            // profile.
                            User.copyInstance(userNew);
                            SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, userNew.getProfile_picture());

                            // After a new registration, the stored logged-in user is cleared
                            // before the profile replaces it. For an existing user, the profile is
                            // written over the stored one.
                            if (!isExistingUser)
                                SharedPreference.getInstance().ClearLoggedInUser();

                            SharedPreference.getInstance().setLoggedInUser(userNew);
                            Intent intent = new Intent(getActivity(), LoginCatActivity.class);
                            intent.putExtra("frag_type", "changelanguage");
                            activity.finish();
                            startActivity(intent);

                        } else {
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the user id and the stored "subCatsPrefs" record as a plain call, not an encrypted
     * one. Success opens the feeds screen and sets "is_user_reg_done", and sets "is_showcase" when
     * isExistingUser is false.
     */
    private void saveExamPreference() {
        if (Helper.isNetworkConnected(getActivity())) {

            String optional_text = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call = webInterface.SAVE_EXAM_PREFERENCE(Helper.getUserID(), optional_text);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        JsonObject apiResponse = response.body();
                        try {
                            jsonObject = new JSONObject(apiResponse.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject.optString("status").equals("true")) {


                            // The feeds screen is requested first, and the two flag writes follow
                            // in the same callback.
                            Helper.GoToFeedsActivity(activity);
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            if (!isExistingUser)
                                SharedPreference.getInstance().putBoolean("is_showcase", true);
                        } else {

                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Returns no call, and the callbacks below are empty; every request in this fragment is built
     * and enqueued directly by its own method.
     */
    @Override
    public Call<ResponseBody> getAPIB(String ApiName, String callFrom, WebInterface webInterface) {
        return null;
    }

    @Override
    public void ErrorCallBack(String message, String error_code, String callFrom) {

    }

    @Override
    public void SuccessCallBack(JSONObject jsonObject, String callFrom, String response, boolean encryption) throws JSONException {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here, before onCreateView and onViewCreated, so both of those and every later
        // callback can use it.
        activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        // Each click starts from a new User, dropping anything left from an earlier attempt. The
        // login dialog's buttons have their own listeners, so the user created by the damsIV click
        // is the one validateDamsCredentials later fills.
        currentUser = User.newInstance();
        switch (view.getId()) {
            case R.id.rl_back:
            case R.id.ibt_toolbar_back:
                activity.finish();
                break;
            // llfb and llkautilyasignin both ask the host for fragment 2, ll_signin_gmail for
            // fragment 3, and register for fragment 1.
            case R.id.llfb:
            case R.id.llkautilyasignin:
                ((SignInActivity) activity).showFragment(2);
                break;
            case R.id.ll_signin_gmail:
                ((SignInActivity) activity).showFragment(3);
                break;
            case R.id.damsIV:
                showDamsLoginDialog(activity);
                break;
            case R.id.tv_termandcondition:

                Helper.GoToWebViewActivityWithtitle(activity,
                        "http://www.learning-app.example/production/terms_and_conditions.php", getContext().getResources().getString(R.string.termandcondition));
                break;
            case R.id.forgetpasswordTV:

                // Opens LoginCatActivity in "forgetpassword" mode with reset_pass false, without
                // finishing the host, so back returns to this screen.
                Intent intent = new Intent(activity, LoginCatActivity.class);
                intent.putExtra("frag_type", "forgetpassword");
                intent.putExtra("reset_pass", false);
                activity.startActivity(intent);
                break;

            case R.id.loginBtn:

                // Cleared so that an e-mail login sends an empty social_type, and a refused login
                // is not turned into a registration.
                loginType = "";
                validateEmailCredentials();
                break;

            case R.id.register:
                ((SignInActivity) activity).showFragment(1);
                break;
        }
    }


    /**
     * Reads the two dialog fields, checks the token before the password, and reports only the
     * first one that is empty. Valid input gets a device token and is marked non-social with
     * device type "1". It is stored as the logged-in user and sent by damsLogin. The fields exist
     * only after showDamsLoginDialog has run.
     */
    public void validateDamsCredentials() {
        damsToken = Helper.GetText(damsTokenField);
        damsPassword = Helper.GetText(damsPasswordField);
        // For a missing field, isValidData takes whatever Helper.DataNotValid returns, and only a
        // true result lets the login continue.
        boolean isValidData = false;

        if (!TextUtils.isEmpty(damsToken)) {
            if (!TextUtils.isEmpty(damsPassword)) {
                isValidData = true;
            } else {
                isValidData = Helper.DataNotValid(getContext(), damsPasswordField);
            }
        } else {
            isValidData = Helper.DataNotValid(getContext(), damsTokenField);
        }

        if (isValidData) {
            // Fallback order: the field as loaded in onViewCreated, then the "firebase_token_id"
            // preference, then FirebaseInstanceId.
            if (TextUtils.isEmpty(deviceToken)) {
                deviceToken = SharedPreference.getInstance().getString("firebase_token_id");
                if (TextUtils.isEmpty(deviceToken)) {
                    deviceToken = FirebaseInstanceId.getInstance().getToken();
                }
            }
            currentUser.setDams_username(damsToken);
            currentUser.setDams_password(damsPassword);
            currentUser.setIs_social("0");
            currentUser.setDevice_type("1");
            currentUser.setDevice_tokken(deviceToken);
            SharedPreference.getInstance().setLoggedInUser(currentUser);
            damsLogin();
        }
    }

    /**
     * Checks email emptiness, then email format, then password emptiness, and reports only the
     * first failure. Example: "user@" is non-empty but fails Patterns.EMAIL_ADDRESS, so
     * email_not_valid is shown on the email field and the password is not checked yet.
     */
    public void validateEmailCredentials() {
        email = Helper.GetText(emailField);
        password = Helper.GetText(passwordField);
        boolean isValidData = false;
        if (TextUtils.isEmpty(email)) {
            isValidData = Helper.DataNotValid(getContext(), emailField);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            isValidData = Helper.DataNotValid(emailField, 1, getContext().getResources().getString(R.string.email_not_valid));
        } else if (TextUtils.isEmpty(password)) {
            isValidData = Helper.DataNotValid(getContext(), passwordField);

        } else {isValidData = true;}

        if (isValidData) {

            if (TextUtils.isEmpty(deviceToken)) {
                deviceToken =SharedPreference.getInstance().getString("firebase_token_id");
                if (TextUtils.isEmpty(deviceToken)) {
                    deviceToken = FirebaseInstanceId.getInstance().getToken();
                }
            }

            // is_social is "0", but social_type and social_tokken still come from loginType and
            // socialToken. On the login button path loginType is "".
            currentUser.setEmail(email);
            currentUser.setPassword(password);
            currentUser.setIs_social("0");
            currentUser.setSocial_type(loginType);
            currentUser.setSocial_tokken(socialToken);
            currentUser.setDevice_type("1");
            currentUser.setDevice_tokken(deviceToken);
            // Saved as the logged-in user before the request, so preferences hold these values
            // while authenticateUser is in flight, whatever its result.
            SharedPreference.getInstance().setLoggedInUser(currentUser);
            authenticateUser();
        }
    }

    /**
     * Acts only for the two login endpoint names. It shows the message, signs out and revokes the
     * Google client when Helper holds one, and logs out of Facebook. Any other name matches no
     * case and does nothing.
     */
    public void handleApiError(String errorMessage, String API) {
        switch (API) {
            case "user/registration/login_authentication":
            case "user/registration/dams_auth":
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                if (Helper.mGoogleSignInClient != null) {
                    Helper.mGoogleSignInClient.signOut();
                    Helper.mGoogleSignInClient.revokeAccess();
                }
                FacebookLoginHelper.logOut();

                break;
        }
    }

    /**
     * Entry point for the host after a social sign-in. It sets loginType to the given type, fills
     * currentUser from the profile JSON with is_social "1", and calls authenticateUser. "id" and
     * "name" are required: getString throws JSONException when either is missing, which is only
     * printed, and no request is sent. "email" is copied only when present, and a missing "gender"
     * becomes "".
     */
    public void handleSocialLogin(JSONObject user, String type) {
        if (currentUser == null)
            currentUser = User.newInstance();
        loginType = type;

        try {
            switch (type) {
                case "1":
                    // Type "1" expects the picture URL nested under picture, data and url; type
                    // "2" reads "img_url" directly. Any other type leaves the picture unset.
                    currentUser.setProfile_picture(user.optJSONObject("picture").optJSONObject("data").optString("url"));
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, user.optJSONObject("picture").optJSONObject("data").optString("url"));
                    break;
                case "2":
                    currentUser.setProfile_picture(user.optString("img_url"));
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, user.optString("img_url"));
                    break;
                case "3":
                    currentUser.setProfile_picture("pictureUrl");
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, "pictureUrl");
                    break;

            }

            if (TextUtils.isEmpty(deviceToken)) {
                deviceToken = SharedPreference.getInstance().getString("firebase_token_id");
                if (TextUtils.isEmpty(deviceToken)) {
                    deviceToken = FirebaseInstanceId.getInstance().getToken();
                }
            }
            currentUser.setIs_social("1");
            // The profile "id" becomes the social token. If authentication is refused with "User
            // authentication failed" and the type is "1" or "2", registerUser sends this same
            // identity.
            currentUser.setSocial_tokken(user.getString("id"));
            if (user.has("email")) {
                currentUser.setEmail(user.getString("email"));
            }
            currentUser.setSocial_type(loginType);
            currentUser.setName(user.getString("name"));
            currentUser.setGender(user.optString("gender"));
            currentUser.setDevice_type("1");
            currentUser.setDevice_tokken(deviceToken);
            SharedPreference.getInstance().setLoggedInUser(currentUser);
            authenticateUser();
        } catch (JSONException e) {

            e.printStackTrace();

        }

    }

    /**
     * Builds a dialog that cannot be cancelled, so back presses and outside taps leave it open.
     * Only its cancel button or a successful damsLogin closes it. Each call points damsTokenField
     * and damsPasswordField at the new dialog's views, and its login button runs
     * validateDamsCredentials, which reads them. The parameter hides the field of the same name;
     * onClick passes that field in.
     */
    public void showDamsLoginDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        damsLoginDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dams_login);
        dialog.setCancelable(false);

        Button btnLogin = (Button) dialog.findViewById(R.id.loginBtn);
        Button btnCancel = (Button) dialog.findViewById(R.id.cancelBtn);
        damsTokenField = (EditText) dialog.findViewById(R.id.damstokenET);
        damsPasswordField = (EditText) dialog.findViewById(R.id.damspassET);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateDamsCredentials();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
