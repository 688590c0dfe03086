/*
 * Drives the normal sign-up screen and the follow-up chain that ends on the feeds screen. There
 * are two entry points. submitSignup validates the form, stores a User and requests an OTP.
 * submitDamsLogin (from its dialog) calls damsLogin, which authenticates against the server. After
 * a successful login, calls run in a fixed order: fetchUserProfile, then
 * loadMasterRegistration(false), then fetchMasterHit, then loadPreferences, and finally a Firebase
 * sign-in or registerFirebaseUser. Each step reads what the previous one stored in
 * SharedPreference or in the fragment's fields, such as the jwt, the registration master data,
 * user and subCategoryIds. Most requests are AES-encrypted JSON bodies sent through Retrofit, and
 * their responses are decrypted before their "status" string is checked.
 */
package app.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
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
import com.quarofen.app.dashboard.TermAndCondition;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.login.activity.SignInActivity;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;
import com.rilixtech.CountryCodePicker;

import app.ui.base.AppConstants;
import app.ui.base.BaseFragment;
import app.course.curriculum.view.FacebookLoginHelper;
import app.util.AppHelpers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment hosted by SignInActivity; onViewCreated and the "loginTV" branch of onClick cast
 * hostActivity to that type. It acts as the single click listener for its own views, and uses
 * BaseFragment's showProgress/hideProgress around every network step.
 */
public class SignUpNormalFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled by loadMasterRegistration when the server returns at least one main category; also
     * readable and writable from outside through the static
     * getMasterRegistrationResponse/setMasterRegistrationResponse.
     */
    private MasterRegistrationResponse masterRegistrationResponse;
    public EditText nameField, emailField, passwordField, confirmPasswordField, mobileField, damsPasswordField, damsTokenField;
    public Button signupButton;
    public TextView titleTextView, termsTextView, headerTextView;
    public RelativeLayout toolbarLayout, backLayout;
    /**
     * Replaced with User.newInstance() at the start of every onClick, then filled by submitSignup
     * or submitDamsLogin. registerUser replaces it with User.getInstance(), and fetchUserProfile
     * replaces it with the profile parsed from the server.
     */
    public User user, unusedUser;
    public ImageView toolbarBackButton, firstImageView, secondImageView, thirdImageView, fourthImageView;
    public CheckBox termsCheckBox;
    /**
     * Captured in onCreate, so it is set before onViewCreated and every click or network callback
     * that uses it as a context.
     */
    public Activity hostActivity;
    public LinearLayout dontHaveAccountLayout, unusedLayoutM, unusedLayoutN;
    private FirebaseAuth mAuth;
    /**
     * firebaseToken is seeded from the "firebase_token_id" preference in onViewCreated. socialType
     * stays "" unless the launching intent carries social_type "2", and it later picks the
     * Firebase branch in loadPreferences. countryCode is fixed to "91" by submitSignup.
     * subCategoryIds is a comma-joined id list built up in loadPreferences.
     */
    public String damsToken, nameValue, emailValue, mobileValue = "", passwordValue, confirmPasswordValue, damsUsername, damsPassword, unusedStringC, unusedStringD, unusedStringE, unusedStringF, unusedStringG, socialType = "", socialToken, firebaseToken = "", unusedStringK, countryCode, subCategoryIds;
    /**
     * Backing list for categoryAdapter; loadMasterRegistration(true) puts the "Select Stream"
     * placeholder at index 0 and the main category texts after it.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayAdapter<String> categoryAdapter;

    public EditText unusedEditTextZ, secondaryEditText, tertiaryEditText, quaternaryEditText, quinaryEditText, senaryEditText, septenaryEditText;
    /**
     * Returned by the static getTag accessor.
     */
    private String TAG = "SignUpNormal";
    private static Location location;
    /**
     * Target of the adapter built in loadMasterRegistration(true), and of the color listener from
     * applySpinnerTextColor.
     */
    public AppCompatSpinner categorySpinner;
    public Boolean unusedBoolean;
    public LocationManager locationManager;
    public CountryCodePicker countryCodePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored this early so that every later callback can use the activity even after
        // getActivity() would change.
        hostActivity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_sign_up_normal, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The FirebaseAuth instance used by registerFirebaseUser and the sign-in calls in
        // loadPreferences; it must be set before any of those run.
        this.mAuth = FirebaseAuth.getInstance();
        SignInActivity signInActivity = (SignInActivity) this.hostActivity;

        // Initial value; submitSignup and submitDamsLogin refill it only when it is still empty.
        firebaseToken = SharedPreference.getInstance().getString("firebase_token_id");
        nameField = view.findViewById(R.id.nameTV);
        // Each text field gets EmojiFilter's input filters, so the text later read through
        // Helper.GetText has already passed those filters.
        nameField.setFilters(EmojiFilter.getFilter());
        emailField = view.findViewById(R.id.emailTV);
        emailField.setFilters(EmojiFilter.getFilter());
        mobileField = view.findViewById(R.id.etmobile);
        mobileField.setFilters(EmojiFilter.getFilter());
        passwordField = view.findViewById(R.id.passwordET);
        passwordField.setFilters(EmojiFilter.getFilter());
        confirmPasswordField = view.findViewById(R.id.passwordETconfirm);
        confirmPasswordField.setFilters(EmojiFilter.getFilter());
        signupButton = view.findViewById(R.id.signupBtn);
        termsCheckBox = view.findViewById(R.id.ckterm);
        termsTextView = view.findViewById(R.id.txtterm);
        dontHaveAccountLayout = view.findViewById(R.id.ll_DontHvAc);
        // Renders two colored runs, the prompt in black and the link text in blue; the whole
        // TextView is the click target handled by the txtterm case in onClick.
        termsTextView.setText(Html.fromHtml("<font color=#000000>Please accept our</font> <font color=#026FC8>Term's &amp; Conditions.</font>"));
        toolbarLayout = view.findViewById(R.id.fragment_login_toolbar);
        toolbarBackButton = toolbarLayout.findViewById(R.id.ibt_toolbar_back);
        titleTextView = toolbarLayout.findViewById(R.id.title);
        titleTextView.setText(R.string.signup);
        backLayout = toolbarLayout.findViewById(R.id.rl_back);
        // All clickable views here use this fragment as their listener; onClick tells them apart
        // by view id.
        backLayout.setOnClickListener(this);
        signupButton.setOnClickListener(this);
        dontHaveAccountLayout.setOnClickListener(this);
        toolbarBackButton.setOnClickListener(this);
        termsTextView.setOnClickListener(this);
        // The view is only given a listener and is not kept in a field; its click opens the DAMS
        // login dialog through onClick.
        view.findViewById(R.id.damsIV).setOnClickListener(this);
        // Only the exact extra value "2" changes socialType. Any other value keeps the default "",
        // which makes loadPreferences register a fresh Firebase user with emailValue.
        if (hostActivity.getIntent().getExtras().getString("social_type") != null) {
            if (hostActivity.getIntent().getExtras().getString("social_type").equals("2")) {
                socialType = "2";
            }
        }
    }

    /**
     * Builds and shows the DAMS credentials dialog. Its two EditTexts are stored in
     * damsTokenField/damsPasswordField because submitDamsLogin reads them from those fields rather
     * than from the dialog. Pressing login does not dismiss the dialog; only cancel does.
     */
    public void showDamsLoginDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dams_login);
        // With cancellation off, back presses and outside touches leave the dialog open, so the
        // cancel button is the only way to close it.
        dialog.setCancelable(false);
        Button loginButton = dialog.findViewById(R.id.loginBtn);
        Button cancelButton = dialog.findViewById(R.id.cancelBtn);
        damsTokenField = dialog.findViewById(R.id.damstokenET);
        damsPasswordField = dialog.findViewById(R.id.damspassET);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs with the user created by the onClick that opened this dialog, since this
                // listener does not pass through onClick and does not create a new User.
                SignUpNormalFragment.this.submitDamsLogin();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns true only for text without whitespace that is at least 4 characters long and holds a
     * digit, a lowercase letter, an uppercase letter and one of @#$%^&+=. For example, "Abcdef1@"
     * passes, while "abcdef1@" fails because it has no uppercase letter. The 8-character minimum
     * is checked separately by submitSignup.
     */
    public boolean isValidPassword(String password) {
        // Compiled again on each call; submitSignup calls this up to four times per submit.
        Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{4,}$");
        return pattern.matcher(password).matches();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the txtterm branch of onClick, which disables the text before starting the
        // terms activity; returning to this fragment makes it clickable again.
        termsTextView.setEnabled(true);
    }

    /**
     * Validates the form in a fixed order; the first failing check shows its message and nothing
     * else happens. Only when every check passes does it fill user, save it as the logged-in user
     * and call sendOtp.
     */
    public void submitSignup() {
        this.nameValue = Helper.GetText(this.nameField);
        this.emailValue = Helper.GetText(this.emailField);
        this.mobileValue = Helper.GetText(this.mobileField);
        this.passwordValue = Helper.GetText(this.passwordField);
        this.confirmPasswordValue = Helper.GetText(this.confirmPasswordField);
        // The country code is fixed to 91 here and is not read from countryCodePicker.
        this.countryCode = "91";
        if (TextUtils.isEmpty(this.nameValue)) {
            Helper.DataNotValid(this.getContext(), this.nameField);
        } else if (TextUtils.isEmpty(this.emailValue)) {
            Helper.DataNotValid(this.getContext(), this.emailField);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(this.emailValue).matches()) {
            Helper.DataNotValid(this.emailField, 1, this.getContext().getResources().getString(R.string.email_not_valid));
        } else if (TextUtils.isEmpty(this.mobileValue)) {
            Helper.DataNotValid(this.getContext(), this.mobileField);
        } else if (this.mobileValue.length() != 10) {
            Helper.DataNotValid(this.mobileField, 2, this.getContext().getResources().getString(R.string.err_phone_not_valid));
        } else if (!this.isValidPassword(this.passwordValue) || TextUtils.isEmpty(this.passwordValue) || this.passwordValue.length() < 8) {
            if (TextUtils.isEmpty(this.passwordValue)) {
                Helper.showSnackBar(this.passwordField, "Password field is required");
            } else if (this.passwordValue.length() < 8) {
                Helper.showSnackBar(this.passwordField, "Password should be contain minimum 8 characters");
            } else {
                Helper.showSnackBar(this.passwordField, "Password should be contain minimum 8 characters, at least 1 uppercase letter,1 lowercase letter,1 number and 1 special character.");
            }
        } else if (!this.isValidPassword(this.confirmPasswordValue) || TextUtils.isEmpty(this.confirmPasswordValue) || this.confirmPasswordValue.length() < 8) {
            if (TextUtils.isEmpty(this.confirmPasswordValue)) {
                Helper.showSnackBar(this.confirmPasswordField, "Confirm password field is required");
            } else if (this.confirmPasswordValue.length() < 8) {
                Helper.showSnackBar(this.confirmPasswordField, "Confirm password should be contain minimum 8 characters");
            } else {
                Helper.showSnackBar(this.confirmPasswordField, "Confirm password should be contain minimum 8 characters, at least 1 uppercase letter,1 lowercase letter,1 number and 1 special character.");
            }
        } else if (!this.passwordValue.equals(this.confirmPasswordValue)) {
            Helper.showSnackBar(this.passwordField, "Password didn't match");
        } else if (!this.termsCheckBox.isChecked()) {
            Helper.showSnackBar(this.confirmPasswordField, "Please agree to the term & conditions to complete the Signup process.");
        } else {
            // Fallback order for the token: keep the current value, else use
            // Helper.getFirebaseToken() when the preference is empty, else use the stored
            // preference.
            if (TextUtils.isEmpty(this.firebaseToken)) {
                if (AppHelpers.isPrefEmpty("firebase_token_id")) {
                    this.firebaseToken = Helper.getFirebaseToken();
                } else {
                    this.firebaseToken = SharedPreference.getInstance().getString("firebase_token_id");
                }
            }
            this.user.setName(this.nameValue);
            this.user.setEmail(this.emailValue);
            this.user.setMobile(this.mobileValue);
            this.user.setC_code(this.countryCode);
            this.user.setPassword(this.passwordValue);
            // Is_social is "0" on this path and "2" on the DAMS path; registerUser sends whatever
            // value the user holds.
            this.user.setIs_social("0");
            this.user.setSocial_type(this.socialType);
            this.user.setSocial_tokken(this.socialToken);
            this.user.setDevice_type("1");
            // The device token on the user is read from FirebaseInstanceId directly; the
            // firebaseToken resolved above is not put on the user.
            this.user.setDevice_tokken(FirebaseInstanceId.getInstance().getToken());
            this.user.setDams_tokken(this.damsToken);
            // The user is saved and guest mode turned off before the OTP request is sent, so both
            // are in preferences even if that request fails.
            SharedPreference.getInstance().setLoggedInUser(this.user);
            SharedPreference.getInstance().setGuest(false);
            this.sendOtp();
        }
    }

    @Override
    public Call<ResponseBody> getAPIB(String apiName, String tag, WebInterface webInterface) {
        return null;
    }

    @Override
    public void ErrorCallBack(String errorMessage, String apiName, String typeApi) {
    }

    @Override
    public void SuccessCallBack(JSONObject jsonObject, String apiName, String typeApi, boolean showProgress) throws JSONException {
    }

    /**
     * Reads the two dialog fields, and on valid input fills the DAMS credentials on user, stores
     * user and calls damsLogin. It relies on showDamsLoginDialog having assigned damsTokenField
     * and damsPasswordField.
     */
    public void submitDamsLogin() {
        this.damsUsername = Helper.GetText(this.damsTokenField);
        this.damsPassword = Helper.GetText(this.damsPasswordField);
        boolean isValid;
        if (TextUtils.isEmpty(this.damsUsername)) {
            // isValid takes the return value of Helper.DataNotValid for an empty username or an
            // empty password; the password is checked only when the username is present.
            isValid = Helper.DataNotValid(this.getContext(), this.damsTokenField);
        } else if (TextUtils.isEmpty(this.damsPassword)) {
            isValid = Helper.DataNotValid(this.getContext(), this.damsPasswordField);
        } else {
            isValid = true;
        }

        if (isValid) {
            // Same fallback idea as in submitSignup, but in a different order: the preference
            // first, then FirebaseInstanceId.
            if (TextUtils.isEmpty(this.firebaseToken)) {
                this.firebaseToken = SharedPreference.getInstance().getString("firebase_token_id");
                if (TextUtils.isEmpty(this.firebaseToken)) {
                    this.firebaseToken = FirebaseInstanceId.getInstance().getToken();
                }
            }

            this.user.setDams_username(this.damsUsername);
            this.user.setDams_password(this.damsPassword);
            this.user.setIs_social("2");
            this.user.setDevice_type("1");
            this.user.setDevice_tokken(FirebaseInstanceId.getInstance().getToken());
            // Stored before the request so the preference already holds the DAMS user while
            // damsLogin is in flight.
            SharedPreference.getInstance().setLoggedInUser(this.user);
            this.damsLogin();
        }

    }

    /**
     * Sends the DAMS credentials as plain form parameters, unlike the AES-encrypted calls
     * elsewhere here. On "status" "true" it marks the user logged in, stores the jwt and continues
     * the chain with fetchUserProfile.
     */
    private void damsLogin() {
        if (Helper.isNetworkConnected(this.getActivity())) {
            // The device id sent is the ANDROID_ID secure setting.
            String deviceId = Settings.Secure.getString(this.hostActivity.getContentResolver(), "android_id");
            AppController.getRetrofitInstance(WebInterface.class).API_USER_DAMS_LOGIN_AUTHENTICATION(this.user.getDams_username(), this.user.getDams_password(), this.user.getIs_social(), this.user.getDevice_type(), deviceId,
                    !AppHelpers.isPrefEmpty("invitedBy") ? SharedPreference.getInstance().getString("invitedBy") : "").enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(Call<JsonObject> call, Throwable throwable) {
                    Toast.makeText(SignUpNormalFragment.this.hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // A null body from AppHelpers.getResponseBody ends the callback without any
                    // message.
                    if (AppHelpers.getResponseBody(response) != null) {
                        JsonElement responseElement = response.body();
                        JSONObject responseJson = null;
                        try {
                            responseJson = new JSONObject(responseElement.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // "status" is compared as the string "true", so a missing key gives "" and
                        // takes the else branch.
                        if (responseJson.optString("status").equals("true")) {
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            // Clears the "colorcode" table before switching to the newly logged-in
                            // account.
                            DbAdapter.getInstance(SignUpNormalFragment.this.hostActivity).deleteAll("colorcode");
                            JSONObject data = responseJson.optJSONObject("data");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            // Runs only after the jwt is stored, so the profile request follows
                            // the token update.
                            SignUpNormalFragment.this.fetchUserProfile();
                        } else {
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            // Non-true statuses are handed to RetrofitResponse.GetApiData together
                            // with the server's auth_code and message.
                            RetrofitResponse.GetApiData(SignUpNormalFragment.this.hostActivity, responseJson.optString("auth_code"), responseJson.optString("message"));
                        }
                    }
                }
            });
        } else {
            Toast.makeText(this.hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Always shows the message. Only when apiUrl contains "user/registration/index" does it also
     * sign out and revoke the Google client (when one exists) and log out of Facebook. For
     * example, the "user/registration/get_all_category_db" path used in loadMasterRegistration
     * does not match, so that call only shows the toast.
     */
    public void showErrorAndSignOut(String message, String apiUrl) {
        Toast.makeText(this.hostActivity, message, Toast.LENGTH_SHORT).show();
        if (apiUrl.contains("user/registration/index")) {
            if (Helper.mGoogleSignInClient != null) {
                Helper.mGoogleSignInClient.signOut();
                Helper.mGoogleSignInClient.revokeAccess();
            }

            FacebookLoginHelper.logOut();
        }

    }

    @Override
    public void onClick(View view) {
        // Every click first replaces user with a new instance, so the submit paths always start
        // from an empty User.
        this.user = User.newInstance();

        switch (view.getId()) {
            case R.id.damsIV: {
                this.showDamsLoginDialog(this.hostActivity);
                return;
            }
            case R.id.ibt_toolbar_back:
            case R.id.ll_DontHvAc:
            case R.id.rl_back: {
                // Swaps the container for a new LoginFragment without adding to the back stack, so
                // back does not return to this screen.
                this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fourFragmentLayout, new LoginFragment()).commit();
                return;
            }
            case R.id.loginTV: {
                ((SignInActivity) this.hostActivity).showFragment(3);
                return;
            }
            case R.id.signupBtn: {
                this.submitSignup();
                return;
            }
            case R.id.txtterm: {
                // Disabled before the activity starts, so a second tap cannot open the terms
                // screen again until onResume re-enables it.
                this.termsTextView.setEnabled(false);
                Intent intent = new Intent(this.getActivity(), TermAndCondition.class);
                intent.putExtra("url", "https://www.coachingportal.example/Terms-and-conditions");
                intent.putExtra("Head", "Term's & conditions");
                this.startActivity(intent);
                return;
            }
            default: {
            }
        }
    }

    /**
     * Installs a selection listener on spinner that recolors the selected item's view; this is the
     * only listener it sets, so it replaces any earlier one.
     */
    public void applySpinnerTextColor(AppCompatSpinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView textView;
                // The view passed to onItemSelected can be null, so the color is only set when a
                // view is present.
                if ((textView = (TextView) view) != null) {
                    // the placeholder entry at position 0 is shown in gray
                    int color = position == 0 ? -7829368 : -16777216;
                    // -7829368 and -16777216 are the ARGB int values of Color.GRAY and
                    // Color.BLACK, so every position after the placeholder is shown in black.
                    textView.setTextColor(color);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sends the current user id encrypted. On success it stores the decoded "data" as master hit
     * data, clears guest mode and "is_login_once", then continues with loadPreferences.
     */
    private void fetchMasterHit() {
        if (Helper.isNetworkConnected(this.getActivity())) {
            this.showProgress();
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            String requestJson = new Gson().toJson(model);
            // Key and IV are both derived from the same Constent.tokenFromJNI() value. Every
            // encrypted request and response in this fragment uses this same pair, so a change
            // must be made in all of them together.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson));
            AppController.getRetrofitInstance(WebInterface.class).API_GET_MASTER_HIT(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    SignUpNormalFragment.this.hideProgress();
                    Toast.makeText(SignUpNormalFragment.this.getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    SignUpNormalFragment.this.hideProgress();
                    if (response.body() != null) {
                        try {
                            String encrypted = response.body().string();
                            // The whole body is one encrypted string; it is decrypted before being
                            // parsed as JSON.
                            JSONObject responseJson = new JSONObject(AES.decrypt(encrypted, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            Gson jsonParser = new Gson();
                            String logMessage = " API_GET_MASTER_HIT onResponse " + responseJson;
                            if (responseJson.optString("status").equals("true")) {
                                // A "true" status without a "data" object would fail here, since
                                // optJSONObject returns null for a missing key.
                                MasterFeedsHitResponse masterFeedsHitResponse = jsonParser.fromJson(responseJson.optJSONObject("data").toString(), MasterFeedsHitResponse.class);
                                SharedPreference.getInstance().setMasterHitData(masterFeedsHitResponse);
                                SharedPreference.getInstance().setGuest(false);
                                SharedPreference.getInstance().putBoolean("is_login_once", false);
                                // loadPreferences is started only after the master hit data has
                                // been saved.
                                SignUpNormalFragment.this.loadPreferences();
                            } else {
                                RetrofitResponse.GetApiData(SignUpNormalFragment.this.getActivity(), responseJson.optString("auth_code"), responseJson.optString("message"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            Toast.makeText(SignUpNormalFragment.this.getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        } else {
            Toast.makeText(this.getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Fetches the registration master data and saves it when it has at least one main category.
     * With populateSpinner false it continues the login chain through fetchMasterHit. With true it
     * fills categorySpinner instead and ends the chain there.
     */
    private void loadMasterRegistration(final boolean populateSpinner) {
        if (Helper.isNetworkConnected(this.getActivity())) {
            this.showProgress();
            AppController.getRetrofitInstance(WebInterface.class).API_GET_MASTER_REGISTRATION_HIT().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    SignUpNormalFragment.this.hideProgress();
                    Toast.makeText(SignUpNormalFragment.this.hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    SignUpNormalFragment.this.hideProgress();
                    new Gson();
                    if (response.body() != null) {
                        JSONObject responseJson = null;

                        try {
                            String encrypted = response.body().string();
                            // Any exception while reading or decrypting leaves responseJson null,
                            // which the next check turns into the security toast.
                            responseJson = new JSONObject(AES.decrypt(encrypted, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (responseJson == null) {
                            Helper.showToastSecurity(SignUpNormalFragment.this.hostActivity);
                        } else {
                            String logMessage = "API_GET_MASTER_REGISTRATION_HIT onResponse " + responseJson;
                            if (responseJson.optString("status").equals("true")) {
                                SignUpNormalFragment.this.masterRegistrationResponse = AppHelpers.parseJsonObjectField(responseJson, "data", new Gson(), MasterRegistrationResponse.class);
                                // Both a failed parse (null) and an empty main category list go to
                                // the error path below.
                                if (masterRegistrationResponse != null && masterRegistrationResponse.getMain_category().size() > 0) {
                                    // Saved before either branch, so loadPreferences can later
                                    // read it back through getRegistrationResponse.
                                    SharedPreference.getInstance().setMasterRegistrationData(SignUpNormalFragment.this.masterRegistrationResponse);
                                    if (!populateSpinner) {
                                        SignUpNormalFragment.this.fetchMasterHit();
                                    } else {
                                        // categoryNames is not cleared first, so a second call
                                        // with true appends another placeholder and a second copy
                                        // of every name.
                                        SignUpNormalFragment.this.categoryNames.add("Select Stream");

                                        for (int index = 0; index < SignUpNormalFragment.this.masterRegistrationResponse.getMain_category().size(); ++index) {
                                            SignUpNormalFragment.this.categoryNames.add(SignUpNormalFragment.this.masterRegistrationResponse.getMain_category().get(index).getText());
                                        }

                                        // Uses the item_view layout for each row; index 0 is the
                                        // placeholder that applySpinnerTextColor shows in gray.
                                        SignUpNormalFragment.this.categoryAdapter = new ArrayAdapter<String>(SignUpNormalFragment.this.getActivity(), R.layout.item_view, SignUpNormalFragment.this.categoryNames);
                                        SignUpNormalFragment.this.categorySpinner.setAdapter(SignUpNormalFragment.this.categoryAdapter);
                                        SignUpNormalFragment.this.applySpinnerTextColor(SignUpNormalFragment.this.categorySpinner);
                                    }
                                } else {
                                    SignUpNormalFragment.this.showErrorAndSignOut(responseJson.optString("message"), "user/registration/get_all_category_db");
                                }
                            } else {
                                RetrofitResponse.GetApiData(SignUpNormalFragment.this.hostActivity, responseJson.optString("auth_code"), responseJson.optString("message"));
                            }
                        }
                    }

                }
            });
        } else {
            // Progress is hidden here even though this branch never showed it.
            this.hideProgress();
            Toast.makeText(this.hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Creates a Firebase email account with a fixed password. On success, flowType "1" clears the
     * cached home records, stores categoryMap and subCategoryIds and opens the feeds screen. Flow
     * "2" opens course selection instead. Any other flowType does nothing after success.
     */
    public void registerFirebaseUser(String email, final String flowType, final LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> categoryMap) {
        this.showProgress();
        // The password "12345678" matches the one used by the sign-in calls in loadPreferences;
        // the two must stay equal for an account created here to be signed in later.
        this.mAuth.createUserWithEmailAndPassword(email, "12345678").addOnCompleteListener(this.hostActivity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                SignUpNormalFragment.this.hideProgress();
                if (task.isSuccessful()) {
                    SignUpNormalFragment.this.mAuth.getCurrentUser();
                    // The cached home records are deleted before the new category data is written,
                    // so the feeds screen does not show data from an earlier account.
                    if (flowType.equals("1")) {
                        SharedPreference.getInstance().remove("subtitle");
                        SharedPreference.getInstance().remove("feedpreference");
                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study");
                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study_title");
                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_home");
                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_title");
                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("slider");
                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("category", categoryMap);
                        // subCategoryIds is the comma-joined id string that loadPreferences built
                        // before calling this method.
                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("subCatsPrefs", SignUpNormalFragment.this.subCategoryIds);

                        Helper.GoToFeedsActivity(SignUpNormalFragment.this.hostActivity);

                    } else if (flowType.equals("2")) {
                        Intent intent = new Intent(SignUpNormalFragment.this.getActivity(), ChooseCoursesActivity.class);
                        intent.putExtra("frag_type", "course_selection");
                        // The host activity is finished before the course selection screen is
                        // started, so back from that screen does not return to sign-in.
                        SignUpNormalFragment.this.hostActivity.finish();
                        SignUpNormalFragment.this.startActivity(intent);
                    }
                } else {
                    task.getException();
                    // On failure, only this generic toast is shown; the task's exception text is
                    // not displayed.
                    Toast.makeText(SignUpNormalFragment.this.hostActivity, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Reads the user's saved category ids from the server and maps them onto the stored
     * registration master data. It then signs in to Firebase or creates the Firebase account, and
     * finally opens the feeds screen.
     */
    private void loadPreferences() {
        if (Helper.isNetworkConnected(this.hostActivity)) {
            this.showProgress();
            UserEncryptionModel model = new UserEncryptionModel();
            model.setUser_id(Helper.getUserID());
            String requestJson = new Gson().toJson(model);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson));
            AppController.getRetrofitInstance(WebInterface.class).API_GET_PREFERENCES(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    Toast.makeText(SignUpNormalFragment.this.hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    SignUpNormalFragment.this.hideProgress();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    SignUpNormalFragment.this.hideProgress();
                    new Gson();
                    if (response.body() != null) {
                        JSONObject responseJson = null;

                        try {
                            String encrypted = response.body().string();
                            try {
                                responseJson = new JSONObject(AES.decrypt(encrypted, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (responseJson == null) {
                            Helper.showToastSecurity(SignUpNormalFragment.this.hostActivity);
                        } else {
                            String logMessage = " API_GET_PREFERENCES onResponse " + responseJson;
                            if (responseJson.optString("status").equals("true")) {
                                // cat_id is a comma-separated list of sub category ids; it is also
                                // saved as "user_preferences".
                                String categoryIds = responseJson.optJSONObject("data").optString("cat_id");
                                SharedPreference.getInstance().putString("user_preferences", categoryIds);
                                SharedPreference.getInstance().getString("user_preferences");
                                new ArrayList<>();
                                new ArrayList<>();
                                final LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> categoryMap = new LinkedHashMap<>();
                                ArrayList<SubStreamResponse> selectedSubCategories = new ArrayList<>();
                                // This depends on loadMasterRegistration having saved the
                                // registration data earlier in the same chain; without it,
                                // registrationResponse would not be set.
                                MasterRegistrationResponse registrationResponse = SharedPreference.getInstance().getRegistrationResponse();
                                ArrayList<SubStreamResponse> subCategories = registrationResponse.getMain_sub_category();
                                // When cat_id is empty, the mapping is skipped and categoryMap
                                // stays empty, but the same Firebase branches below still run with
                                // that empty map.
                                if (categoryIds != null && !TextUtils.isEmpty(categoryIds)) {
                                    // Picks sub categories in cat_id order. For example, with
                                    // cat_id "5,9" and master sub categories with ids 5, 7 and 9,
                                    // the result is [5, 9]. An id repeated in cat_id adds that
                                    // entry twice.
                                    for (String categoryId : categoryIds.split(",")) {
                                        for (SubStreamResponse subCategory : subCategories) {
                                            if (subCategory.getId().equals(categoryId)) {
                                                selectedSubCategories.add(subCategory);
                                            }
                                        }
                                    }

                                    // group the selected sub categories under their parent category
                                    for (StreamResponse category : registrationResponse.getMain_category()) {
                                        // Collects the selected children whose parent_id equals
                                        // this category's id, ignoring case. For example, with
                                        // main categories 1, 2 and 3, child 5 under parent 1 and
                                        // child 9 under parent 2, the map becomes {1:[5], 2:[9]}.
                                        ArrayList<SubStreamResponse> children = new ArrayList<>();
                                        for (SubStreamResponse subCategory : selectedSubCategories) {
                                            if (subCategory.getParent_id().equalsIgnoreCase(category.getId())) {
                                                children.add(subCategory);
                                            }
                                        }

                                        // Categories with no selected child are left out; the
                                        // LinkedHashMap keeps the main-category order for the
                                        // entries that remain.
                                        if (children.size() > 0 && category.getId().equalsIgnoreCase(children.get(0).getParent_id())) {
                                            categoryMap.put(category, children);
                                        }
                                    }

                                    ArrayList<SubStreamResponse> allSubCategories = new ArrayList<>();
                                    ArrayList<StreamResponse> categories = new ArrayList<>();
                                    // Walks the map in insertion order and appends each child id
                                    // to subCategoryIds.
                                    for (StreamResponse category : categoryMap.keySet()) {
                                        categories.add(category);
                                        allSubCategories.addAll(categoryMap.get(category));
                                        for (SubStreamResponse subCategory : categoryMap.get(category)) {
                                            String ids;
                                            // The first id is stored as-is and later ids are
                                            // joined with a comma. For example, a null start gives
                                            // "5", then "5,9". The field is only appended to here,
                                            // so repeated runs in the same fragment keep adding
                                            // ids.
                                            if (TextUtils.isEmpty(SignUpNormalFragment.this.subCategoryIds)) {
                                                ids = subCategory.getId();
                                            } else {
                                                ids = SignUpNormalFragment.this.subCategoryIds + "," + subCategory.getId();
                                            }
                                            SignUpNormalFragment.this.subCategoryIds = ids;
                                        }
                                    }

                                    // socialType "2" and "1" first try to sign in with user's
                                    // email and the fixed password. Any other value, including the
                                    // default "", goes straight to registerFirebaseUser with
                                    // emailValue.
                                    if (SignUpNormalFragment.this.socialType == "2") {
                                        SignUpNormalFragment.this.showProgress();
                                        SignUpNormalFragment.this.mAuth.signInWithEmailAndPassword(SignUpNormalFragment.this.user.getEmail(), "12345678")
                                                .addOnCompleteListener(SignUpNormalFragment.this.getActivity(), new OnCompleteListener<AuthResult>() {
                                                    @Override
                                                    public void onComplete(Task<AuthResult> task) {
                                                        SignUpNormalFragment.this.hideProgress();
                                                        // On success, the cache is cleared and the category
                                                        // data saved exactly as in registerFirebaseUser flow
                                                        // "1", and "is_pref" is also set.
                                                        if (task.isSuccessful()) {
                                                            SignUpNormalFragment.this.mAuth.getCurrentUser();
                                                            SharedPreference.getInstance().remove("subtitle");
                                                            SharedPreference.getInstance().remove("feedpreference");
                                                            SharedPreference.getInstance().putBoolean("is_pref", true);
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study_title");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_home");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_title");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("slider");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("category", categoryMap);
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("subCatsPrefs", SignUpNormalFragment.this.subCategoryIds);
                                                            Helper.GoToFeedsActivity(SignUpNormalFragment.this.hostActivity);
                                                        } else {
                                                            // Only this exact Firebase message triggers account
                                                            // creation. Any other failure just hides progress
                                                            // and leaves the user on this screen.
                                                            if (task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                                                SignUpNormalFragment.this.registerFirebaseUser(SignUpNormalFragment.this.user.getEmail(), "1", categoryMap);
                                                            }

                                                            task.getException();
                                                        }

                                                    }
                                                });
                                    } else if (SignUpNormalFragment.this.socialType == "1") {
                                        // Same handling as the "2" branch above: sign in, clear
                                        // the cache and save on success, or create the account
                                        // when no user record exists.
                                        SignUpNormalFragment.this.showProgress();
                                        SignUpNormalFragment.this.mAuth.signInWithEmailAndPassword(SignUpNormalFragment.this.user.getEmail(), "12345678")
                                                .addOnCompleteListener(SignUpNormalFragment.this.getActivity(), new OnCompleteListener<AuthResult>() {
                                                    @Override
                                                    public void onComplete(Task<AuthResult> task) {
                                                        SignUpNormalFragment.this.hideProgress();
                                                        if (task.isSuccessful()) {
                                                            SignUpNormalFragment.this.mAuth.getCurrentUser();
                                                            SharedPreference.getInstance().remove("subtitle");
                                                            SharedPreference.getInstance().remove("feedpreference");
                                                            SharedPreference.getInstance().putBoolean("is_pref", true);
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study_title");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_home");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_title");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("slider");
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("category", categoryMap);
                                                            Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("subCatsPrefs", SignUpNormalFragment.this.subCategoryIds);
                                                            Helper.GoToFeedsActivity(SignUpNormalFragment.this.hostActivity);
                                                        } else {
                                                            if (task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                                                SignUpNormalFragment.this.registerFirebaseUser(SignUpNormalFragment.this.user.getEmail(), "1", categoryMap);
                                                            }

                                                            task.getException();
                                                        }

                                                    }
                                                });
                                    } else {
                                        // Uses emailValue, the address typed into this form,
                                        // rather than user.getEmail() as in the sign-in branches.
                                        SignUpNormalFragment.this.registerFirebaseUser(SignUpNormalFragment.this.emailValue, "1", categoryMap);
                                    }
                                } else if (SignUpNormalFragment.this.socialType == "2") {
                                    // The empty-preferences branches repeat the three cases above
                                    // with the empty categoryMap.
                                    SignUpNormalFragment.this.showProgress();
                                    SignUpNormalFragment.this.mAuth.signInWithEmailAndPassword(SignUpNormalFragment.this.user.getEmail(), "12345678")
                                            .addOnCompleteListener(SignUpNormalFragment.this.getActivity(), new OnCompleteListener<AuthResult>() {
                                                @Override
                                                public void onComplete(Task<AuthResult> task) {
                                                    SignUpNormalFragment.this.hideProgress();
                                                    if (task.isSuccessful()) {
                                                        SignUpNormalFragment.this.mAuth.getCurrentUser();
                                                        SharedPreference.getInstance().remove("subtitle");
                                                        SharedPreference.getInstance().remove("feedpreference");
                                                        SharedPreference.getInstance().putBoolean("is_pref", true);
                                                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study");
                                                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study_title");
                                                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_home");
                                                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_title");
                                                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("slider");
                                                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("category", categoryMap);
                                                        Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("subCatsPrefs", SignUpNormalFragment.this.subCategoryIds);
                                                        Helper.GoToFeedsActivity(SignUpNormalFragment.this.hostActivity);
                                                    } else {
                                                        if (task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                                            SignUpNormalFragment.this.registerFirebaseUser(SignUpNormalFragment.this.user.getEmail(), "1", categoryMap);
                                                        }

                                                        task.getException();
                                                    }

                                                }
                                            });
                                } else if (SignUpNormalFragment.this.socialType == "1") {
                                    SignUpNormalFragment.this.showProgress();
                                    SignUpNormalFragment.this.mAuth.signInWithEmailAndPassword(SignUpNormalFragment.this.user.getEmail(), "12345678").addOnCompleteListener(SignUpNormalFragment.this.getActivity(), new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(Task<AuthResult> task) {
                                            SignUpNormalFragment.this.hideProgress();
                                            if (task.isSuccessful()) {
                                                SignUpNormalFragment.this.mAuth.getCurrentUser();
                                                SharedPreference.getInstance().remove("subtitle");
                                                SharedPreference.getInstance().remove("feedpreference");
                                                SharedPreference.getInstance().putBoolean("is_pref", true);
                                                Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study");
                                                Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("study_title");
                                                Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_home");
                                                Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("daily_dose_title");
                                                Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).deleteRecord("slider");
                                                Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("category", categoryMap);
                                                Helper.getStorageInstance(SignUpNormalFragment.this.hostActivity).addRecordStore("subCatsPrefs", SignUpNormalFragment.this.subCategoryIds);
                                                Helper.GoToFeedsActivity(SignUpNormalFragment.this.hostActivity);
                                            } else {
                                                if (task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                                    SignUpNormalFragment.this.registerFirebaseUser(SignUpNormalFragment.this.user.getEmail(), "1", categoryMap);
                                                }

                                                task.getException();
                                            }

                                        }
                                    });
                                } else {
                                    // Also registers with emailValue and flow "1", so the feeds
                                    // screen opens with an empty category map.
                                    SignUpNormalFragment.this.registerFirebaseUser(SignUpNormalFragment.this.emailValue, "1", categoryMap);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            Toast.makeText(this.hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
            // Progress is hidden here even though this branch never showed it.
            this.hideProgress();
        }
    }

    /**
     * Requests a registration OTP for the mobile and email stored by submitSignup. On "status"
     * "true" it opens the OTP verification screen with the "SIGNUP" type.
     */
    private void sendOtp() {
        if (Helper.isNetworkConnected(this.getActivity())) {
            this.showProgress();
            UserEncryptionModel model = new UserEncryptionModel();
            model.setMobile(this.user.getMobile());
            // is_registration is "1" and otp is "" for this request.
            model.setIs_registration("1");
            model.setOtp("");
            model.setEmail(this.user.getEmail());
            String requestJson = new Gson().toJson(model);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson));
            AppController.getRetrofitInstance(WebInterface.class).API_GOTP(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    SignUpNormalFragment.this.hideProgress();
                    Toast.makeText(SignUpNormalFragment.this.hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    SignUpNormalFragment.this.hideProgress();
                    new Gson();
                    if (response.body() != null) {
                        JSONObject jsonObject = null;
                        try {
                            String encrypted = response.body().string();
                            try {
                                jsonObject = new JSONObject(AES.decrypt(encrypted, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (jsonObject == null) {
                            Helper.showToastSecurity(SignUpNormalFragment.this.hostActivity);

                        } else {
                            String logMessage = " API_OTP onResponse: " + jsonObject;
                            if (jsonObject.optString("status").equals("true")) {
                                jsonObject.optJSONObject("data");
                                // The "data" object is not used; the OTP screen is opened with an
                                // empty first argument, 4, "SIGNUP" and false.
                                Helper.GoToOtpVerificationActivity3(SignUpNormalFragment.this.hostActivity, "", 4, "SIGNUP", false);
                            } else {
                                // On a non-true status the message is both toasted here and passed
                                // to GetApiData.
                                Toast.makeText(SignUpNormalFragment.this.hostActivity, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                RetrofitResponse.GetApiData(SignUpNormalFragment.this.hostActivity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                            }

                        }
                    } else {
                        try {
                            // For a null body (such as an error status), the error body is read
                            // and dropped; the user sees no message on this path.
                            response.errorBody().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                }
            });
        } else {
            Toast.makeText(this.hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Sends the stored user's registration fields encrypted to the register endpoint. On success
     * it stores the returned jwt and continues with fetchUserProfile.
     */
    private void registerUser() {
        if (Helper.isNetworkConnected(this.getActivity())) {
            this.showProgress();
            // Replaces the field with User.getInstance() instead of the instance built in onClick.
            this.user = User.getInstance();
            UserEncryptionModel model = new UserEncryptionModel();
            model.setName(this.user.getName());
            model.setEmail(this.user.getEmail());
            model.setPassword(this.user.getPassword());
            model.setMobile(this.user.getMobile());
            model.setC_code(this.user.getC_code());
            model.setIs_social(this.user.getIs_social());
            model.setSocial_type(this.user.getSocial_type());
            model.setSocial_tokken(this.user.getSocial_tokken());
            model.setDevice_type(this.user.getDevice_type());
            model.setDevice_tokken(this.user.getDevice_tokken());
            // profile_picture is sent too, but the DAMS fields set elsewhere on User are not part
            // of this request.
            model.setProfile_picture(this.user.getProfile_picture());
            String requestJson = new Gson().toJson(model);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson));

            AppController.getRetrofitInstance(WebInterface.class).API_REGISTER_USER(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    SignUpNormalFragment.this.hideProgress();
                    Toast.makeText(SignUpNormalFragment.this.hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    SignUpNormalFragment.this.hideProgress();
                    new Gson();
                    if (response.body() != null) {
                        JSONObject responseJson = null;

                        try {
                            String encrypted = response.body().string();
                            try {
                                responseJson = new JSONObject(AES.decrypt(encrypted, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                responseJson.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (responseJson == null) {
                            Helper.showToastSecurity(SignUpNormalFragment.this.hostActivity);
                        } else {
                            // The notification-blocked flag is reset for every decoded response,
                            // whatever its status.
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            new Gson();
                            if (responseJson.optString("status").equals("true")) {
                                JSONObject data = responseJson.optJSONObject("data");
                                DbAdapter.getInstance(SignUpNormalFragment.this.hostActivity).deleteAll("colorcode");
                                // The jwt is written before fetchUserProfile is called, so the
                                // profile request comes after the token is stored.
                                SharedPreference.getInstance().putString("jwt", data.optString("jwt"));

                                SignUpNormalFragment.this.fetchUserProfile();
                            } else {
                                RetrofitResponse.GetApiData(SignUpNormalFragment.this.hostActivity, responseJson.optString("auth_code"), responseJson.optString("message"));
                            }
                        }
                    }

                }
            });
        } else {
            this.hideProgress();
            Toast.makeText(this.hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Static entry point for code outside this fragment to start the profile step.
     */
    public static void refreshProfile(SignUpNormalFragment fragment) {
        fragment.fetchUserProfile();
    }

    /**
     * Loads the profile, stores it as the logged-in user, sets the registration-done and logged-in
     * flags, and continues with loadMasterRegistration(false).
     */
    private void fetchUserProfile() {
        if (Helper.isNetworkConnected(this.getActivity())) {
            this.showProgress();
            AppController.getRetrofitInstance(WebInterface.class).API_USER_PROFILE_WITH_TOKEN().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    SignUpNormalFragment.this.hideProgress();
                    Toast.makeText(SignUpNormalFragment.this.hostActivity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    SignUpNormalFragment.this.hideProgress();
                    new Gson();
                    if (response.body() != null) {
                        String data;
                        try {
                            // A read failure leaves data null; the decrypt-and-parse step below
                            // then runs with that null value.
                            data = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            data = null;
                        }
                        JSONObject responseObject = null;
                        try {
                            responseObject = new JSONObject(AES.decrypt(data, AES.generatekey(Constent.tokenFromJNI()),
                                    AES.generateVector(Constent.tokenFromJNI())));
                            responseObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (responseObject == null) {
                            Helper.showToastSecurity(SignUpNormalFragment.this.hostActivity);
                        } else {
                            Gson jsonParser = new Gson();
                            if (responseObject.optString("status").equals("true")) {
                                // These flags are set only on a "true" status.
                                SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                                SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                                JSONObject userData = responseObject.optJSONObject("data");
                                SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                                // The server "data" object is parsed with Gson straight into User
                                // and replaces the field.
                                User profile = jsonParser.fromJson(userData.toString(), User.class);
                                SignUpNormalFragment.this.user = profile;
                                SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE_KEY, profile.getProfile_picture());
                                // The old logged-in user is cleared before the new profile is
                                // saved, so no fields from the previous user remain.
                                SharedPreference.getInstance().ClearLoggedInUser();
                                SharedPreference.getInstance().setLoggedInUser(profile);
                                // Passing false makes loadMasterRegistration continue the chain
                                // through fetchMasterHit instead of filling the spinner.
                                SignUpNormalFragment.this.loadMasterRegistration(false);
                            } else {
                                RetrofitResponse.GetApiData(SignUpNormalFragment.this.hostActivity, responseObject.optString("auth_code"), responseObject.optString("message"));
                            }
                        }
                    }
                }
            });
        } else {
            this.hideProgress();
            Toast.makeText(this.hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Static accessor for the private FirebaseAuth field; it returns null if called before
     * onViewCreated.
     */
    public static FirebaseAuth getFirebaseAuth(SignUpNormalFragment fragment) {
        return fragment.mAuth;
    }

    /**
     * Static wrapper so outside code can start the master-hit step.
     */
    public static void fetchMasterHitStatic(SignUpNormalFragment fragment) {
        fragment.fetchMasterHit();
    }

    /**
     * Static wrapper for loadPreferences; the stored registration data must already exist when it
     * runs.
     */
    public static void loadPreferencesStatic(SignUpNormalFragment fragment) {
        fragment.loadPreferences();
    }

    /**
     * Static wrapper forwarding populateSpinner unchanged to loadMasterRegistration.
     */
    public static void loadRegistrationData(SignUpNormalFragment fragment, boolean populateSpinner) {
        fragment.loadMasterRegistration(populateSpinner);
    }

    /**
     * registerUser only enqueues its request, so "is_phone_verified" is set right away, before the
     * registration response arrives and whatever its outcome.
     */
    private void verifyPhoneAndRegister() {
        this.registerUser();
        SharedPreference.getInstance().putBoolean("is_phone_verified", true);
    }

    public static MasterRegistrationResponse getMasterRegistrationResponse(SignUpNormalFragment fragment) {
        return fragment.masterRegistrationResponse;
    }

    /**
     * Assigns the response and returns that same value.
     */
    public static MasterRegistrationResponse setMasterRegistrationResponse(SignUpNormalFragment fragment, MasterRegistrationResponse response) {
        return fragment.masterRegistrationResponse = response;

    }

    /**
     * Static accessor for the private TAG string.
     */
    public static String getTag(SignUpNormalFragment fragment) {
        return fragment.TAG;
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

}
