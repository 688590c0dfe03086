/*
 * Runs the sign-in screen, taking either a typed email and password or social-account details and
 * sending them through a chain of encrypted network calls that ends on the feeds screen. Control
 * runs onClick → validateInput → authenticateUser, or handleSocialLogin → authenticateUser; on
 * success it continues to loadMasterRegistration → loadMasterFeeds → loadPreferences → Firebase
 * email sign-in, or registerFirebaseUser, and then to setLoginStatusOffline and navigation. A
 * social login that the server rejects with "User authentication failed" goes through registerUser
 * and loadUserProfile before joining loadMasterRegistration. Fields such as user, loginType,
 * email, deviceToken, loggedIn and subCategoryIds carry state across these asynchronous steps.
 * Each step hides the shimmer and unlocks loginButton whenever it stops the chain.
 */
package app.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.DbAdapter;
import com.quarofen.app.Utils.EmojiFilter;
import com.quarofen.app.Utils.Helper;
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

import app.ui.base.AppConstants;
import app.util.AppHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in fragment that must be hosted by SignInActivity, because it casts its activity to that
 * type to read currentFragmentType and androidId and to switch fragments. Each network step
 * encrypts its JSON body with AES, using a key and vector derived from Constent.tokenFromJNI(),
 * and decrypts the response with the same pair. A response that cannot be decrypted or parsed is
 * reported with Helper.showToastSecurity rather than with the server message.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "Login";
    public EditText emailInput;
    public EditText passwordInput;
    public Button signUpButton;
    public Button registerButton;
    public Button loginButton;
    public TextView forgotPasswordText, signInLabel;
    public LinearLayout mainLayout;
    private FirebaseAuth mAuth;
    /**
     * Reference to the live-status node in the Firebase Realtime Database; it stays null until
     * setLoginStatusOffline assigns it.
     */
    private DatabaseReference mFirebaseDatabaseReferenceforuseronline = null;
    /**
     * email and password are captured in validateInput and reused by loadPreferences for the
     * Firebase sign-in. deviceToken starts as ANDROID_ID. loginType is "" for a typed login and
     * "1", "2" or "3" for a social one. subCategoryIds holds the comma-joined preference ids that
     * loadPreferences builds.
     */
    public String email, password, deviceToken, subCategoryIds, socialToken, loginType;
    private TextInputLayout txtinputEmail;
    /**
     * Copied from SignInActivity.currentFragmentType; 2 and 3 pick the hint and label texts, and
     * any other value keeps the layout's defaults.
     */
    public int loginMode;
    /**
     * Last parsed master-registration payload; loadPreferences reads its own copy back from
     * SharedPreference instead.
     */
    private MasterRegistrationResponse masterRegistrationResponse;
    private ShimmerFrameLayout shimmerView;
    /**
     * User being built and serialized for the login request; onClick replaces it with
     * User.newInstance() on every click.
     */
    public User user;
    /**
     * Set true when authenticateUser succeeds and false when registerUser succeeds;
     * loadUserProfile reads it to decide whether to clear the stored user first.
     */
    public boolean loggedIn;
    /**
     * Host activity, assigned in onAttach and used for resources, toasts, network checks and
     * navigation throughout.
     */
    public Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback for when onAttach has not yet set the field; after a normal attach it is
        // already non-null.
        if (activity == null)
            activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ibt_fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAuth = FirebaseAuth.getInstance();
        // The cast throws ClassCastException if the host is any other activity, so the fragment is
        // only usable inside SignInActivity.
        loginMode = ((SignInActivity) activity).currentFragmentType;

        // The first device token is the ANDROID_ID, so the null fallback in validateInput only
        // runs if this lookup returns null.
        deviceToken = android.provider.Settings.Secure.getString(
                activity.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        mainLayout = view.findViewById(R.id.mainLogin);
        shimmerView = view.findViewById(R.id.shimmer_view);
        emailInput = view.findViewById(R.id.emailTV);
        // Both inputs get the same emoji filter, so emoji cannot reach the encrypted login body.
        emailInput.setFilters(EmojiFilter.getFilter());
        passwordInput = view.findViewById(R.id.passwordET);
        passwordInput.setFilters(EmojiFilter.getFilter());
        txtinputEmail = view.findViewById(R.id.txtinput_email);

        registerButton = view.findViewById(R.id.register);
        signUpButton = view.findViewById(R.id.SignUpBtn);
        forgotPasswordText = view.findViewById(R.id.forgetpasswordTV);
        signInLabel = view.findViewById(R.id.signInTV);

        loginButton = view.findViewById(R.id.loginBtn);
        // Only these four views are wired to onClick here.
        loginButton.setOnClickListener(LoginFragment.this);
        registerButton.setOnClickListener(LoginFragment.this);
        signUpButton.setOnClickListener(LoginFragment.this);
        forgotPasswordText.setOnClickListener(LoginFragment.this);

        // Mode 2 and mode 3 swap the email hint and the sign-in label; onResume reapplies only the
        // hint.
        if (loginMode == 2) {
            txtinputEmail.setHint(activity.getResources().getString(R.string.kautilyaid));
            signInLabel.setText(activity.getResources().getString(R.string.signinkautilya));
        } else if (loginMode == 3) {
            txtinputEmail.setHint(activity.getResources().getString(R.string.emailid));
            signInLabel.setText(activity.getResources().getString(R.string.signin_with_email));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen mid-request re-enables the button and hides the shimmer, so the form
        // is usable again when the user returns.
        loginButton.setClickable(true);
        Helper.StopShimmer(shimmerView, mainLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null check covers onResume running before onViewCreated has bound the field.
        if (txtinputEmail != null) {
            if (loginMode == 2) {
                txtinputEmail.setHint(activity.getResources().getString(R.string.kautilyaid));
            } else if (loginMode == 3) {
                txtinputEmail.setHint(activity.getResources().getString(R.string.emailid));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Overwrites any value from onCreate; the cast assumes the context is an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        // A fresh User on every click drops any fields set by an earlier social attempt before a
        // typed login is built.
        user = User.newInstance();
        switch (v.getId()) {
            case R.id.rl_back:
            case R.id.ibt_toolbar_back:
                activity.finish();
                break;
            case R.id.SignUpBtn:
                ((SignInActivity) activity).showFragmentByType(1);
                break;
            case R.id.forgetpasswordTV:
                // Opens the password-reset flow in LoginCatActivity, passing "forgetpassword" as
                // frag_type and false as reset_pass.
                Intent forgetpass = new Intent(activity, LoginCatActivity.class);
                forgetpass.putExtra("frag_type", "forgetpassword");
                forgetpass.putExtra("reset_pass", false);
                activity.startActivity(forgetpass);
                break;
            case R.id.loginBtn:
                // The empty login type marks a typed login, so the "User authentication failed"
                // branch in authenticateUser never routes it to registerUser, which requires "1"
                // or "2".
                loginType = "";
                Helper.hideKeyboard(activity);
                validateInput();
                break;
            case R.id.register:
                ((SignInActivity) activity).showFragment(1);
                break;

        }
    }

    public void validateInput() {
        email = Helper.GetText(emailInput);
        password = Helper.GetText(passwordInput);
        boolean valid = true;
        if (TextUtils.isEmpty(email)) {
            valid = Helper.DataNotValid(getContext(), emailInput);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            valid = Helper.DataNotValid(emailInput, 1, activity.getResources().getString(R.string.email_not_valid));
        } else if (TextUtils.isEmpty(password)) {
            valid = Helper.DataNotValid(getContext(), passwordInput);
        }
        if (valid) {
            // Device token fallback: the stored firebase_token_id if present, otherwise
            // Helper.getFirebaseToken().
            if (deviceToken == null) {
                deviceToken = (AppHelpers.isPrefEmpty("firebase_token_id")) ? Helper.getFirebaseToken() : SharedPreference.getInstance().getString("firebase_token_id");
            }
            user.setEmail(email);
            user.setPassword(password);
            // is_social "0" and the empty social type mark a typed login; device_type "1" is sent
            // unchanged for every login path.
            user.setIs_social("0");
            user.setSocial_type(loginType);
            user.setSocial_tokken(socialToken);
            user.setDevice_type("1");
            user.setDevice_tokken(deviceToken);
            // The user is stored before the request, so the stored copy holds the submitted
            // credentials even if authentication then fails.
            SharedPreference.getInstance().setLoggedInUser(user);
            authenticateUser();
        }
    }

    /**
     * Sends the login request and, on status "true", saves the session and user and hands off to
     * loadMasterRegistration; on other outcomes it toasts, re-enables the button and stops the
     * shimmer, except for the social fallback, which hands off to registerUser.
     */
    private void authenticateUser() {
        // Shimmer stays on until an exit path below stops it, or until a later step in the chain
        // does.
        Helper.StartShimmer(shimmerView, mainLayout);
        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);
            Gson mapper = new Gson();
            LocationInfo locationInfo = new LocationInfo();
            // Stored coordinates are used when present, otherwise fixed defaults; latitude is
            // tested with AppHelpers.isPrefEmpty and longitude with TextUtils.isEmpty on the
            // stored string.
            locationInfo.setLat((AppHelpers.isPrefEmpty("location_lat")) ? "28.6289812" : SharedPreference.getInstance().getString("location_lat"));
            locationInfo.setLng((TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng"))) ? "77.376912" : SharedPreference.getInstance().getString("location_lng"));
            locationInfo.setIp(Helper.getLocalIpAddress());
            // Empty build fields become "N/A", so every device field in the request carries some
            // text.
            locationInfo.setManufacturer((TextUtils.isEmpty(Build.MANUFACTURER)) ? "N/A" : Build.MANUFACTURER);
            locationInfo.setDevice_model((TextUtils.isEmpty(Build.MODEL)) ? "N/A" : Build.MODEL);
            locationInfo.setOs_version((TextUtils.isEmpty(Build.VERSION.RELEASE)) ? "N/A" : Build.VERSION.RELEASE);
            // Helper.getDRMinfo is called once for the test and again for the value.
            locationInfo.setDrm_info((TextUtils.isEmpty(Helper.getDRMinfo(activity))) ? "N/A" : Helper.getDRMinfo(activity));
            user.setLocation(locationInfo);
            user.setDevice_id(((SignInActivity) activity).androidId);
            // Replaces the device token set earlier (for a typed login that is the ANDROID_ID)
            // with the stored or freshly fetched Firebase token.
            user.setDevice_tokken((AppHelpers.isPrefEmpty("firebase_token_id")) ? Helper.getFirebaseToken() : SharedPreference.getInstance().getString("firebase_token_id"));

            user.getEmail();
            user.getPassword();
            user.getIs_social();
            user.getSocial_type();
            user.getSocial_tokken();
            user.getDevice_type();
            user.getLocation();
            user.getDevice_id();
            user.getDevice_tokken();
            // The whole User, now carrying location and device id, is turned into JSON and then
            // encrypted as the request body; Gson leaves out null fields by default.
            String userJson = mapper.toJson(user);
            Call<ResponseBody> callApi = web.API_USER_LOGIN_AUTHENTICATION(
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), userJson)));
            callApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    JSONObject response_object = null;
                    Gson mapper = new Gson();
                    // Retrofit gives a null body for non-2xx responses, which takes the else
                    // branch further down.
                    if (response.body() != null) {
                        try {

                            // string() consumes the body, so it can be read only once.
                            String str = response.body().string();
                            response_object = new JSONObject(AES.decrypt(str, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            response_object.toString();
                        } catch (Exception e) {
                            Helper.StopShimmer(shimmerView, mainLayout);
                            e.printStackTrace();
                        }

                        // A null object means reading, decryption or JSON parsing failed in the
                        // try above.
                        if (response_object == null) {
                            Helper.StopShimmer(shimmerView, mainLayout);
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        // optString returns "" when status is missing, so a missing status is
                        // handled like a failure.
                        if (response_object.optString("status").equals("true")) {
                            // Button stays disabled for the rest of the chain; a later step
                            // re-enables it when the chain stops.
                            loginButton.setClickable(false);
                            try {
                                // Mobile is saved on its own; if data or user_data is missing
                                // here, the JSONException is printed and processing continues.
                                String mobile = response_object.getJSONObject("data").getJSONObject("user_data").optString("mobile");
                                SharedPreference.getInstance().putString("mobile", mobile);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            JSONObject data = response_object.optJSONObject("data");

                            // Session flags and the jwt are written before user_data is parsed, so
                            // they remain set even if the parsing below fails.
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            SharedPreference.getInstance().setGuest(false);
                            loggedIn = true;
                            try {
                                // user_data is mapped to a User, copied into the shared instance
                                // with User.copyInstance and stored as the logged-in user; this
                                // local shadows the user field.
                                JSONObject user_data = data.getJSONObject("user_data");
                                SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                                SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                                SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                                User user = mapper.fromJson(user_data.toString(), User.class);
                                User.copyInstance(user);
                                SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE_KEY, user.getProfile_picture());
                                // loggedIn was set true just above, so the first branch is the one
                                // taken.
                                if (loggedIn)
                                    SharedPreference.getInstance().setLoggedInUser(user);
                                else {
                                    SharedPreference.getInstance().ClearLoggedInUser();
                                    SharedPreference.getInstance().setLoggedInUser(user);
                                }
                                SharedPreference.getInstance().setLoggedInUser(user);
                                loadMasterRegistration();
                                // Returning here skips the unlock and shimmer stop below, keeping
                                // the busy state while loadMasterRegistration runs.
                                return;
                            } catch (JSONException e) {
                                // A missing user_data falls through to the unlock lines after the
                                // if/else.
                                e.printStackTrace();
                            }
                        } else {
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            // Social fallback: for login type "1" or "2", a message containing
                            // "User authentication failed" triggers account creation via
                            // registerUser; type "3" and typed logins fall to showLoginError
                            // instead.
                            if (response_object.optString("message").contains("User authentication failed") && (loginType.equals("2") || loginType.equals("1"))) {
                                registerUser();
                                // The return leaves the shimmer running and the button state
                                // unchanged while registration proceeds.
                                Toast.makeText(activity, response_object.optString("message"), Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Helper.StopShimmer(shimmerView, mainLayout);
                                // Passes the login request key so showLoginError turns auth
                                // failures into the localized message.
                                showLoginError(response_object.optString("message"), "user/registration/login_authentication");
                            }
                        }
                        // Shared exit for the failure branches and for a missing user_data.
                        loginButton.setClickable(true);
                        Helper.StopShimmer(shimmerView, mainLayout);
                    } else {
                        // For a non-2xx response the error body is read and discarded; the user
                        // sees no message.
                        Helper.StopShimmer(shimmerView, mainLayout);
                        loginButton.setClickable(true);
                        try {
                            response.errorBody().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Helper.StopShimmer(shimmerView, mainLayout);
                    System.out.println(new StringBuilder().append("ddd").append(t.getMessage()).toString());
                    AppHelpers.showToast(activity, R.string.unable_to_load, activity, 0);
                    loginButton.setClickable(true);
                }
            });
        } else {
            // No connection: nothing is sent, and the form is unlocked straight away.
            AppHelpers.showToast(activity, R.string.Retry_with_Internet_connection, activity, 1);
            Helper.StopShimmer(shimmerView, mainLayout);
            loginButton.setClickable(true);
        }
    }

    /**
     * Shows a toast only for the two request keys below; any other key, such as
     * "user/registration/get_all_category_db" passed by loadMasterRegistration, falls to default
     * and shows nothing. For a matching key, a message containing "User authentication failed" is
     * replaced by the user_auth_failed string, and any other message is shown as sent.
     */
    public void showLoginError(String message, String request) {
        switch (request) {
            case "user/registration/login_authentication":
            case "user/registration/dams_auth":
                if (message.contains("User authentication failed")) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.user_auth_failed), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for social logins; it fills user from the provider JSON and calls
     * authenticateUser. Type "1" reads picture.data.url, type "2" reads img_url and type "3"
     * stores the literal "pictureUrl"; any other type skips the picture step.
     */
    public void handleSocialLogin(JSONObject user_details, String loginType) {
        // user is null when no click has happened yet in this fragment, so a new one is created;
        // an existing one is reused with its earlier fields.
        if (user == null) {
            user = User.newInstance();
        }
        String profileUrl;
        // Stored in the field so the failure branch in authenticateUser can see the social type.
        this.loginType = loginType;
        try {
            switch (loginType) {
                case "1":
                    profileUrl = user_details.optJSONObject("picture").optJSONObject("data").optString("url");
                    user.setProfile_picture(profileUrl);
                    // The profile picture URL is saved in preferences before authentication, so it
                    // stays there even if the login fails.
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE_KEY, user_details.optJSONObject("picture").optJSONObject("data").optString("url"));
                    break;
                case "2":
                    profileUrl = user_details.optString("img_url");
                    user.setProfile_picture(profileUrl);
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE_KEY, user_details.optString("img_url"));
                    break;
                case "3":
                    profileUrl = "pictureUrl";
                    user.setProfile_picture(profileUrl);
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE_KEY, profileUrl);
                    break;
            }
            // Token order: the existing deviceToken, then the stored firebase_token_id, then
            // FirebaseInstanceId.getToken().
            if (deviceToken == null) {
                deviceToken = SharedPreference.getInstance().getString("firebase_token_id");
                if (deviceToken == null || deviceToken.isEmpty()) {
                    deviceToken = FirebaseInstanceId.getInstance().getToken();
                }
            }

            user.setIs_social("1");
            // getString throws JSONException when "id" is missing; the catch below then ends the
            // method without authenticating.
            user.setSocial_tokken(user_details.getString("id"));
            // Type "1" sends an empty email, type "2" takes the provider email, and type "3"
            // leaves whatever email the user already holds.
            if (this.loginType.equalsIgnoreCase("1")) {
                user.setEmail("");
            } else if (this.loginType.equalsIgnoreCase("2")) {
                // getString throws rather than returning null for a missing key, so a type "2"
                // payload without "email" also ends in the catch.
                if (user_details.getString("email") != null)
                    user.setEmail(user_details.getString("email"));
            }
            user.setSocial_type(this.loginType);
            // name is required like id; gender uses optString and becomes "" when absent.
            user.setName(user_details.getString("name"));
            user.setGender(user_details.optString("gender"));
            user.setDevice_type("1");
            user.setDevice_tokken(deviceToken);
            // The social user is stored before authenticateUser, matching the typed path in
            // validateInput.
            SharedPreference.getInstance().setLoggedInUser(user);
            authenticateUser();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a server account for a social user that failed authentication, copying fields from
     * User.getInstance() into a UserEncryptionModel. On status "true" it saves the jwt and moves
     * on to loadUserProfile; otherwise RetrofitResponse.GetApiData handles auth_code and message.
     */
    private void registerUser() {
        if (Helper.isNetworkConnected(activity)) {
            // Reassigns the user field to the shared instance, so later reads of user use that
            // object.
            user = User.getInstance();
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);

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

            Gson jsonMapper = new Gson();
            String userJson = jsonMapper.toJson(userEncryptionModel);
            Call<ResponseBody> callApi = web.API_REGISTER_USER(
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), userJson)));
            callApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The callback does nothing further when AppHelpers.getResponseBody returns
                    // null.
                    if (AppHelpers.getResponseBody(response) != null) {
                        JSONObject response_object = null;
                        try {
                            String str = response.body().string();
                            response_object = new JSONObject(AES.decrypt(str, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            response_object.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Decryption or parse failure ends the step with the security toast.
                        if (response_object == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                        if (response_object.optString("status").equals("true")) {
                            JSONObject data = response_object.optJSONObject("data");
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            // false makes loadUserProfile clear the stored user before saving the
                            // fetched profile.
                            loggedIn = false;
                            // The jwt is stored before loadUserProfile runs; that call sends no
                            // request body.
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            loadUserProfile();
                        } else {
                            // Failure unlocks the form and lets RetrofitResponse.GetApiData act on
                            // auth_code and message.
                            loginButton.setClickable(true);
                            RetrofitResponse.GetApiData(activity, response_object.optString("auth_code"), response_object.optString("message"));
                            Helper.StopShimmer(shimmerView, mainLayout);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    AppHelpers.showToast(activity, R.string.unable_to_load, activity, 0);
                    loginButton.setClickable(true);
                    Helper.StopShimmer(shimmerView, mainLayout);
                }
            });
        } else {
            loginButton.setClickable(true);
            AppHelpers.showToast(activity, R.string.Retry_with_Internet_connection, activity, 1);
            Helper.StopShimmer(shimmerView, mainLayout);
        }
    }

    /**
     * Fetches the profile after social registration and, on status "true", stores it the same way
     * the login step does before calling loadMasterRegistration. The request has no body; only the
     * response is decrypted.
     */
    private void loadUserProfile() {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> callApi = web.API_USER_PROFILE_WITH_TOKEN();
            callApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    JSONObject response_object = null;
                    Gson mapper = new Gson();
                    if (response.body() != null) {
                        try {
                            // If reading the body fails, str stays null, decryption throws, the
                            // outer catch leaves response_object null and the security toast
                            // follows.
                            String str = null;
                            try {
                                str = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            response_object = new JSONObject(AES.decrypt(str, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            response_object.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (response_object == null) {
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        // Registration flags and the login flag are set only when the profile
                        // fetch reports status "true".
                        if (response_object.optString("status").equals("true")) {
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            JSONObject usr = response_object.optJSONObject("data");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            // The "data" object is the user itself here, unlike the login
                            // response, which nests it under user_data.
                            User user = mapper.fromJson(usr.toString(), User.class);
                            User.copyInstance(user);
                            SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE_KEY, user.getProfile_picture());
                            // After registerUser, loggedIn is false, so the old stored user is
                            // cleared before the new one is stored.
                            if (!loggedIn)
                                SharedPreference.getInstance().ClearLoggedInUser();
                            SharedPreference.getInstance().setLoggedInUser(user);
                            SharedPreference.getInstance().setLoggedInUser(user);
                            loadMasterRegistration();
                        } else {
                            // On a non-"true" status the error goes to
                            // RetrofitResponse.GetApiData; the shimmer and button are left
                            // unchanged here.
                            RetrofitResponse.GetApiData(activity, response_object.optString("auth_code"), response_object.optString("message"));
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    loginButton.setClickable(true);
                    Helper.StopShimmer(shimmerView, mainLayout);
                    AppHelpers.showToast(activity, R.string.unable_to_load, activity, 0);
                }
            });
        } else {
            loginButton.setClickable(true);
            Helper.StopShimmer(shimmerView, mainLayout);
            AppHelpers.showToast(activity, R.string.Retry_with_Internet_connection, activity, 1);
        }
    }

    /**
     * Loads the master category data needed by loadPreferences. It proceeds to loadMasterFeeds
     * only when the payload parses and holds at least one main category; otherwise it stops the
     * shimmer and reports the error.
     */
    private void loadMasterRegistration() {

        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> callApi = web.API_GET_MASTER_REGISTRATION_HIT();

            callApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (AppHelpers.getResponseBody(response) != null) {
                        JSONObject response_object = null;
                        try {
                            String str = response.body().string();
                            response_object = new JSONObject(AES.decrypt(str, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (Exception e) {
                            Helper.StopShimmer(shimmerView, mainLayout);
                            e.printStackTrace();
                        }
                        if (response_object == null) {
                            Helper.StopShimmer(shimmerView, mainLayout);
                            Helper.showToastSecurity(activity);
                            return;
                        }

                        if (response_object.optString("status").equals("true")) {
                            response_object.optJSONArray("data");
                            // The "data" field is parsed into MasterRegistrationResponse through
                            // AppHelpers.parseJsonObjectField.
                            masterRegistrationResponse = AppHelpers.parseJsonObjectField(response_object, "data", new Gson(), MasterRegistrationResponse.class);
                            // An empty main-category list, or a payload that fails to parse, stops
                            // here; showLoginError shows nothing for this request key, so only the
                            // shimmer stops.
                            if (masterRegistrationResponse != null && masterRegistrationResponse.getMain_category().size() > 0) {
                                // Saved so loadPreferences can read the sub-categories back with
                                // getRegistrationResponse.
                                SharedPreference.getInstance().setMasterRegistrationData(masterRegistrationResponse);
                                loginButton.setClickable(false);
                                loadMasterFeeds();
                            } else {
                                Helper.StopShimmer(shimmerView, mainLayout);
                                showLoginError(response_object.optString("message"), "user/registration/get_all_category_db");
                            }
                        } else {
                            loginButton.setClickable(true);
                            RetrofitResponse.GetApiData(activity, response_object.optString("auth_code"), response_object.optString("message"));
                            Helper.StopShimmer(shimmerView, mainLayout);
                        }
                    } else {
                        Helper.StopShimmer(shimmerView, mainLayout);
                        loginButton.setClickable(true);
                        try {
                            response.errorBody().string();
                            // A non-2xx response here also wipes stored user data through
                            // Helper.ClearUserData, undoing the session saved by the earlier
                            // steps.
                            Helper.ClearUserData(activity);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    AppHelpers.showToast(activity, R.string.unable_to_load, activity, 0);
                    Helper.StopShimmer(shimmerView, mainLayout);
                    loginButton.setClickable(true);
                }
            });
        } else {
            Helper.StopShimmer(shimmerView, mainLayout);
            AppHelpers.showToast(activity, R.string.Retry_with_Internet_connection, activity, 1);
            loginButton.setClickable(true);
        }
    }

    /**
     * Requests the master feed data with a body holding only the current user id, stores it on
     * status "true", then calls loadPreferences.
     */
    private void loadMasterFeeds() {

        if (Helper.isNetworkConnected(activity)) {

            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();

            Gson jsonMapper = new Gson();
            // Helper.getUserID reads the id saved by the earlier login or profile step, so this
            // must run after that save.
            userEncryptionModel.setUser_id(Helper.getUserID());
            String feedsJson = jsonMapper.toJson(userEncryptionModel);
            Call<ResponseBody> callApi = web.API_GET_MASTER_HIT(
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), feedsJson)));

            callApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        JSONObject response_object = null;
                        try {
                            String str = response.body().string();
                            response_object = new JSONObject(AES.decrypt(str, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (Exception e) {
                            Helper.StopShimmer(shimmerView, mainLayout);
                            e.printStackTrace();
                        }
                        // The outer try also catches a missing "data" object while parsing,
                        // unlocking the form instead of continuing.
                        try {
                            if (response_object == null) {
                                Helper.StopShimmer(shimmerView, mainLayout);
                                Helper.showToastSecurity(activity);
                                return;
                            }
                            response_object.toString();
                            if (response_object.optString("status").equals("true")) {
                                MasterFeedsHitResponse masterFeedsHitResponse = jsonMapper.fromJson(response_object.optJSONObject("data").toString(), MasterFeedsHitResponse.class);
                                SharedPreference.getInstance().setMasterHitData(masterFeedsHitResponse);
                                loginButton.setClickable(false);
                                // is_login_once is reset to false after the feed data is stored.
                                SharedPreference.getInstance().putBoolean("is_login_once", false);
                                loadPreferences();
                            } else {
                                loginButton.setClickable(true);
                                RetrofitResponse.GetApiData(activity, response_object.optString("auth_code"), response_object.optString("message"));
                                Helper.StopShimmer(shimmerView, mainLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loginButton.setClickable(true);
                            Helper.StopShimmer(shimmerView, mainLayout);
                        }
                    } else {
                        Helper.StopShimmer(shimmerView, mainLayout);
                        loginButton.setClickable(true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    AppHelpers.showToast(activity, R.string.unable_to_load, activity, 0);
                    Helper.StopShimmer(shimmerView, mainLayout);
                    loginButton.setClickable(true);
                }
            });
        } else {
            AppHelpers.showToast(activity, R.string.Retry_with_Internet_connection, activity, 1);
            Helper.StopShimmer(shimmerView, mainLayout);
            loginButton.setClickable(true);
        }
    }

    /**
     * Fetches the user's saved sub-category ids and groups them under their main categories. With
     * ids present it signs in to Firebase and opens the feeds; with none it opens
     * ChooseCoursesActivity to pick courses.
     */
    private void loadPreferences() {

        if (Helper.isNetworkConnected(activity)) {
            WebInterface web = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            Gson jsonMapper = new Gson();
            String feedsJson = jsonMapper.toJson(userEncryptionModel);
            Call<ResponseBody> callApi = web.API_GET_PREFERENCES(
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), feedsJson)));

            callApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        JSONObject response_object = null;
                        Gson jsonMapper = new Gson();
                        if (response.body() != null) {
                            try {
                                String str = response.body().string();
                                try {
                                    // Only a JSONException from parsing is caught here; other
                                    // decryption errors reach the outer catch, and both leave
                                    // response_object null.
                                    response_object = new JSONObject(AES.decrypt(str, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                } catch (JSONException e) {
                                    Helper.StopShimmer(shimmerView, mainLayout);
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                Helper.StopShimmer(shimmerView, mainLayout);
                                e.printStackTrace();
                            }
                            if (response_object == null) {
                                Helper.StopShimmer(shimmerView, mainLayout);
                                Helper.showToastSecurity(activity);
                                return;
                            }
                            if (response_object.optString("status").equals("true")) {
                                loginButton.setClickable(false);
                                JSONObject data = response_object.optJSONObject("data");
                                // cat_id is a comma-separated list of sub-category ids; optString
                                // gives "" when it is absent.
                                String user_preferences = data.optString("cat_id");
                                SharedPreference.getInstance().putString("user_preferences", user_preferences);
                                ArrayList<StreamResponse> userPreferencesStreams = new ArrayList<>();
                                ArrayList<SubStreamResponse> userPreferencesSubStreams = new ArrayList<>();
                                LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> userPreferencesAll = new LinkedHashMap<>();
                                // Reads the registration data that loadMasterRegistration stored,
                                // so the steps must run in that order.
                                MasterRegistrationResponse masterRegistrationResponse = SharedPreference.getInstance().getRegistrationResponse();
                                ArrayList<SubStreamResponse> subStreamsAll = masterRegistrationResponse.getMain_sub_category();
                                ArrayList<SubStreamResponse> substreamsFinal = new ArrayList<>();
                                ArrayList<SubStreamResponse> subStreamItemModel = new ArrayList<>();

                                // No saved preferences sends the user to course selection instead
                                // of the feeds.
                                if (user_preferences != null && !TextUtils.isEmpty(user_preferences)) {

                                    // Matches ids by exact string equality and in cat_id order.
                                    // Example: cat_id "12,15" against sub-categories 12 (parent
                                    // 3), 15 (parent 3) and 20 (parent 4) gives substreamsFinal
                                    // [12, 15]; an id listed twice is added twice.
                                    String[] strings = user_preferences.split(",");
                                    for (int i = 0; i < strings.length; i++) {
                                        for (SubStreamResponse subStreamsAllItem :
                                                subStreamsAll) {
                                            if (subStreamsAllItem.getId().equals(strings[i])) {
                                                substreamsFinal.add(subStreamsAllItem);
                                            }
                                        }
                                    }
                                    // Groups the matched sub-categories under main categories by
                                    // comparing parent_id case-insensitively, in main-category
                                    // order; from the example, main categories 3 and 4 give the
                                    // map {3: [12, 15]}.
                                    ArrayList<StreamResponse> streamItemModels = masterRegistrationResponse.getMain_category();
                                    for (StreamResponse streamRes : streamItemModels) {
                                        subStreamItemModel = new ArrayList<>();
                                        for (SubStreamResponse subStreamModel : substreamsFinal) {
                                            if (subStreamModel.getParent_id().equalsIgnoreCase(streamRes.getId()))
                                                subStreamItemModel.add(subStreamModel);
                                        }
                                        // Only main categories with at least one selected
                                        // sub-category become keys in the map.
                                        if ((subStreamItemModel.size() > 0) && (streamRes.getId().equalsIgnoreCase(subStreamItemModel.get(0).getParent_id()))) {
                                            userPreferencesAll.put(streamRes, subStreamItemModel);
                                        }
                                    }

                                    jsonMapper.toJson(subStreamItemModel);
                                    Set<StreamResponse> hashSteams = userPreferencesAll.keySet();
                                    ArrayList<SubStreamResponse> subsTreams = new ArrayList<>();
                                    // Rebuilt from the grouped map in map order; the example
                                    // yields "12,15". Ids whose parent is not a main category are
                                    // left out.
                                    subCategoryIds = null;
                                    for (StreamResponse streamResponse : hashSteams) {
                                        userPreferencesStreams.add(streamResponse);
                                        subsTreams.addAll(userPreferencesAll.get(streamResponse));

                                        for (SubStreamResponse subStreamResponse : userPreferencesAll.get(streamResponse)) {
                                            if (TextUtils.isEmpty(subCategoryIds))
                                                subCategoryIds = subStreamResponse.getId();
                                            else
                                                subCategoryIds = subCategoryIds.concat("," + subStreamResponse.getId());
                                        }
                                    }
                                    // The current Firebase token is saved before sign-in so later
                                    // token lookups find it in preferences.
                                    SharedPreference.getInstance().putString("firebase_token_id", FirebaseInstanceId.getInstance().getToken());
                                    // Signs in to Firebase Authentication with the entered email
                                    // and a fixed password literal; the listener is bound to the
                                    // activity's lifecycle.
                                    mAuth.signInWithEmailAndPassword(email, "FIREBASE_PASSWORD_PLACEHOLDER")
                                            .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                                                @Override
                                                public void onComplete(@NonNull Task<AuthResult> task) {
                                                    // Success clears cached feed records, stores the
                                                    // category map and subCategoryIds, marks the live
                                                    // status and opens the feeds; registerFirebaseUser
                                                    // repeats these steps.
                                                    if (task.isSuccessful()) {
                                                        SharedPreference.getInstance().remove("subtitle");
                                                        SharedPreference.getInstance().remove("feedpreference");
                                                        SharedPreference.getInstance().putBoolean("is_pref", true);
                                                        Helper.getStorageInstance(activity).deleteRecord("study");
                                                        Helper.getStorageInstance(activity).deleteRecord("study_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("slider");
                                                        Helper.getStorageInstance(activity).addRecordStore("category", userPreferencesAll);
                                                        Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", subCategoryIds);
                                                        setLoginStatusOffline();
                                                        loginButton.setClickable(true);
                                                        Helper.StopShimmer(shimmerView, mainLayout);
                                                        Helper.GoToFeedsActivity(activity);

                                                    } else if (task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                                        registerFirebaseUser(email, userPreferencesAll);
                                                    } else {
                                                        loginButton.setClickable(true);
                                                        Helper.StopShimmer(shimmerView, mainLayout);
                                                    }
                                                }
                                            });
                                } else {
                                    // No feeds navigation on this path; the activity finishes and
                                    // course selection starts with frag_type "course_selection".
                                    loginButton.setClickable(true);
                                    Helper.StopShimmer(shimmerView, mainLayout);
                                    Intent intent = new Intent(activity, ChooseCoursesActivity.class);
                                    intent.putExtra("frag_type", "course_selection");
                                    activity.finish();
                                    startActivity(intent);
                                }
                            } else {
                                try {
                                    // A non-"true" status is passed to
                                    // RetrofitResponse.GetApiData, and any exception it throws is
                                    // ignored.
                                    RetrofitResponse.GetApiData(activity, response_object.optString("auth_code"), response_object.optString("message"));
                                    Helper.StopShimmer(shimmerView, mainLayout);
                                    loginButton.setClickable(true);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        loginButton.setClickable(true);
                        Helper.StopShimmer(shimmerView, mainLayout);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    loginButton.setClickable(true);
                    // A failure message containing "SSL" shows the retry-with-internet text;
                    // others show unable_to_load.
                    if (t.getMessage() != null && t.getMessage().contains("SSL")) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.Retry_with_Internet_connection), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.unable_to_load), Toast.LENGTH_SHORT).show();
                    }
                    Helper.StopShimmer(shimmerView, mainLayout);
                }
            });

        } else {
            AppHelpers.showToast(activity, R.string.Retry_with_Internet_connection, activity, 1);
            Helper.StopShimmer(shimmerView, mainLayout);
            loginButton.setClickable(true);
        }
    }

    /**
     * Creates the Firebase account when sign-in found no user, using the same email and password
     * literal, then runs the same success steps as loadPreferences. It reads the subCategoryIds
     * field built there, so it must follow that method.
     */
    public void registerFirebaseUser(String email, LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> userPreferencesAll) {
        // The email and the password literal are trimmed before the account is created.
        mAuth.createUserWithEmailAndPassword(email.toString().trim(), "FIREBASE_PASSWORD_PLACEHOLDER".trim())
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                        if (task.isSuccessful()) {
                            SharedPreference.getInstance().remove("subtitle");
                            SharedPreference.getInstance().remove("feedpreference");
                            SharedPreference.getInstance().putBoolean("is_pref", true);
                            Helper.getStorageInstance(activity).deleteRecord("study");
                            Helper.getStorageInstance(activity).deleteRecord("study_title");
                            Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                            Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                            Helper.getStorageInstance(activity).deleteRecord("slider");
                            Helper.getStorageInstance(activity).addRecordStore("category", userPreferencesAll);
                            Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", subCategoryIds);
                            setLoginStatusOffline();
                            loginButton.setClickable(true);
                            Helper.StopShimmer(shimmerView, mainLayout);
                            Helper.GoToFeedsActivity(activity);
                        } else {
                            loginButton.setClickable(true);
                            Helper.StopShimmer(shimmerView, mainLayout);
                        }
                    }
                });
    }

    /**
     * Writes the string "false" to loginStatus under the current user id in the live-status node.
     * Any exception is caught and ignored, so the navigation that follows still runs.
     */
    private void setLoginStatusOffline() {

        try {
            mFirebaseDatabaseReferenceforuseronline = FirebaseDatabase.getInstance().getReference().child("QuaroFen_Live/");
            String userIdDefault = Helper.getUserID();
            mFirebaseDatabaseReferenceforuseronline.child(userIdDefault).child("loginStatus").setValue("false");
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
