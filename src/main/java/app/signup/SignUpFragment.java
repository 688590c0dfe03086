/*
 * Drives the sign-up screen and the chain of encrypted server calls that end with the user on the
 * feeds screen. Form sign-up validates the inputs, saves the user and asks the server for an OTP.
 * DAMS login and the register calls store a session token and the server's user record, then call
 * fetchMasterRegistration, fetchMasterFeeds and fetchPreferences in turn, each starting the next
 * from its success callback. The last step signs in to or creates a FirebaseAuth account, caches
 * the chosen categories and opens the feeds activity. The steps share state through the user,
 * socialType, firebaseToken and subCategoryIds fields and through SharedPreference.
 */
package app.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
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
import android.widget.CompoundButton;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Response.MasterFeedsHitResponse;
import com.quarofen.app.Response.MasterRegistrationResponse;
import com.quarofen.app.Response.Registration.StreamResponse;
import com.quarofen.app.Response.Registration.SubStreamResponse;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.DbAdapter;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.InputFilterMinMax;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.login.activity.ChooseCoursesActivity;
import com.quarofen.app.login.activity.SignInActivity;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import app.ui.base.AppConstants;
import app.ui.base.BaseFragment;
import app.util.AppHelpers;
import app.course.curriculum.view.FacebookLoginHelper;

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
 * Acts as the click listener for every view that onViewCreated wires with
 * setOnClickListener(this). Clicks on views with no case in onClick, such as the social icons,
 * still run its first line, which replaces the user field.
 */
public class SignUpFragment extends BaseFragment implements View.OnClickListener {

    public EditText passwordInput;
    public Button signUpButton;
    public EditText referralInput;
    public EditText collegeNameInput;
    public EditText percentInput;
    public LinearLayout facebookLayout;
    public EditText phoneInput;
    public LinearLayout googleLayout;
    public String referralCode;
    public ImageView linkedInIcon;
    /**
     * Holds the checkbox state captured in validateSignUp. When true, an empty DAMS id fails
     * validation.
     */
    public Boolean damsIdChecked;
    public ImageView facebookIcon;
    public EditText mobileInput;
    public String email;
    public EditText passYearInput;
    /**
     * The user being built or the one last parsed from the server. onClick replaces it with
     * User.newInstance() on every click, and the register methods reload it from
     * User.getInstance(). After a successful response it holds the parsed server user, whose email
     * fetchPreferences uses to sign in to Firebase.
     */
    public User user;
    public EditText damsIdInput;
    public String fatherName;
    public AppCompatSpinner stateSpinner;
    public String collegeName;
    public Activity activity;
    public CheckBox damsIdCheckBox;
    public RelativeLayout toolbarLayout;
    public TextView loginText;
    public String graduationYear;
    public RelativeLayout backLayout;
    public ImageView toolbarBackIcon;
    /**
     * Ten-digit mobile number read from phoneInput in validateSignUp. It is not read from
     * mobileInput, the field the country picker is attached to.
     */
    public String mobile = "";
    public String password = "";
    /**
     * Empty by default. onViewCreated sets it to "2" when the launching intent's social_type extra
     * is "2". It is copied into the user and decides which Firebase branch fetchPreferences takes.
     */
    public String socialType = "";
    public String guestStream;
    /**
     * Device push token. onViewCreated seeds it from the firebase_token_id preference, and each
     * validation falls back to FirebaseInstanceId when it is still empty, so the value sent with
     * the user is the first non-empty of field, preference and instance id.
     */
    public String firebaseToken = "";
    /**
     * Assigned in onViewCreated. fetchPreferences and createFirebaseUser dereference it, so
     * neither may run before the view has been created.
     */
    private FirebaseAuth mAuth;
    public CountryCodePicker countryCodePicker;
    public EditText nameInput;
    public String damsPassword;
    /**
     * Spinner entries. Each fetchMasterRegistration(true) call appends the hint and all stream
     * names without clearing earlier entries.
     */
    public ArrayList<String> streamNames = new ArrayList<>();
    public EditText emailInput;
    public String countryCode;
    /**
     * Static, so the last one-shot location fix outlives this fragment instance and is shared by
     * all instances.
     */
    private static Location location;
    /**
     * Comma-joined sub-category ids built in fetchPreferences. It is stored as subCatsPrefs when
     * the feeds screen opens, and saveExamPreference reads it back from that storage.
     */
    public String subCategoryIds;
    public TextView titleText;
    public ArrayAdapter<String> streamAdapter;
    /**
     * Last master registration payload parsed in fetchMasterRegistration. A copy also goes to
     * SharedPreference, which is where fetchPreferences reads it from.
     */
    private MasterRegistrationResponse masterRegistrationResponse;
    public String fullName;
    public String damsUsername;
    public EditText fatherNameInput;
    public ImageView googleIcon;
    public String socialToken;
    public User cachedUser;
    public String graduationPercent;
    public String damsToken;
    public ImageView damsIcon;
    public EditText damsTokenInput;
    public EditText damsPasswordInput;
    public EditText confirmPasswordInput;
    public LocationManager locationManager;
    private String TAG = "SignUp";
    public static long lastClickTime = 0L;

    /**
     * Asks for an email in a non-cancelable dialog whose OK button only closes it after the input
     * passes validation and updateEmail has been started.
     */
    public void showEmailDialog(){
        final EditText input;

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getContext());
        View mView = layoutInflaterAndroid.inflate(R.layout.alert_dialog, null);
        // The positive button gets a no-op listener here only so that it exists. The real handler
        // is attached after show(), which stops the dialog's default dismiss-on-click.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(),R.style.PositiveButton);
        alertDialogBuilder.setView(mView);
        input = (EditText) mView.findViewById(R.id.etUserInput);
        // With cancel disabled, back and outside taps do nothing, so a valid email is the only way
        // out.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogBox, int id) {
                        // the button's own listener below handles the click without auto-dismissing
                    }
                });
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        // AlertDialog.getButton returns the button only once the dialog has been shown, so this
        // lookup and the listener below must come after dialog.show().
        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email=Helper.GetText(input);
                if(email.isEmpty())
                {
                    Toast.makeText(activity, "Enter Email", Toast.LENGTH_SHORT).show();
                }
                else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches())
                {
                    Toast.makeText(activity, R.string.email_not_valid, Toast.LENGTH_SHORT).show();
                }
                else{
                    updateEmail(Helper.getUserID(),email);
                    // Dismissed right after the asynchronous request is queued, so the dialog
                    // closes before the server answers.
                    dialog.dismiss();
                }
            }
        });

    }



    /**
     * Shows the non-cancelable DAMS credential dialog. The login button runs validateDamsLogin but
     * does not close the dialog itself; Cancel is the only button that dismisses it.
     */
    public void showDamsLoginDialog(Activity context) {
        final Dialog dialog = new Dialog(context,R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dams_login);
        dialog.setCancelable(false);

        Button login_btn = (Button) dialog.findViewById(R.id.loginBtn);
        Button cancel_btn = (Button) dialog.findViewById(R.id.cancelBtn);
        // Stored in fields rather than locals because validateDamsLogin reads them. Each call to
        // this method rebinds them to the newest dialog's inputs.
        damsTokenInput = (EditText) dialog.findViewById(R.id.damstokenET);
        damsPasswordInput = (EditText) dialog.findViewById(R.id.damspassET);
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateDamsLogin();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Recolours the selected spinner row on every selection so that the hint entry reads as a
     * placeholder.
     */
    public void setupSpinnerColors(AppCompatSpinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter built from a layout resource requires a TextView root, so the cast
                // holds for adapters set in fetchMasterRegistration. The view can arrive null,
                // which the check below covers.
                TextView mySelText = (TextView) view;
                if (mySelText != null) {
                    // the first entry is the "Select Stream" hint
                    mySelText.setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Loads the master category list. With is_stream false it continues the post-login chain into
     * fetchMasterFeeds; with is_stream true it only fills the stream spinner.
     */
    private void fetchMasterRegistration(final boolean is_stream) {
        if(Helper.isNetworkConnected(getActivity())) {
            showProgress();
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> call = webInterface.API_GET_MASTER_REGISTRATION_HIT();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Hidden before any parsing, so the progress indicator also clears on the
                    // early returns below.
                    hideProgress();
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        String json;
                        JSONObject json_response = null;
                        try {
                            json = response.body().string();
                            // The key and vector both come from the same native token. Any
                            // exception from reading or decrypting leaves json_response null,
                            // which the next check turns into a security toast and a stop.
                            json_response = new JSONObject(AES.decrypt(json, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (json_response==null){
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        String logText = "API_GET_MASTER_REGISTRATION_HIT onResponse " + json_response;
                        // optString renders a JSON boolean true as the text "true" too, so both a
                        // boolean and a string status pass.
                        if (json_response.optString("status").equals("true")) {
                             masterRegistrationResponse = AppHelpers.parseJsonObjectField(json_response, "data", new Gson(), MasterRegistrationResponse.class);

                            // Continues only with a non-null payload holding at least one main
                            // category. An empty list goes to showMessageAndSignOut instead.
                            if (masterRegistrationResponse != null && masterRegistrationResponse.getMain_category().size()>0) {
                                // Cached before branching. fetchPreferences later reads the master
                                // data back from SharedPreference rather than from the field.
                                SharedPreference.getInstance().setMasterRegistrationData(masterRegistrationResponse);
                                if (!is_stream) {
                                    fetchMasterFeeds();
                                } else {
                                    // The hint takes position 0, so main category i appears at
                                    // spinner position i + 1. With two categories, the spinner
                                    // holds 3 entries and the categories sit at positions 1 and 2.
                                    streamNames.add("Select Stream");
                                    for (int i = 0; i < masterRegistrationResponse.getMain_category().size(); i++) {
                                        streamNames.add(masterRegistrationResponse.getMain_category().get(i).getText());
                                    }
                                    streamAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_view, streamNames);
                                    stateSpinner.setAdapter(streamAdapter);
                                    setupSpinnerColors(stateSpinner);
                                }
                            } else {
                                // This detail string does not contain "user/registration/index",
                                // so showMessageAndSignOut only shows the toast here and signs
                                // nothing out.
                                showMessageAndSignOut(json_response.optString("message"), "user/registration/get_all_category_db");
                            }
                        } else {

                            // A status other than "true" is handed to RetrofitResponse.GetApiData
                            // with the server's auth_code and message. The chain stops here.
                            RetrofitResponse.GetApiData(activity,json_response.optString("auth_code"),json_response.optString("message"));

                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

            });
        }
        else{
            // The offline path shows no progress indicator, but it still hides it in case an
            // earlier step left one showing.
            hideProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * API to fetchPreferences
     */
    private void fetchPreferences() {

        // Fetches the user's saved sub-category ids, groups them under their parent streams using
        // the cached master data, then signs in to or creates the Firebase account. On success the
        // grouped result is cached and the feeds screen opens.
        if (Helper.isNetworkConnected(activity)) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            String userJson = new Gson().toJson(userEncryptionModel);
            // The body is the Gson JSON of a model holding only the user id, AES-encrypted with
            // the same token-derived key and vector used to decrypt responses.
            Call<ResponseBody> call = webInterface.API_GET_PREFERENCES(RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), userJson)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    JSONObject json_response = null;
                    if (AppHelpers.getResponseBody(response) != null) {
                        String json;
                        try {
                            json = response.body().string();
                            try {
                                // A JSONException is caught here and any other exception by the
                                // outer catch. Both leave json_response null.
                                json_response = new JSONObject(AES.decrypt(json, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (json_response == null){
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        String logText = " API_GET_PREFERENCES onResponse " + json_response;
                        if (json_response.optString("status").equals("true")) {
                            // The data object is assumed present whenever status is "true". Its
                            // cat_id is a comma-separated id list and may be empty.
                            final JSONObject data = json_response.optJSONObject("data");
                            String pref_cat_id = data.optString("cat_id");
                            SharedPreference.getInstance().putString("user_preferences", pref_cat_id);
                            String user_pref = SharedPreference.getInstance().getString("user_preferences");
                            ArrayList<String> tempList = new ArrayList<>();
                            ArrayList<StreamResponse> studyStreamDataRes = new ArrayList<>();
                            LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> category = new LinkedHashMap<>();
                            ArrayList<SubStreamResponse> inner;
                            ArrayList<SubStreamResponse> currentwhoelList = new ArrayList<>();
                            // The chain reaches this point only after fetchMasterRegistration has
                            // called setMasterRegistrationData. main_sub_category holds every
                            // sub-category that cat_id ids are matched against.
                            MasterRegistrationResponse tempStudyStream = SharedPreference.getInstance().getRegistrationResponse();
                            ArrayList<SubStreamResponse> innerRegistrationList = tempStudyStream.getMain_sub_category();
                            // An empty cat_id skips the grouping below. The Firebase steps then
                            // run with an empty category map, and subCategoryIds keeps whatever
                            // value it had before.
                            if (pref_cat_id != null && !TextUtils.isEmpty(pref_cat_id)) {
                                // Results follow cat_id order, and every sub-category whose id
                                // matches is added. For example, "12,7" yields the entries with id
                                // 12 and then id 7, and an id listed twice is added twice.
                                for (String cat : pref_cat_id.split(",")) {
                                    for (SubStreamResponse candidate : innerRegistrationList) {
                                        if (candidate.getId().equals(cat)) {
                                            currentwhoelList.add(candidate);
                                        }
                                    }
                                }
                                // group the chosen sub-categories under their parent stream
                                for (StreamResponse stream : tempStudyStream.getMain_category()) {
                                    inner = new ArrayList<>();
                                    for (SubStreamResponse subStream : currentwhoelList) {
                                        if (subStream.getParent_id().equalsIgnoreCase(stream.getId())) {
                                            inner.add(subStream);
                                        }
                                    }
                                    if (inner.size() > 0) {
                                        if (stream.getId().equalsIgnoreCase(inner.get(0).getParent_id())) {
                                            category.put(stream, inner);
                                        }
                                    }
                                }
                                // Reset so that the join starts fresh. For {A:[7], B:[12,15]} the
                                // loop builds "7", then "7,12", then "7,12,15".
                                subCategoryIds = null;
                                ArrayList<SubStreamResponse> tempCat = new ArrayList<>();
                                for (StreamResponse data_obj : category.keySet()) {
                                    studyStreamDataRes.add(data_obj);
                                    tempCat.addAll(category.get(data_obj));
                                    for (SubStreamResponse dataSubscription : category.get(data_obj)) {
                                        subCategoryIds = TextUtils.isEmpty(subCategoryIds) ? dataSubscription.getId() : subCategoryIds + "," + dataSubscription.getId();
                                    }
                                }

                                // Social type "2" or "1" signs in to Firebase with the email of
                                // the user parsed earlier in the chain and a fixed password. Any
                                // other type goes straight to account creation with the email from
                                // the form.
                                if(socialType ==  "2")
                                {
                                    mAuth.signInWithEmailAndPassword(user.getEmail(), "FIREBASE_PASSWORD_PLACEHOLDER")
                                            .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                                                @Override
                                                public void onComplete(Task<AuthResult> task) {
                                                    // On success, the cached subtitle and feedpreference
                                                    // keys and the cached feed records are dropped.
                                                    // is_pref is set, the category map and joined ids
                                                    // are stored, and the feeds activity opens.
                                                    if (task.isSuccessful()) {
                                                        mAuth.getCurrentUser();
                                                        SharedPreference.getInstance().remove("subtitle");
                                                        SharedPreference.getInstance().remove("feedpreference");
                                                        SharedPreference.getInstance().putBoolean("is_pref", true);
                                                        Helper.getStorageInstance(activity).deleteRecord("study");
                                                        Helper.getStorageInstance(activity).deleteRecord("study_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("slider");
                                                        Helper.getStorageInstance(activity).addRecordStore("category", category);
                                                        Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", subCategoryIds);
                                                        Helper.GoToFeedsActivity(activity);
                                                    } else {
                                                        // The failure is told apart by comparing the
                                                        // exception message with this exact text. A missing
                                                        // Firebase user is created through
                                                        // createFirebaseUser with "1", which ends the same
                                                        // way as a sign-in. Any other failure only shows a
                                                        // toast.
                                                        if(task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted."))
                                                        {
                                                            createFirebaseUser(user.getEmail(),"1",category);
                                                        }
                                                        else
                                                        {
                                                            Toast.makeText(activity, "Authentication failed.",
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                        Exception e = task.getException();
                                                    }
                                                }
                                            });
                                }
                                else if(socialType ==  "1")
                                {
                                    // Same sign-in and follow-up steps as the social type "2"
                                    // branch above.
                                    mAuth.signInWithEmailAndPassword(user.getEmail(), "FIREBASE_PASSWORD_PLACEHOLDER")
                                            .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                                                @Override
                                                public void onComplete(Task<AuthResult> task) {
                                                    if (task.isSuccessful()) {
                                                        mAuth.getCurrentUser();
                                                        SharedPreference.getInstance().remove("subtitle");
                                                        SharedPreference.getInstance().remove("feedpreference");
                                                        SharedPreference.getInstance().putBoolean("is_pref", true);
                                                        Helper.getStorageInstance(activity).deleteRecord("study");
                                                        Helper.getStorageInstance(activity).deleteRecord("study_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("slider");
                                                        Helper.getStorageInstance(activity).addRecordStore("category", category);
                                                        Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", subCategoryIds);
                                                        Helper.GoToFeedsActivity(activity);
                                                    } else {
                                                        if(task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted."))
                                                        {
                                                            createFirebaseUser(user.getEmail(),"1",category);
                                                        }
                                                        else
                                                        {
                                                            Toast.makeText(activity, "Authentication failed.",
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                        Exception e = task.getException();
                                                    }
                                                }
                                            });
                                }
                                else
                                {
                                    // The email field is filled only by validateSignUp. After a
                                    // flow that bypassed it, the field still holds its earlier
                                    // value.
                                    createFirebaseUser(email, "1",category);
                                }
                            }
                            else
                            {
                                // Reached when cat_id is empty. The branches repeat the ones
                                // above, but category is empty and subCategoryIds was not reset.
                                if(socialType ==  "2")
                                {
                                    mAuth.signInWithEmailAndPassword(user.getEmail(), "FIREBASE_PASSWORD_PLACEHOLDER")
                                            .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                                                @Override
                                                public void onComplete(Task<AuthResult> task) {
                                                    if (task.isSuccessful()) {
                                                        mAuth.getCurrentUser();
                                                        SharedPreference.getInstance().remove("subtitle");
                                                        SharedPreference.getInstance().remove("feedpreference");
                                                        SharedPreference.getInstance().putBoolean("is_pref", true);
                                                        Helper.getStorageInstance(activity).deleteRecord("study");
                                                        Helper.getStorageInstance(activity).deleteRecord("study_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("slider");
                                                        Helper.getStorageInstance(activity).addRecordStore("category", category);
                                                        Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", subCategoryIds);
                                                        Helper.GoToFeedsActivity(activity);
                                                    } else {
                                                        if(task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted."))
                                                        {
                                                            createFirebaseUser(user.getEmail(),"1",category);
                                                        }
                                                        else
                                                        {
                                                            Toast.makeText(activity, "Authentication failed.",
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                        Exception e = task.getException();
                                                    }
                                                }
                                            });
                                }
                                else if(socialType ==  "1")
                                {
                                    mAuth.signInWithEmailAndPassword(user.getEmail(), "FIREBASE_PASSWORD_PLACEHOLDER")
                                            .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                                                @Override
                                                public void onComplete(Task<AuthResult> task) {
                                                    if (task.isSuccessful()) {
                                                        mAuth.getCurrentUser();
                                                        SharedPreference.getInstance().remove("subtitle");
                                                        SharedPreference.getInstance().remove("feedpreference");
                                                        SharedPreference.getInstance().putBoolean("is_pref", true);
                                                        Helper.getStorageInstance(activity).deleteRecord("study");
                                                        Helper.getStorageInstance(activity).deleteRecord("study_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                                                        Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                                                        Helper.getStorageInstance(activity).deleteRecord("slider");
                                                        Helper.getStorageInstance(activity).addRecordStore("category", category);
                                                        Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", subCategoryIds);
                                                        Helper.GoToFeedsActivity(activity);
                                                    } else {
                                                        if(task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted."))
                                                        {
                                                            createFirebaseUser(user.getEmail(),"1",category);
                                                        }
                                                        else
                                                        {
                                                            Toast.makeText(activity, "Authentication failed.",
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                        Exception e = task.getException();
                                                    }
                                                }
                                            });
                                }
                                else
                                {
                                    createFirebaseUser(email, "1",category);
                                }

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On transport failure the chain stops with a toast, and progress is hidden.
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
            hideProgress();
        }
    }

    /**
     * Stores the master feed payload, marks the session as a non-guest one and clears
     * is_login_once, then moves on to fetchPreferences. No progress indicator is shown during this
     * call.
     */
    private void fetchMasterFeeds() {
        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());
            String userJson = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> call = webInterface.API_GET_MASTER_HIT(RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), userJson)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        String json;
                        try {
                            json = response.body().string();
                            JSONObject json_response = new JSONObject(AES.decrypt(json, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            Gson gson = new Gson();
                            String logText = " API_GET_MASTER_HIT onResponse " + json_response;
                            if (json_response.optString("status").equals("true")) {
                                // When status is "true", the data object is assumed present.
                                // Without it, optJSONObject returns null and the toString call
                                // fails.
                                MasterFeedsHitResponse responseData = (gson.fromJson(json_response.optJSONObject("data").toString(), MasterFeedsHitResponse.class));
                                SharedPreference.getInstance().setMasterHitData(responseData);
                                SharedPreference.getInstance().setGuest(false);
                                SharedPreference.getInstance().putBoolean("is_login_once",false);
                                fetchPreferences();
                            } else {

                                RetrofitResponse.GetApiData(getActivity(),json_response.optString("auth_code"),json_response.optString("message"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void SuccessCallBack(JSONObject json_response, String message, String auth_code, boolean is_pagination) throws JSONException {
    }

    /**
     * Fills the user from a social login result and registers it.
     */
    public void processSocialSignUp(JSONObject data, String loginType) {
        String logText = "SignUpTask: " + data;
        try {
            // Starts from a fresh User. loginType selects where the picture URL lives: "1" uses
            // picture.data.url, "2" uses img_url and "3" uses pictureUrl. Any other type leaves
            // the picture unset.
            user = User.newInstance();
            switch (loginType) {
                case "1":
                    user.setProfile_picture(data.optJSONObject("picture").optJSONObject("data").optString("url"));
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, data.optJSONObject("picture").optJSONObject("data").optString("url"));
                    break;
                case "2":
                    user.setProfile_picture(data.optString("img_url"));
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, data.optString("img_url"));
                    break;
                case "3":
                    user.setProfile_picture(data.optString("pictureUrl"));
                    SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, data.optString("pictureUrl"));
                    break;
            }
            // The fallback order is field, then the firebase_token_id preference, then
            // FirebaseInstanceId, so an existing non-empty token is never replaced.
            firebaseToken = !TextUtils.isEmpty(firebaseToken) ? firebaseToken : SharedPreference.getInstance().getString("firebase_token_id");
            if (TextUtils.isEmpty(firebaseToken)) {
                firebaseToken = FirebaseInstanceId.getInstance().getToken();
            }

            user.setSocial_type(socialType);
            user.setDevice_type("1");
            user.setDevice_tokken(firebaseToken);
            user.setIs_social("2");


            // getString throws JSONException when G_SERVER_AUTH or name is missing. The outer
            // catch then ends the method before anything is saved or registered.
            user.setSocial_tokken(data.getString("G_SERVER_AUTH"));
            user.setName(data.getString("name"));
            // Email is optional in the social payload and becomes an empty string when the key is
            // absent.
            user.setEmail(data.has("email") ? data.getString("email") : "");

            // A missing gender makes getString throw, and the user defaults to "M" instead of
            // aborting.
            try {
                user.setGender(data.getString("gender"));
            } catch (Exception e) {
                user.setGender("M");
            }
            // Saved before registering. registerSocialUser rebuilds its request from
            // User.getInstance() rather than from this field.
            SharedPreference.getInstance().setLoggedInUser(user);
            registerSocialUser();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * API to handle registerSocialUser
     */
    public void registerSocialUser() {

        // Registers through the social endpoint, sending only the email and the social flags and
        // token. On success it ends the same way as registerUser and moves on to
        // fetchMasterRegistration(false).
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            user = User.getInstance();
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setEmail(user.getEmail());
            userEncryptionModel.setIs_social(user.getIs_social());
            userEncryptionModel.setSocial_type(user.getSocial_type());
            userEncryptionModel.setSocial_tokken(user.getSocial_tokken());
            String json_user = new Gson().toJson(userEncryptionModel);

            Call<ResponseBody> call = webInterface.API_SOCIAL_REGISTER(RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), json_user))
            );
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgress();
                    JSONObject json_response = null;
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        String json;
                        try {
                            json = response.body().string();
                            try {
                                json_response = new JSONObject(AES.decrypt(json, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                json_response.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (json_response==null){
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        String logText = " API_REGISTER_USER onResponse " + json_response;
                        if (json_response.optString("status").equals("true")) {
                            final JSONObject data = json_response.optJSONObject("data");
                            // On success the colorcode table is emptied and the new jwt and login
                            // flags are stored before the parsed user replaces the saved one.
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            // In register responses the user sits under data.user_data, unlike
                            // fetchUserProfile, where data itself is the user.
                            User parsedUser = (gson.fromJson(json_response.optJSONObject("data").optJSONObject("user_data").toString(), User.class));
                            user=parsedUser;
                            SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, parsedUser.getProfile_picture());

                            // Cleared before setting, so no field of the previous saved user
                            // lingers.
                            SharedPreference.getInstance().ClearLoggedInUser();
                            SharedPreference.getInstance().setLoggedInUser(parsedUser);
                            fetchMasterRegistration(false);
                        } else {

                            RetrofitResponse.GetApiData(activity,json_response.optString("auth_code"),json_response.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            hideProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * API to sendOtp
     */
    private void sendOtp() {

        // Asks the server for a registration OTP for the current user's mobile, sending an empty
        // otp and is_registration "1". Success opens the OTP verification screen, which continues
        // the flow.
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();

            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setMobile(user.getMobile());
            userEncryptionModel.setIs_registration("1");
            userEncryptionModel.setOtp("");
            String userJson = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> call = webInterface.API_GOTP(RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), userJson)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgress();
                    JSONObject json_response = null;
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        String json;
                        try {
                            json = response.body().string();
                            try {
                                json_response = new JSONObject(AES.decrypt(json, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (json_response==null){
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        String logText = " API_OTP onResponse: " + json_response;
                        if (json_response.optString("status").equals("true")) {
                            final JSONObject data = json_response.optJSONObject("data");
                            // The response data is read but not passed on. Helper receives fixed
                            // arguments that select the verification screen.
                            Helper.GoToOtpVerificationActivity(activity,"",4,"otpverification",false);
                        } else {

                            RetrofitResponse.GetApiData(activity,json_response.optString("auth_code"),json_response.optString("message"));
                        }
                    } else {
                        // With no body, the error body is read and discarded, and nothing is shown
                        // to the user.
                        try {
                            response.errorBody().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            // Unlike the success path, the offline path shows only a toast and leaves any progress
            // indicator as it is.
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * API to registerUser
     */
    private void registerUser() {
        // Registers with the full credential set saved by validateSignUp. Father name, college,
        // graduation year, percent and DAMS token are set on the user but not sent in this
        // request.
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            // Reloads the user from User.getInstance(), so this request carries whatever
            // validateSignUp or another step last saved there.
            user = User.getInstance();
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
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
            String userJson = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> call = webInterface.API_REGISTER_USER(RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), userJson)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgress();
                    JSONObject json_response = null;
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        String json;
                        try {
                            json = response.body().string();
                            try {
                                json_response = new JSONObject(AES.decrypt(json, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                json_response.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (json_response==null){
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        String logText = " API_REGISTER_USER onResponse " + json_response;
                        if (json_response.optString("status").equals("true")) {
                            final JSONObject data = json_response.optJSONObject("data");
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            User parsedUser = (gson.fromJson(json_response.optJSONObject("data").optJSONObject("user_data").toString(), User.class));
                            user=parsedUser;
                            SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, parsedUser.getProfile_picture());

                            SharedPreference.getInstance().ClearLoggedInUser();
                            SharedPreference.getInstance().setLoggedInUser(parsedUser);
                            fetchMasterRegistration(false);
                        } else {

                            RetrofitResponse.GetApiData(activity,json_response.optString("auth_code"),json_response.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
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
     * Uses the same endpoint as registerUser but sends only email, mobile and is_social. On
     * success it stores the session the same way and continues to fetchMasterRegistration(false).
     */
    private void registerNewUser() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            user = User.getInstance();
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setEmail(user.getEmail());
            userEncryptionModel.setMobile(user.getMobile());
            userEncryptionModel.setIs_social(user.getIs_social());
            String userJson = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> call = webInterface.API_REGISTER_USER(RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), userJson)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgress();
                    JSONObject json_response = null;
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        String json;
                        try {
                            json = response.body().string();
                            try {
                                json_response = new JSONObject(AES.decrypt(json, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                                json_response.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (json_response==null){
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        String logText = " API_REGISTER_USER_NEW onResponse " + json_response;
                        if (json_response.optString("status").equals("true")) {
                            final JSONObject data = json_response.optJSONObject("data");
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            User parsedUser = (gson.fromJson(json_response.optJSONObject("data").optJSONObject("user_data").toString(), User.class));
                            user=parsedUser;
                            SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, parsedUser.getProfile_picture());

                            SharedPreference.getInstance().ClearLoggedInUser();
                            SharedPreference.getInstance().setLoggedInUser(parsedUser);
                            fetchMasterRegistration(false);
                        } else {

                            RetrofitResponse.GetApiData(activity,json_response.optString("auth_code"),json_response.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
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
     * Fetches the current profile with no request body, which runs after loginWithDams has stored
     * the jwt. It saves the profile as the logged-in user and continues to
     * fetchMasterRegistration(false).
     */
    private void fetchUserProfile() {

        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> call = webInterface.API_USER_PROFILE_WITH_TOKEN();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgress();
                    JSONObject json_response = null;
                    new Gson();
                    if (response.body() != null) {
                        String json = null;
                        try {
                            // If reading the body fails, json stays null and is still passed to
                            // the decrypt step below.
                            json = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            json_response = new JSONObject(AES.decrypt(json, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            json_response.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (json_response==null){
                            Helper.showToastSecurity(activity);
                            return;
                        }
                        Gson gson = new Gson();
                        String logText = " API_USER_PROFILE_WITH_TOKEN onResponse: " + json_response;
                        if (json_response.optString("status").equals("true")) {
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            final JSONObject data = json_response.optJSONObject("data");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            // Unlike the register calls, the whole data object is the user here,
                            // and this method neither stores a jwt nor clears colorcode.
                            User parsedUser = (gson.fromJson(data.toString(), User.class));
                            user=parsedUser;
                            SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, parsedUser.getProfile_picture());

                            SharedPreference.getInstance().ClearLoggedInUser();
                            SharedPreference.getInstance().setLoggedInUser(parsedUser);
                            fetchMasterRegistration(false);

                        } else {

                            RetrofitResponse.GetApiData(activity, json_response.optString("auth_code"), json_response.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            hideProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    private void registerVerifiedPhone() {
        // The call is asynchronous, so the is_phone_verified flag is written at once, before the
        // registration result arrives.
        registerUser();
        SharedPreference.getInstance().putBoolean("is_phone_verified", true);
    }

    /**
     * Logs in with the DAMS credentials saved by validateDamsLogin, the device ANDROID_ID and the
     * stored invitedBy value, or an empty string when none is stored. The reply is plain JSON, not
     * AES-encrypted. Success stores the jwt and fetches the profile.
     */
    private void loginWithDams(){
        if (Helper.isNetworkConnected(getActivity())) {
            String android_id = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call = webInterface.API_USER_DAMS_LOGIN_AUTHENTICATION(user.getDams_username(),
                    user.getDams_password(),
                    user.getIs_social(),
                    user.getDevice_type(),
                    android_id,
                    !AppHelpers.isPrefEmpty("invitedBy") ? SharedPreference.getInstance().getString("invitedBy") : ""
            );

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    JSONObject json_response = null;
                    if (AppHelpers.getResponseBody(response) != null) {
                        JsonObject apiResponse = response.body();
                        try {
                            json_response = new JSONObject(apiResponse.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String logText = " API_USER_DAMS_LOGIN_AUTHENTICATION onResponse " + json_response;

                        // Both branches set is_notification_blocked to false. Only success marks
                        // the user as logged in and stores the jwt.
                        if (json_response.optString("status").equals("true")) {
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            final JSONObject data = json_response.optJSONObject("data");
                            SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                            SharedPreference.getInstance().putString("jwt", data.optString("jwt"));
                            fetchUserProfile();

                        } else {
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            RetrofitResponse.GetApiData(activity, json_response.optString("auth_code"), json_response.optString("message"));

                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs a DAMS verification call with no arguments and, on a "true" status, requests a
     * registration OTP through sendOtp.
     */
    private void verifyDams(){
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();

            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call = webInterface.API_USER_DAMS_VERIFICATION();
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    hideProgress();
                    JSONObject json_response = null;
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        JsonObject apiResponse = response.body();
                        try {
                            json_response = new JSONObject(apiResponse.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                        String logText = " API_USER_DAMS_VERIFICATION onResponse " + json_response;
                        if (json_response.optString("status").equals("true")) {
                        sendOtp();

                        } else {

                            RetrofitResponse.GetApiData(activity, json_response.optString("auth_code"), json_response.optString("message"));

                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            hideProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Updates the account email on the server. On success it shows the server message, applies the
     * email to the user and restarts the chain through fetchMasterRegistration(false).
     */
    private void updateEmail(String userId,String email){
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();

            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call = webInterface.API_USER_MOBILE_CHANGE_UPDATE_EMAIL(userId,email);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    hideProgress();
                    JSONObject json_response = null;
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        JsonObject apiResponse = response.body();
                        try {
                            json_response = new JSONObject(apiResponse.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (json_response.optString("status").equals("true")) {
                            Toast.makeText(activity, "" + json_response.optString("message"), Toast.LENGTH_SHORT).show();
                            user.setEmail(email);
                            fetchMasterRegistration(false);
                            Toast.makeText(activity, email, Toast.LENGTH_SHORT).show();
                            // The detail string lacks "user/registration/index", so this only adds
                            // another toast. A success therefore shows the message twice and the
                            // email once.
                            showMessageAndSignOut(json_response.optString("message"), "user/user_mobile_change/update_email");

                        } else {

                            RetrofitResponse.GetApiData(activity, json_response.optString("auth_code"), json_response.optString("message"));

                        }
                    } else {
                        try {
                            response.errorBody().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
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
     * Sends the subCatsPrefs ids, cached when the feeds screen was last opened, with the user id.
     * Success marks registration done, clears is_showcase and opens the feeds activity.
     */
    private void saveExamPreference() {

        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            String sub_category_save = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");
            WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> call = webInterface.SAVE_EXAM_PREFERENCE(Helper.getUserID(),
                    sub_category_save
            );
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    hideProgress();
                    JSONObject json_response = null;
                    Gson gson = new Gson();
                    if (response.body() != null) {
                        JsonObject apiResponse = response.body();
                        try {
                            json_response = new JSONObject(apiResponse.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String logText = " SAVE_EXAM_PREFERENCE onResponse " + json_response;
                        if (json_response.optString("status").equals("true")) {
                            SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                            SharedPreference.getInstance().putBoolean("is_showcase", false);
                            Helper.GoToFeedsActivity(activity);
                        } else {

                            RetrofitResponse.GetApiData(activity, json_response.optString("auth_code"), json_response.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            hideProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns null; this screen builds its calls directly through WebInterface.
     */
    @Override
    public Call<ResponseBody> getAPIB(String message, String detail, WebInterface webInterface) {
        return null;
    }

    @Override
    public void ErrorCallBack(String message, String auth_code, String status) {}

    /**
     * Validates the DAMS dialog fields and, when they pass, saves the credentials and device token
     * on the user and calls loginWithDams.
     */
    public void validateDamsLogin() {
        damsUsername = Helper.GetText(damsTokenInput);
        damsPassword = Helper.GetText(damsPasswordInput);
        // The nested ternary checks the username first, then the password. When one of them is
        // empty, the value Helper.DataNotValid returns for that field decides the outcome. For
        // example, username "ab" with an empty password evaluates only the password check.
        if (TextUtils.isEmpty(damsUsername) ? Helper.DataNotValid(getContext(), damsTokenInput) : TextUtils.isEmpty(damsPassword) ? Helper.DataNotValid(getContext(),damsPasswordInput) :true) {
            if (TextUtils.isEmpty(firebaseToken)) {
                firebaseToken = SharedPreference.getInstance().getString("firebase_token_id");
                if (TextUtils.isEmpty(firebaseToken)) {
                    firebaseToken = FirebaseInstanceId.getInstance().getToken();
                }
            }
            // The user here is the fresh one that onClick created when the DAMS icon was tapped.
            // The dialog's login button does not go through onClick, so it is not replaced again.
            user.setDams_username(damsUsername);
            user.setDams_password(damsPassword);
            user.setIs_social("2");
            user.setDevice_type("1");
            user.setDevice_tokken(firebaseToken);
            SharedPreference.getInstance().setLoggedInUser(user);
            loginWithDams();
        }
    }
    /**
     * Reads and validates the sign-up form, copies every field onto the user, saves it as the
     * logged-in user and requests an OTP through sendOtp.
     */
    public void validateSignUp() {
        email = Helper.GetText(emailInput);
        mobile = Helper.GetText(phoneInput);

        try {
            // Wrapped in try/catch so that a failure storing guest_stream does not stop
            // validation.
            SharedPreference.getInstance().putString("guest_stream", guestStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fixed to "+91" whatever country the picker shows, which matches the ten-digit mobile
        // check below.
        countryCode = "+91";
        damsToken = Helper.GetText(damsIdInput);
        referralCode = Helper.GetText(referralInput);
        damsIdChecked = damsIdCheckBox.isChecked();
        // Java parses this as (checked && empty) ? DataNotValid : true. Because it runs before the
        // chain below, its DataNotValid call on the DAMS field happens even when the email is
        // invalid.
        boolean damsIdValid = damsIdChecked && TextUtils.isEmpty(damsToken) ? Helper.DataNotValid(getContext(), damsIdInput) : true;
        // Checks stop at the first failure: empty email, email pattern, empty mobile, then length.
        // For example, "98765" has length 5 and gets err_phone_not_valid. A form that passes every
        // check uses the DAMS result.
        if (TextUtils.isEmpty(email) ? Helper.DataNotValid(activity, emailInput) : (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) ? Helper.DataNotValid(emailInput, 1, activity.getResources().getString(R.string.email_not_valid)) : TextUtils.isEmpty(mobile) ? Helper.DataNotValid(activity,phoneInput) : (mobile.length() != 10) ? Helper.DataNotValid(phoneInput, 2, activity.getResources().getString(R.string.err_phone_not_valid)) : damsIdValid) {

            firebaseToken = !TextUtils.isEmpty(firebaseToken) ? firebaseToken : SharedPreference.getInstance().getString("firebase_token_id");
            if (TextUtils.isEmpty(firebaseToken)) {
                firebaseToken = FirebaseInstanceId.getInstance().getToken();
            }
            fullName = Helper.GetText(nameInput);
            fatherName = Helper.GetText(fatherNameInput);
            collegeName = Helper.GetText(collegeNameInput);
            graduationYear = Helper.GetText(passYearInput);
            graduationPercent = Helper.GetText(percentInput);
            password = Helper.GetText(passwordInput);
            user.setName(fullName);
            user.setEmail(email);
            user.setMobile(mobile);
            user.setFather_name(fatherName);
            user.setCollege_name(collegeName);
            user.setGraduation_year(graduationYear);
            user.setGraduation_percent(graduationPercent);
            user.setC_code(countryCode);
            user.setPassword(password);
            user.setIs_social("2");
            user.setSocial_type(socialType);
            user.setSocial_tokken(socialToken);
            user.setDevice_type("1");
            user.setDevice_tokken(firebaseToken);
            user.setDams_tokken(damsToken);
            SharedPreference.getInstance().setLoggedInUser(user);
            SharedPreference.getInstance().setGuest(false);
            // sendOtp reads the mobile from the user field filled just above.
            sendOtp();
        }

    }
    /**
     * Always shows the message. Only a detail containing "user/registration/index" also signs out
     * and revokes access on Helper.mGoogleSignInClient, when it exists, and calls
     * FacebookLoginHelper.logOut. The two callers in this class pass details without that
     * substring.
     */
    public void showMessageAndSignOut(String message, String detail) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (detail.contains("user/registration/index")) {
            if (Helper.mGoogleSignInClient != null) {
                Helper.mGoogleSignInClient.signOut();
                Helper.mGoogleSignInClient.revokeAccess();
            }
            FacebookLoginHelper.logOut();
        }

    }
    @Override
    public void onClick(View view) {
        // Runs before the switch, so every click starts sign-up and DAMS login from an empty user.
        user = User.newInstance();
        switch (view.getId()) {
            case R.id.rl_back:
            case R.id.ibt_toolbar_back:
                // Both back views pop this fragment off the back stack.
                getFragmentManager().popBackStack();
                break;
            case R.id.signupBtn:
                String no =countryCodePicker.getFullNumberWithPlus()+" "+countryCodePicker.getNumber()+" "+countryCodePicker.getPhoneNumber()+" getSelectedCountryCodeWithPlus "+ countryCodePicker.getSelectedCountryCodeWithPlus() + " "+countryCodePicker.isValid();
                // The picker's result is ignored; validateSignUp does its own checks.
                countryCodePicker.isValid();

                validateSignUp();
                break;

            // The cast requires the host activity to be SignInActivity.
            case R.id.loginTV:  //SignIn
                ((SignInActivity) activity).showFragment(3);
                break;
            case R.id.damsIV:  //DAMS
                showDamsLoginDialog(activity);
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once so that the network callbacks and toasts can use it. It is assigned before
        // onViewCreated needs it.
        activity = getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.ibt_fragment_signup, container, false);
        return fragmentView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Must be set here, before any click can reach fetchPreferences or createFirebaseUser.
        mAuth = FirebaseAuth.getInstance();

        // Seeds the token so that the validation methods only fall back to FirebaseInstanceId when
        // this preference is empty.
        firebaseToken = SharedPreference.getInstance().getString("firebase_token_id");
        nameInput = (EditText) view.findViewById(R.id.nameTV);
        emailInput = (EditText) view.findViewById(R.id.emailTV);
        mobileInput = (EditText) view.findViewById(R.id.mobileTV);
        passwordInput = (EditText) view.findViewById(R.id.passwordET);
        damsIdInput = (EditText) view.findViewById(R.id.damsidET);
        referralInput = (EditText) view.findViewById(R.id.referralET);
        stateSpinner = (AppCompatSpinner) view.findViewById(R.id.stateSpinner);
        fatherNameInput = (EditText) view.findViewById(R.id.fathernameTV);
        passYearInput = (EditText) view.findViewById(R.id.pass_yearTV);
        collegeNameInput = (EditText) view.findViewById(R.id.collagenameTV);
        percentInput = (EditText) view.findViewById(R.id.percentTV);
        // percentage stays between 0 and 100
        percentInput.setFilters(new InputFilter[]{ new InputFilterMinMax("0", "100")});
        damsIcon = (ImageView) view.findViewById(R.id.damsIV);
        signUpButton = (Button) view.findViewById(R.id.signupBtn);

        googleLayout=(LinearLayout)view.findViewById(R.id.llgoogle);
        facebookLayout=(LinearLayout)view.findViewById(R.id.llfb);
        damsIdCheckBox = (CheckBox) view.findViewById(R.id.damsidCB);
        loginText = (TextView) view.findViewById(R.id.loginTV);
        // phoneInput is the field validateSignUp reads; mobileInput is the one attached to the
        // country picker.
        phoneInput= (EditText) view.findViewById(R.id. etmobile);
        confirmPasswordInput = (EditText) view.findViewById(R.id.passwordETconfirm);
        facebookIcon = (ImageView) view.findViewById(R.id.fbIV);
        googleIcon=(ImageView)view.findViewById(R.id.gpIV);
        linkedInIcon=(ImageView)view.findViewById(R.id.inIV);
        toolbarLayout = (RelativeLayout) view.findViewById(R.id.fragment_login_toolbar);
        // The back icon, title and back layout are looked up inside the toolbar layout, not the
        // fragment root.
        toolbarBackIcon = (ImageView) toolbarLayout.findViewById(R.id.ibt_toolbar_back);

        titleText = (TextView) toolbarLayout.findViewById(R.id.title);
        titleText.setText(R.string.guest);
        backLayout = (RelativeLayout) toolbarLayout.findViewById(R.id.rl_back);

        backLayout.setOnClickListener(this);

        signUpButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        googleIcon.setOnClickListener(this);
        linkedInIcon.setOnClickListener(this);
        damsIcon.setOnClickListener(this);
        toolbarBackIcon.setOnClickListener(this);
        googleLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);

        countryCodePicker = (CountryCodePicker) view.findViewById(R.id.ccp);
        // Auto-formatting is turned off, so the number text stays as typed.
        countryCodePicker.enablePhoneAutoFormatter(false);

        countryCodePicker.registerPhoneNumberTextView(mobileInput);
        // oneFix asks for a single location update. The callback only stores the result in the
        // static location field.
        SmartLocation.with(activity)
                .location()
                .oneFix()
                .start(new OnLocationUpdatedListener() {
                    @Override
                    public void onLocationUpdated(Location location) {
                        SignUpFragment.location = location;
                    }
                });
        damsIdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Enabled and shown only while the box is checked. Unchecking also clears a stale
                // DAMS error, which validateSignUp may have set.
                damsIdInput.setEnabled(isChecked);
                if (!damsIdCheckBox.isChecked() && damsIdInput.getError() != null) {
                    damsIdInput.setError(null);
                }
                if (damsIdCheckBox.isChecked()) {
                    damsIdInput.setVisibility(View.VISIBLE);
                } else {
                    damsIdInput.setVisibility(View.GONE);
                }
            }
        });
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {

                // A country change clears any error on the mobile field, so a message from an
                // earlier number does not stay visible.
                if (mobileInput.getError() != null) {
                    mobileInput.setError(null);
                }

            }
        });
        Helper.CaptializeFirstLetter(nameInput);

        // getExtras() is dereferenced directly, so the launching intent must carry extras. Only
        // social_type "2" changes socialType; anything else leaves it empty.
        if (activity.getIntent().getExtras().getString("social_type") != null && activity.getIntent().getExtras().getString("social_type").equals("2")) {

            socialType = "2";
        }
    }

    /**
     * Creates the Firebase account with the same fixed password used for sign-in. Every caller in
     * this class passes ind "1".
     */
    public void createFirebaseUser(String newEmail, String ind, LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> category) {
        mAuth.createUserWithEmailAndPassword(newEmail, "FIREBASE_PASSWORD_PLACEHOLDER")
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            mAuth.getCurrentUser();
                            // With ind "1" the cache is cleared and filled as after a sign-in,
                            // except that is_pref is not set. The feeds activity then opens.
                            if (ind.equals("1")) {
                                SharedPreference.getInstance().remove("subtitle");
                                SharedPreference.getInstance().remove("feedpreference");
                                Helper.getStorageInstance(activity).deleteRecord("study");
                                Helper.getStorageInstance(activity).deleteRecord("study_title");
                                Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                                Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                                Helper.getStorageInstance(activity).deleteRecord("slider");
                                Helper.getStorageInstance(activity).addRecordStore("category", category);
                                Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", subCategoryIds);
                                Helper.GoToFeedsActivity(activity);

                            } else if (ind.equals("2")) {
                                // With ind "2" the host activity is finished before
                                // ChooseCoursesActivity starts with frag_type course_selection.
                                // Any other ind does nothing on success.
                                Intent intent = new Intent(getActivity(), ChooseCoursesActivity.class);
                                intent.putExtra("frag_type", "course_selection");
                                activity.finish();
                                startActivity(intent);
                            }
                        } else {
                            task.getException();
                            // A failed creation shows only a toast, so the user stays on this
                            // screen.
                            Toast.makeText(activity, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



}
