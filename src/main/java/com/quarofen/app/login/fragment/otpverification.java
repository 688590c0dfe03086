/*
 * Collects a four-digit one-time code and sends it down one of three paths, chosen by the
 * verificationType in the fragment's arguments: a password change (type 2), registration (types 1
 * and 4) or a mobile-number change (types 3 and 5). Typed digits land in a hidden field, and its
 * text watcher spreads them over four visible boxes. A successful registration starts a chain of
 * asynchronous calls, each started from the previous one's success callback, that ends with a
 * Firebase sign-in and navigation. A 120-second countdown hides the resend link until it ends.
 * Encrypted requests and replies go through AES with a key and vector built from
 * Constent.tokenFromJNI().
 */
package com.quarofen.app.login.fragment;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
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
import com.quarofen.app.model.Courses.SinglestudyModel;
import com.quarofen.app.model.LocationInfo;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.ui.base.AppConstants;
import app.ui.base.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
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
 * Fragment that is also its own focus, key and text listener. setupListeners attaches these three
 * roles to the pin fields, so the callbacks near the end of the class all act on the same five
 * EditText fields declared below.
 */
public class otpverification extends BaseFragment implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
    private EditText mPinFirstDigitEditText;
    private EditText mPinSecondDigitEditText;
    private EditText mPinThirdDigitEditText;
    private EditText mPinForthDigitEditText;
    /**
     * Receives the actual typing. Focus on any visible box is passed along until it lands here,
     * and onTextChanged copies each character of this field into the matching visible box.
     */
    private EditText mPinHiddenEditText;
    private TextView mresendotpTV;
    private TextView verifyTextTV;
    public Button verifyButton;

    /**
     * Chooses every branch in this fragment: 2 for the password-change request, 1 and 4 for
     * registration, and 3 and 5 for a local code check followed by the mobile update. It is read
     * from the "type" argument. Without one it stays 0, and then the verify and resend buttons do
     * nothing.
     */
    public int verificationType;

    /**
     * Last remaining time reported by the countdown, in milliseconds. It is written on every tick
     * and keeps its last value after the timer finishes.
     */
    public long millisUntilFinished;
    private LinearLayout llExpire;
    private LinearLayout llResend;
    private TextView tvTimer;
    public String selectedSubCategoryIds;
    private FirebaseAuth mAuth;
    private SinglestudyModel singleStudy;
    public MasterRegistrationResponse registrationResponse;
    /**
     * Compared only in registerGuestUser's failure path. With this starting value of "2", the
     * condition there is false.
     */
    public String authMode = "2";
    public Gson gson;
    private boolean resetPass;
    public boolean userRegistered;
    public User user;
    /**
     * otpCode comes from the arguments and is compared directly only for types 3 and 5. enteredOtp
     * holds the latest four digits, written by the verify button or the SMS receiver.
     * requestOtpForPasswordChange reads it and passes it on to the change-password screen.
     */
    public String otpCode, enteredOtp = "";
    public BroadcastReceiver smsReceiver;
    /**
     * Set to true by startCountdown and back to false in onFinish. secondsLeft holds the whole
     * seconds from the last tick.
     */
    public boolean timerRunning = false;
    public long secondsLeft = 0;
    /**
     * Holds the most recently started timer so that onDestroyView can cancel it.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * 120000 ms is 120 seconds. It is used for the first countdown, and the resend paths pass the
     * same length as the literal 120000L.
     */
    private static int AUTO_DISMISS_MILLIS = 120000;
    private String TAG = "otpverification";
    private boolean isPause = false;

    public otpverification() {
        // Required empty public constructor
    }

    /**
     * Packs the code, type and reset flag into the arguments bundle, which the framework keeps
     * when it re-creates the fragment. onCreate reads the values back under the same three keys.
     */
    public static otpverification newInstance(String otpCode, int verificationType, boolean resetPass) {
        otpverification fragment = new otpverification();
        Bundle args = new Bundle();
        args.putString("otp_code", otpCode);
        args.putInt("type", verificationType);
        args.putBoolean("reset_pass", resetPass);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, plus a SinglestudyModel stored as a Serializable under "single_study".
     * When that key is absent, the getSerializable call in onCreate returns null.
     */
    public static otpverification newInstanceWithStudy(String otpCode, int verificationType, boolean resetPass, SinglestudyModel singlestudy) {
        otpverification fragment = new otpverification();
        Bundle args = new Bundle();
        args.putString("otp_code", otpCode);
        args.putInt("type", verificationType);
        args.putBoolean("reset_pass", resetPass);
        args.putSerializable("single_study", singlestudy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase Auth instance used later by fetchUserPreferences and createUserAndNavigate for
        // sign-in and account creation.
        mAuth = FirebaseAuth.getInstance();
        // The activity field comes from BaseFragment. Toasts, storage access and navigation below
        // use this stored reference, captured once here.
        activity = getActivity();

        // Without arguments the fields keep their defaults: otpCode is null, verificationType is
        // 0, resetPass is false and singleStudy is null.
        if (getArguments() != null) {
            otpCode = getArguments().getString("otp_code");
            verificationType = getArguments().getInt("type");
            resetPass = getArguments().getBoolean("reset_pass");
            singleStudy = (SinglestudyModel) getArguments().getSerializable("single_study");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otpverifcation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of the four digit boxes gets the filters from EmojiFilter.getFilter(); the hidden
        // field, which receives the typing, is not filtered here.
        mPinFirstDigitEditText = (EditText) view.findViewById(R.id.OPT1ET);
        mPinFirstDigitEditText.setFilters(EmojiFilter.getFilter());
        mPinSecondDigitEditText = (EditText) view.findViewById(R.id.OPT2ET);
        mPinSecondDigitEditText.setFilters(EmojiFilter.getFilter());
        mPinThirdDigitEditText = (EditText) view.findViewById(R.id.OPT3ET);
        mPinThirdDigitEditText.setFilters(EmojiFilter.getFilter());
        mPinForthDigitEditText = (EditText) view.findViewById(R.id.OPT4ET);
        mPinForthDigitEditText.setFilters(EmojiFilter.getFilter());
        mPinHiddenEditText = (EditText) view.findViewById(R.id.pin_hidden_edittext);
        mresendotpTV = (TextView) view.findViewById(R.id.resendotpTV);
        verifyTextTV = (TextView) view.findViewById(R.id.verifyTextTV);
        llExpire = view.findViewById(R.id.ll_expire);
        llResend = view.findViewById(R.id.ll_resend);
        tvTimer = view.findViewById(R.id.tv_timer);

        String textV = "";
        // For type 2 the resource text is split at "\n", and its first part is followed by the
        // saved "forgetpassword" value. For example, the resource "Line one\nLine two" with the
        // saved value "x" gives "Line one\nx". Other types show the resource unchanged.
        if (verificationType == 2) {
            String[] str_arr = getResources().getString(R.string.verifying_your_number_n_we_have_sent_an_otp_on_your_number).split("\\n");

            textV = String.format("%s\n%s", str_arr[0],  SharedPreference.getInstance().getString("forgetpassword"));
        } else {
            textV = String.valueOf(getResources().getString(R.string.verifying_your_number_n_we_have_sent_an_otp_on_your_number));
        }

        verifyTextTV.setText(textV);

        // Must run after all five EditText fields are bound above, because it registers this
        // fragment on each of them.
        setupListeners();

        verifyButton = (Button) view.findViewById(R.id.verifyBtn);

        // Type 1 uses the in-memory User.getInstance() object. Types 3, 5 and any other value read
        // the logged-in user saved in SharedPreference.
        if (verificationType == 3) {
            user = SharedPreference.getInstance().getLoggedInUser();
        } else if (verificationType == 5) {
            user = SharedPreference.getInstance().getLoggedInUser();
        } else if (verificationType == 1) {
            user = User.getInstance();
        } else {
            user = SharedPreference.getInstance().getLoggedInUser();
        }
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstDigit = mPinFirstDigitEditText.getText().toString().trim();
                String secondDigit = mPinSecondDigitEditText.getText().toString().trim();
                String thirdDigit = mPinThirdDigitEditText.getText().toString().trim();
                String fourthDigit = mPinForthDigitEditText.getText().toString().trim();
                // Joins the four trimmed boxes in order, so "1", "2", "3", "4" gives "1234". The
                // result is stored in enteredOtp before the empty check, so a failed check still
                // overwrites the previous value.
                enteredOtp = firstDigit + secondDigit + thirdDigit + fourthDigit;
                if (firstDigit.isEmpty() || secondDigit.isEmpty() || thirdDigit.isEmpty() || fourthDigit.isEmpty()) {
                    Toast.makeText(activity, "Box should not empty", Toast.LENGTH_SHORT).show();
                } else {

                    // Type 2 sends enteredOtp to the server, which checks it. Types 1 and 4 pass
                    // it to the registration check. Types 3 and 5 only compare it with otpCode on
                    // the device before updating the number. Any other type falls through and
                    // nothing happens.
                    if (verificationType == 2) {
                        requestOtpForPasswordChange();

                    } else if (verificationType == 1 || verificationType == 4) {
                        verifyOtpForRegistration(enteredOtp);
                    } else if (verificationType == 3 || verificationType == 5) {
                        if (enteredOtp.equals(otpCode)) updateMobileNumber();
                        else Toast.makeText(activity, "Invalid OTP", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        mresendotpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 may resend without a user because its path reads the number from the
                // "forgetpassword_id" preference. The other types need a user with a non-empty
                // email or mobile.
                if (verificationType == 2 || (user != null && (!TextUtils.isEmpty(user.getEmail()) || !TextUtils.isEmpty(user.getMobile())))) {
                    if (verificationType == 1 || verificationType == 4) {

                        resendRegistrationOtp();
                    } else if (verificationType == 2 || verificationType == 3 || verificationType == 5) {
                        resendVerificationOtp();
                    }
                }

            }
        });

        // The first countdown starts as soon as the view exists, so the resend link stays hidden
        // for the first 120 seconds.
        startCountdown(AUTO_DISMISS_MILLIS);

    }

    /**
     * Builds a receiver that reads the "message" extra. Only for text containing the fixed word
     * checked below does it fill the hidden field and the four boxes with the last four-digit
     * group. The receiver is only created and stored in smsReceiver here; this method does not
     * register it.
     */
    public void initSmsReceiver() {
        this.smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msgs = intent.getExtras().getString("message");
                try {
                    if (msgs.contains("SampleAcademy")) {
                        enteredOtp = extractOtpFromMessage(msgs);

                        // Setting the hidden field to four characters fires onTextChanged with
                        // length 4, which fills only the fourth box. The next four lines therefore
                        // set every box explicitly. If no four-digit group was found, enteredOtp
                        // is empty and charAt(0) throws; the catch absorbs that after the hidden
                        // field has already been set to empty.
                        mPinHiddenEditText.setText(enteredOtp);

                        mPinFirstDigitEditText.setText(String.valueOf(enteredOtp.charAt(0)));
                        mPinSecondDigitEditText.setText(String.valueOf(enteredOtp.charAt(1)));
                        mPinThirdDigitEditText.setText(String.valueOf(enteredOtp.charAt(2)));
                        mPinForthDigitEditText.setText(String.valueOf(enteredOtp.charAt(3)));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer before the views go away, so later ticks and onFinish do not write to
        // the destroyed views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    // Returns the last stand-alone 4-digit group found in the message
    private String extractOtpFromMessage(String msgs) {
        // The word boundaries keep digits that sit inside longer numbers out. In "12345 then 6789"
        // only "6789" matches, and with no match the method returns the empty string it started
        // with.
        String regex = "\\b\\d{4}\\b";
        Matcher matcher = Pattern.compile(regex).matcher(msgs);
        String otp = "";
        while (matcher.find()) {
            otp = matcher.group(0);
        }
        return otp;
    }

    public static void focusEditText(EditText editText) {
        if (editText == null)
            return;

        // Makes the field focusable in both touch and non-touch modes before requesting focus, so
        // the request is not refused for a field that was unfocusable. A null field returns
        // without effect.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public void hideKeyboard(EditText editText) {
        if (editText == null)
            return;

        // Uses the stored activity to get the InputMethodManager, so it needs the fragment to be
        // attached. Flag 0 hides the keyboard unconditionally for the field's window.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showKeyboard(EditText editText) {
        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show the keyboard for this field with no extra flags. Like
        // hideKeyboard, it returns early on a null field.
        imm.showSoftInput(editText, 0);
    }

    public void showToastMessage(String message, String apiPath) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the hidden field gets the text watcher. The four boxes get focus listeners so that
     * focus moves on. All five fields get the key listener, though onKey handles Delete only for
     * the four boxes.
     */
    private void setupListeners() {
        mPinHiddenEditText.addTextChangedListener(this);
        mPinFirstDigitEditText.setOnFocusChangeListener(this);
        mPinSecondDigitEditText.setOnFocusChangeListener(this);
        mPinThirdDigitEditText.setOnFocusChangeListener(this);
        mPinForthDigitEditText.setOnFocusChangeListener(this);
        mPinFirstDigitEditText.setOnKeyListener(this);
        mPinSecondDigitEditText.setOnKeyListener(this);
        mPinThirdDigitEditText.setOnKeyListener(this);
        mPinForthDigitEditText.setOnKeyListener(this);
        mPinHiddenEditText.setOnKeyListener(this);
    }

    /**
     * Shows the expiry row and hides the resend link and row, then starts a countdown of the given
     * length that ticks once per second.
     */
    private void startCountdown(long time) {
        timerRunning = true;
        mresendotpTV.setVisibility(View.INVISIBLE);
        llExpire.setVisibility(View.VISIBLE);
        llResend.setVisibility(View.INVISIBLE);
        countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                try {
                    // Integer division truncates, so a tick with 119400 ms left shows 119 seconds.
                    // Any exception while updating is caught and printed, including the one thrown
                    // when getContext() returns null after the fragment has detached.
                    secondsLeft = millisUntilFinished / 1000;
                    tvTimer.setText(" " + secondsLeft + " " + getContext().getString(R.string.seconds));
                    otpverification.this.millisUntilFinished = millisUntilFinished;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFinish() {
                try {
                    // When time runs out, the expiry row is hidden and the resend row and link
                    // become visible, with the link in the accent colour. The timer text is
                    // cleared.
                    timerRunning = false;
                    llExpire.setVisibility(View.INVISIBLE);
                    llResend.setVisibility(View.VISIBLE);
                    mresendotpTV.setTextColor(getResources().getColor(R.color.colorAccent));
                    mresendotpTV.setVisibility(View.VISIBLE);
                    tvTimer.setText("");
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }.start();
    }

    /**
     * Sends the saved "forgetpassword_id" value with is_registration "0" and the entered code.
     * When the status is true, it opens the change-password screen and passes enteredOtp and
     * resetPass along.
     */
    private void requestOtpForPasswordChange() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();

            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setMobile(SharedPreference.getInstance().getString("forgetpassword_id"));

            userEncryptionModel.setIs_registration("0");
            userEncryptionModel.setOtp(enteredOtp);

            String encJson = new Gson().toJson(userEncryptionModel);

            // The model is serialized with Gson, encrypted with AES using a key and vector both
            // derived from Constent.tokenFromJNI(), and sent as a JSON request body. Every
            // API_GOTP call in this class builds its body the same way.
            Call<ResponseBody> loginResponseCall = apiServices.API_GOTP(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), encJson)));
            loginResponseCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    hideProgress();

                    String result = null;
                    Gson jsonMapper = new Gson();
                    // Reply handling shared by the encrypted calls: the body string is decrypted
                    // with the same key and vector and then parsed. Any read, decrypt or parse
                    // exception leaves the JSONObject null, and the user then sees
                    // Helper.showToastSecurity instead of a result.
                    if (response.body() != null) {
                        JSONObject jb_response = null;
                        try {
                            result = response.body().string();

                            try {
                                jb_response = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jb_response != null) {
                            // The status is compared as the string "true". A missing key gives ""
                            // from optString, and the reply then goes to
                            // RetrofitResponse.GetApiData with its auth_code and message.
                            if (jb_response.optString("status").equals("true")) {
                                Toast.makeText(activity, "" + jb_response.optString("message"), Toast.LENGTH_SHORT).show();
                                Helper.GoToChangePasswordActivity(activity, enteredOtp, "changepassword", resetPass);
                                showToastMessage(jb_response.optString("message"), "user/mobile_auth/send_verification_otp");
                            } else {
                                RetrofitResponse.GetApiData(activity, jb_response.optString("auth_code"), jb_response.optString("message"));
                            }
                        } else {
                            Helper.showToastSecurity(activity);
                        }
                    } else {
                        try {
                            // With no body, the error body is read and discarded. Progress was
                            // already hidden at the top of the callback, so the user gets no
                            // message on this path.
                            response.errorBody().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline, no request is made and the toast asks the user to retry with a connection.
            hideProgress();
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Requests a code for the user's mobile, or for their email when the mobile is empty, without
     * setting the registration flag or a code. On success it restarts the 120-second countdown.
     */
    private void sendInitialOtp() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setMobile(!TextUtils.isEmpty(user.getMobile()) ? user.getMobile() : user.getEmail());

            String encJson = new Gson().toJson(userEncryptionModel);

            Call<ResponseBody> loginResponseCall = apiServices.API_GOTP(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), encJson)));
            loginResponseCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    hideProgress();
                    String result = null;
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        JSONObject jb_response = null;
                        try {
                            result = response.body().string();

                            try {
                                jb_response = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jb_response != null) {
                            if (jb_response.optString("status").equals("true")) {
                                JSONObject dat = jb_response.optJSONObject("data");
                                startCountdown(120000L);
                                showToastMessage(jb_response.optString("message"), "user/mobile_auth/send_verification_otp");
                            } else {
                                RetrofitResponse.GetApiData(activity, jb_response.optString("auth_code"), jb_response.optString("message"));
                            }
                        } else {
                            Helper.showToastSecurity(activity);
                        }
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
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
     * Fourth network step after the code check. It sends the user id, saves the reply's data as a
     * MasterFeedsHitResponse, sets "is_login_once" to false and calls fetchUserPreferences.
     * Progress stays up on success and is hidden on each failure path, leaving
     * fetchUserPreferences to close it.
     */
    private void fetchMasterHitData() {
        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();

            userEncryptionModel.setUser_id(Helper.getUserID());

            String s = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> loginResponseCall = apiServices.API_GET_MASTER_HIT(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), s)));
            loginResponseCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    String result = null;
                    if (response.body() != null) {
                        try {
                            result = response.body().string();
                            JSONObject jb = null;

                            try {
                                jb = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));

                                Gson jsonMapper = new Gson();
                                String logMessage = " API_GET_MASTER_HIT onResponse " + jb;
                                // Here a JSONException from parsing or from optString on the
                                // decrypted text hides progress. A decrypt failure that is not a
                                // JSONException is not caught by either catch.
                                if (jb.optString("status").equals("true")) {
                                    JSONObject data = jb.optJSONObject("data");
                                    MasterFeedsHitResponse masterHitResponse = jsonMapper.fromJson(data.toString(), MasterFeedsHitResponse.class);
                                    SharedPreference.getInstance().setMasterHitData(masterHitResponse);
                                    SharedPreference.getInstance().putBoolean("is_login_once", false);
                                    fetchUserPreferences();
                                } else {
                                    hideProgress();
                                }
                            } catch (JSONException jsonException) {
                                hideProgress();
                                jsonException.printStackTrace();
                            }

                        } catch (IOException e) {
                            hideProgress();
                            e.printStackTrace();
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(getActivity(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            hideProgress();
            Toast.makeText(getActivity(), R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the category data with no request body. The data is saved and the chain goes on to
     * fetchMasterHitData only when the status is true and the main category list is non-empty.
     * Otherwise progress is hidden and the server message is shown. Both fetchUserProfile and
     * registerGuestUser lead here.
     */
    private void fetchMasterRegistrationData() {
        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> openCallAPI = apiServices.API_GET_MASTER_REGISTRATION_HIT();

            openCallAPI.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        String result = null;
                        JSONObject jb = null;
                        try {
                            result = response.body().string();
                            try {
                                jb = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jb != null) {
                            String logMessage = " API_GET_MASTER_REGISTRATION_HIT onResponse " + jb;
                            if (jb.optString("status").equals("true")) {
                                // The parsed reply is also kept in the registrationResponse field.
                                // fetchUserPreferences later reads the copy saved to
                                // SharedPreference instead.
                                registrationResponse = new Gson().fromJson(jb.optJSONObject("data").toString(), MasterRegistrationResponse.class);
                                if (registrationResponse != null && registrationResponse.getMain_category().size() > 0) {
                                    SharedPreference.getInstance().setMasterRegistrationData(registrationResponse);
                                    fetchMasterHitData();
                                } else {
                                    hideProgress();
                                    showToastMessage(jb.optString("message"), "user/registration/get_all_category_db");
                                }
                            } else {
                                hideProgress();
                                RetrofitResponse.GetApiData(activity, jb.optString("auth_code"), jb.optString("message"));
                            }
                        } else {
                            hideProgress();
                            Helper.showToastSecurity(activity);
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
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
     * Final network step. It loads the user's chosen ids as the comma-separated "cat_id" and
     * matches them against the registration data saved by fetchMasterRegistrationData, so that
     * step must have run first. It then signs in with Firebase and navigates.
     */
    private void fetchUserPreferences() {
        if (Helper.isNetworkConnected(activity)) {
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setUser_id(Helper.getUserID());

            String s = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> preferencesCall = apiServices.API_GET_PREFERENCES(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), s)));
            preferencesCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        String result = null;
                        JSONObject jb = null;
                        try {
                            result = response.body().string();
                            try {
                                jb = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jb != null) {
                            String logMessage = " API_GET_PREFERENCES onResponse " + jb;
                            // Progress is hidden as soon as a reply decrypts, closing the
                            // indicator that has been shown since verifyOtpForRegistration opened
                            // it.
                            hideProgress();
                            if (jb.optString("status").equals("true")) {
                                JSONObject data = jb.optJSONObject("data");
                                String cat_id = data.optString("cat_id");
                                // The ids are saved under "user_preferences" and read straight
                                // back. The matching below works from cat_id itself.
                                SharedPreference.getInstance().putString("user_preferences", cat_id);
                                String user_preferences = SharedPreference.getInstance().getString("user_preferences");

                                ArrayList<StreamResponse> all_categories = new ArrayList<>();
                                ArrayList<StreamResponse> sub_categories = new ArrayList<>();
                                LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> subListHashMap = new LinkedHashMap<>();
                                ArrayList<SubStreamResponse> tempSubList = new ArrayList<>();

                                MasterRegistrationResponse registrationResponse = SharedPreference.getInstance().getRegistrationResponse();
                                // Both the saved registration data and its sub-category list must
                                // exist here. The local registrationResponse hides the field of
                                // the same name.
                                ArrayList<SubStreamResponse> sub_catsAll = registrationResponse.getMain_sub_category();

                                // For example, cat_id "7,9" with sub categories 7 and 9 present
                                // collects both in cat_id order. An id listed twice is added
                                // twice, and an id with no match adds nothing.
                                if (cat_id != null && !TextUtils.isEmpty(cat_id)) {
                                    String[] split_cats = cat_id.split(",");
                                    for (String item : split_cats) {
                                        for (SubStreamResponse subcat : sub_catsAll) {
                                            if (subcat.getId().equals(item)) {
                                                tempSubList.add(subcat);
                                            }
                                        }
                                    }

                                    // Group the selected sub categories under their main category
                                    for (StreamResponse main_category : registrationResponse.getMain_category()) {
                                        ArrayList<SubStreamResponse> subLevel = new ArrayList<SubStreamResponse>();

                                        for (SubStreamResponse subCat : tempSubList) {
                                            if (subCat.getParent_id().equalsIgnoreCase(main_category.getId())) {
                                                subLevel.add(subCat);
                                            }
                                        }

                                        // Parent ids are matched ignoring case. Only main
                                        // categories with at least one matching sub category get a
                                        // map entry, and the LinkedHashMap keeps the order of the
                                        // main category list.
                                        if (subLevel.size() > 0
                                                && main_category.getId().equalsIgnoreCase(subLevel.get(0).getParent_id())) {
                                            subListHashMap.put(main_category, subLevel);
                                        }
                                    }

                                    ArrayList<StreamResponse> subMainList = new ArrayList<StreamResponse>();
                                    ArrayList<StreamResponse> mainList = new ArrayList<>();

                                    // Collect the selected sub category ids as a comma separated list
                                    for (StreamResponse main_category : subListHashMap.keySet()) {
                                        mainList.add(main_category);
                                        subMainList.addAll(subListHashMap.get(main_category));
                                        for (StreamResponse subCat : subListHashMap.get(main_category)) {
                                            // Ids are appended to the field's current value in map
                                            // order. For example, groups A:[7] and B:[9] on an
                                            // empty field give "7,9". The field is not reset
                                            // before this loop.
                                            if (TextUtils.isEmpty(selectedSubCategoryIds)) {
                                                selectedSubCategoryIds = subCat.getId();
                                            } else {
                                                selectedSubCategoryIds = selectedSubCategoryIds + "," + subCat.getId();
                                            }
                                        }
                                    }

                                    // Signs in with the user's email and the fixed password
                                    // string. The listener is scoped to getActivity(), so the
                                    // platform removes it when that activity stops. On success,
                                    // cached feed records are replaced before the feeds screen
                                    // opens. On failure, only the exact "no user record" message
                                    // leads to account creation with mode "1".
                                    mAuth.signInWithEmailAndPassword(user.getEmail(), "FIREBASE_PASSWORD_PLACEHOLDER").addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<AuthResult> task) {
                                            if (task.isSuccessful()) {
                                                FirebaseUser user = mAuth.getCurrentUser();

                                                // Removing these keys and records before adding
                                                // "category" and "subCatsPrefs" makes the feeds
                                                // screen start from the new selection instead of the
                                                // previous cached content.
                                                SharedPreference.getInstance().remove("subtitle");
                                                SharedPreference.getInstance().remove("feedpreference");
                                                SharedPreference.getInstance().putBoolean("is_pref", true);
                                                Helper.getStorageInstance(activity).deleteRecord("study");
                                                Helper.getStorageInstance(activity).deleteRecord("study_title");
                                                Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                                                Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                                                Helper.getStorageInstance(activity).deleteRecord("slider");
                                                Helper.getStorageInstance(activity).addRecordStore("category", subListHashMap);
                                                Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", selectedSubCategoryIds);
                                                Helper.GoToFeedsActivity(activity);
                                            } else {
                                                String mm = task.getException().getMessage();

                                                if (mm.equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                                    // Here user is the fragment's User field. The
                                                    // FirebaseUser local with the same name exists only
                                                    // in the success branch.
                                                    createUserAndNavigate(user.getEmail(), "1", subListHashMap);
                                                }

                                                Exception ee = task.getException();
                                            }
                                        }
                                    });
                                } else {
                                    // With an empty cat_id, the map stays empty and the ids keep
                                    // their previous value. The sign-in is the same as above, but
                                    // a missing account is created with mode "2", which leads to
                                    // course selection instead of feeds.
                                    mAuth.signInWithEmailAndPassword(user.getEmail(), "FIREBASE_PASSWORD_PLACEHOLDER").addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<AuthResult> task) {
                                            if (task.isSuccessful()) {
                                                FirebaseUser user = mAuth.getCurrentUser();

                                                SharedPreference.getInstance().remove("subtitle");
                                                SharedPreference.getInstance().remove("feedpreference");
                                                SharedPreference.getInstance().putBoolean("is_pref", true);
                                                Helper.getStorageInstance(activity).deleteRecord("study");
                                                Helper.getStorageInstance(activity).deleteRecord("study_title");
                                                Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                                                Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                                                Helper.getStorageInstance(activity).deleteRecord("slider");
                                                Helper.getStorageInstance(activity).addRecordStore("category", subListHashMap);
                                                Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", selectedSubCategoryIds);
                                                Helper.GoToFeedsActivity(activity);
                                            } else {
                                                String mm = task.getException().getMessage();

                                                if (mm.equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                                    createUserAndNavigate(user.getEmail(), "2", subListHashMap);
                                                }
                                                Exception ex = task.getException();
                                            }
                                        }
                                    });
                                }
                            } else {
                                RetrofitResponse.GetApiData(getActivity(), jb.optString("auth_code"), jb.optString("message"));
                            }
                        } else {
                            hideProgress();
                            Helper.showToastSecurity(activity);
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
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
     * Creates the Firebase account with the same fixed password. On success, mode "1" repeats the
     * storage reset and feeds navigation of a successful sign-in, though without setting
     * "is_pref". Mode "2" opens ChooseCoursesActivity. Any other mode does nothing, and a failed
     * creation shows a short toast.
     */
    public void createUserAndNavigate(String emailId, String mode, LinkedHashMap<StreamResponse, ArrayList<SubStreamResponse>> subListHashMap) {
        mAuth.createUserWithEmailAndPassword(emailId, "FIREBASE_PASSWORD_PLACEHOLDER")
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = mAuth.getCurrentUser();
                            if (mode.equals("1")) {
                                SharedPreference.getInstance().remove("subtitle");
                                SharedPreference.getInstance().remove("feedpreference");
                                Helper.getStorageInstance(activity).deleteRecord("study");
                                Helper.getStorageInstance(activity).deleteRecord("study_title");
                                Helper.getStorageInstance(activity).deleteRecord("daily_dose_home");
                                Helper.getStorageInstance(activity).deleteRecord("daily_dose_title");
                                Helper.getStorageInstance(activity).deleteRecord("slider");
                                Helper.getStorageInstance(activity).addRecordStore("category", subListHashMap);
                                Helper.getStorageInstance(activity).addRecordStore("subCatsPrefs", selectedSubCategoryIds);
                                Helper.GoToFeedsActivity(activity);
                            } else if (mode.equals("2")) {
                                Intent intent = new Intent(getActivity(), ChooseCoursesActivity.class);
                                intent.putExtra("frag_type", "course_selection");
                                // The current activity is finished before the new one starts, so
                                // Back does not return to this screen.
                                activity.finish();
                                startActivity(intent);
                            }
                        } else {
                            Exception ex = task.getException();
                            // If sign in fails, display a message to the user.
                            Toast.makeText(activity, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Posts the user's fields to API_GUEST along with a comma-joined device string. That string
     * holds a fixed latitude and longitude, the local IP, "1", the app version, the manufacturer,
     * an empty field, the SDK level and the current time in milliseconds. This reply is plain JSON
     * and is not decrypted.
     */
    private void registerGuestUser() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();

            String selectedCategories = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");

            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);

            Call<JsonObject> loginResponseCall = apiServices.API_GUEST(user.getName(), user.getEmail(), user.getPassword(), user.getMobile(), user.getC_code(), user.getIs_social(), user.getDevice_type(),
                    user.getDevice_tokken(), user.getFather_name(),
                    user.getCollege_name(),
                    user.getGraduation_percent(),
                    user.getGraduation_year(),
                    "28.6289812,77.376912," + Helper.getLocalIpAddress() + ",1," + Helper.getVersionName(activity) + "," + Build.MANUFACTURER + ",," + Build.VERSION.SDK_INT + "," + System.currentTimeMillis(),
                    user.getStream()
            );
            loginResponseCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                    hideProgress();
                    JSONObject jsonObject = null;
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        JsonObject body = response.body();
                        try {
                            jsonObject = new JSONObject(body.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                        String logMessage = " API_GUEST onResponse " + jsonObject;
                        // On success it saves the jwt and login flags, and stores the returned
                        // user in the User singleton and in SharedPreference. It then sets
                        // userRegistered and continues with fetchMasterRegistrationData. A missing
                        // "user_data" object hides progress instead.
                        if (jsonObject.optString("status").equals("true")) {
                            JSONObject dat = jsonObject.optJSONObject("data");
                            DbAdapter.getInstance(activity).deleteAll("colorcode");
                            SharedPreference.getInstance().putString("jwt", dat.optString("jwt"));
                            SharedPreference.getInstance().putBoolean("is_showcase", false);
                            SharedPreference.getInstance().setGuest(false);
                            try {
                                JSONObject userData = dat.getJSONObject("user_data");
                                SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                                SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                                SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                                User userResponse = jsonMapper.fromJson(userData.toString(), User.class);
                                User.copyInstance(userResponse);
                                SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, userResponse.getProfile_picture());
                                userRegistered = true;
                                SharedPreference.getInstance().setLoggedInUser(userResponse);
                                SharedPreference.getInstance().setLoggedInUser(userResponse);
                                fetchMasterRegistrationData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideProgress();
                            }
                        } else {
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            String error = jsonObject.optString("message");
                            if (error.contains("Email already exist.") && !authMode.equals("2")) {
                                if (authMode.equals("1")) {

                                }
                            }
                            // Any failure status, whatever its message, ends with the auth_code
                            // and message going to RetrofitResponse.GetApiData.
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resend for types 1 and 4. It sends the user's mobile with is_registration "1" and an empty
     * code. On success it restarts the countdown, which hides the resend link again.
     */
    private void resendRegistrationOtp() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setMobile(user.getMobile());
            userEncryptionModel.setIs_registration("1");
            userEncryptionModel.setOtp("");

            String s = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> loginResponseCall = apiServices.API_GOTP(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), s)));
            loginResponseCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    hideProgress();

                    String result = null;
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        JSONObject jb = null;
                        try {
                            result = response.body().string();
                            try {
                                jb = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jb != null) {
                            String logMessage = " API_OTP onResponse: " + jb;
                            if (jb.optString("status").equals("true")) {
                                JSONObject dat = jb.optJSONObject("data");
                                startCountdown(120000L);
                                showToastMessage(jb.optString("message"), "user/mobile_auth/send_verification_otp");
                            } else {
                                RetrofitResponse.GetApiData(activity, jb.optString("auth_code"), jb.optString("message"));
                            }
                        } else {
                            Helper.showToastSecurity(activity);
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
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests a code for the number and country code held in AppConstants. The reply is plain
     * JSON, and success restarts the countdown without a toast.
     */
    private void requestMobileChangeOtp() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            String selectedCategories = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");

            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);

            Call<JsonObject> loginResponseCall = apiServices.API_OTP_FOR_MOBILE_CHANGE(Helper.getUserID(), AppConstants.mobileNumber, AppConstants.countryCode);
            loginResponseCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    hideProgress();

                    JSONObject jsonObject = null;
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        JsonObject body = response.body();
                        try {
                            jsonObject = new JSONObject(body.toString());
                            jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (jsonObject.optString("status").equals("true")) {
                            JSONObject dat = jsonObject.optJSONObject("data");
                            startCountdown(120000L);
                        } else {
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * First step of the registration chain. It checks the code along with is_registration "1" and
     * the user's mobile and email. When the status is true, it marks "is_phone_verified" and calls
     * registerUser with the same code. The progress shown here stays up across the following
     * steps.
     */
    private void verifyOtpForRegistration(String otp) {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            String selectedCategories = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setMobile(user.getMobile());
            userEncryptionModel.setIs_registration("1");
            userEncryptionModel.setOtp(otp);
            userEncryptionModel.setEmail(user.getEmail());

            String s = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> loginResponseCall = apiServices.API_GOTP(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), s)));
            loginResponseCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        String result = null;
                        JSONObject jb = null;
                        try {
                            result = response.body().string();
                            try {
                                jb = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jb != null) {
                            if (jb.optString("status").equals("true")) {
                                SharedPreference.getInstance().putBoolean("is_phone_verified", true);
                                registerUser(otp);
                            } else {
                                hideProgress();
                                RetrofitResponse.GetApiData(activity, jb.optString("auth_code"), jb.optString("message"));
                            }
                        } else {
                            hideProgress();
                            Helper.showToastSecurity(activity);
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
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
     * Reloads user from User.getInstance(), replacing the logged-in copy that onViewCreated chose
     * for type 4. It then posts the profile together with device and location details.
     */
    private void registerUser(String otp) {
        if (Helper.isNetworkConnected(getActivity())) {

            user = User.getInstance();
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setName(user.getName());
            userEncryptionModel.setEmail(user.getEmail());
            userEncryptionModel.setPassword(user.getPassword());
            userEncryptionModel.setMobile(user.getMobile());
            userEncryptionModel.setC_code(user.getC_code());
            userEncryptionModel.setIs_social(user.getIs_social());
            userEncryptionModel.setSocial_type(user.getSocial_type());
            userEncryptionModel.setDevice_type(user.getDevice_type());
            userEncryptionModel.setOtp(otp);
            // The cast needs the host activity to be a LoginCatActivity; any other host throws
            // ClassCastException. The device id itself comes from that class's static field.
            LoginCatActivity actidvity = (LoginCatActivity) this.activity;
            userEncryptionModel.setDevice_id(LoginCatActivity.deviceId);
            // Uses the saved Firebase token when it is present, and otherwise asks
            // Helper.getFirebaseToken().
            userEncryptionModel.setDevice_tokken(TextUtils.isEmpty(SharedPreference.getInstance().getString("firebase_token_id")) ? Helper.getFirebaseToken() : SharedPreference.getInstance().getString("firebase_token_id"));
            LocationInfo locationInfo = new LocationInfo();
            // The saved latitude and longitude are used when non-empty, and fixed fallback values
            // otherwise. Manufacturer, model, OS version and DRM info each fall back to "N/A" when
            // empty.
            locationInfo.setLat(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lat")) ? "28.6289812" : SharedPreference.getInstance().getString("location_lat"));
            locationInfo.setLng(TextUtils.isEmpty(SharedPreference.getInstance().getString("location_lng")) ? "77.376912" : SharedPreference.getInstance().getString("location_lng"));
            locationInfo.setIp(Helper.getLocalIpAddress());
            String manufracturer = Build.MANUFACTURER;
            locationInfo.setManufacturer(TextUtils.isEmpty(manufracturer) ? "N/A" : manufracturer);
            String model = Build.MODEL;
            locationInfo.setDevice_model(TextUtils.isEmpty(model) ? "N/A" : model);
            String OS = Build.VERSION.RELEASE;
            locationInfo.setOs_version(TextUtils.isEmpty(OS) ? "N/A" : OS);
            locationInfo.setDrm_info(!TextUtils.isEmpty(Helper.getDRMinfo(getActivity())) ? Helper.getDRMinfo(getActivity()) : "N/A");
            userEncryptionModel.setLocation(locationInfo);
            // The refer code is the saved "invitedBy" value, or an empty string when none is
            // saved.
            userEncryptionModel.setRefer_code(!TextUtils.isEmpty(SharedPreference.getInstance().getString("invitedBy")) ? SharedPreference.getInstance().getString("invitedBy") : "");
            String encJson = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> loginResponseCall = apiServices.API_REGISTER_USER(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), encJson)));
            loginResponseCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        String result = null;
                        JSONObject jb = null;
                        try {
                            result = response.body().string();
                            // Reading, decrypting and parsing share one try here, so any failure
                            // leaves the JSONObject null and leads to the security toast below.
                            jb = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            jb.toString();
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jb != null) {
                            SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                            Gson jsonMapper = new Gson();
                            if (jb.optString("status").equals("true")) {
                                JSONObject dat = jb.optJSONObject("data");
                                DbAdapter.getInstance(activity).deleteAll("colorcode");
                                // Types 1 and 4 are handled the same way. The stored user is
                                // cleared and replaced with the reply data, the jwt and flags are
                                // saved, and fetchUserProfile continues the chain.
                                if (verificationType == 1) {
                                    SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                                    User userResponse = jsonMapper.fromJson(dat.toString(), User.class);
                                    SharedPreference.getInstance().ClearLoggedInUser();
                                    SharedPreference.getInstance().setLoggedInUser(userResponse);
                                    SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                                    SharedPreference.getInstance().putString("jwt", dat.optString("jwt"));
                                    fetchUserProfile();
                                } else if (verificationType == 4) {
                                    SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                                    User userResponse = jsonMapper.fromJson(dat.toString(), User.class);
                                    SharedPreference.getInstance().ClearLoggedInUser();
                                    SharedPreference.getInstance().setLoggedInUser(userResponse);
                                    SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                                    SharedPreference.getInstance().putString("jwt", dat.optString("jwt"));
                                    fetchUserProfile();
                                }
                            } else {
                                hideProgress();
                                RetrofitResponse.GetApiData(activity, jb.optString("auth_code"), jb.optString("message"));
                            }
                        } else {
                            hideProgress();
                            Helper.showToastSecurity(activity);
                        }
                    } else {
                        hideProgress();
                        // A null body here shows the internal_server_error string.
                        Toast.makeText(activity, R.string.internal_server_error, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            hideProgress();
            Toast.makeText(this.activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resend for types 2, 3 and 5. Type 2 uses the saved "forgetpassword_id" and the others use
     * the user's mobile, each with is_registration "0" and an empty code. Success restarts the
     * countdown.
     */
    private void resendVerificationOtp() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userEncryptionModel = new UserEncryptionModel();
            userEncryptionModel.setMobile(verificationType == 2 ? SharedPreference.getInstance().getString("forgetpassword_id") : user.getMobile());
            userEncryptionModel.setIs_registration("0");
            userEncryptionModel.setOtp("");

            String encJson = new Gson().toJson(userEncryptionModel);
            Call<ResponseBody> loginResponseCall = apiServices.API_GOTP(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), encJson)));
            loginResponseCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    hideProgress();

                    String result = null;
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        JSONObject jb = null;
                        try {
                            result = response.body().string();
                            try {
                                jb = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jb != null) {
                            String logMessage = " API_OTP onResponse: " + jb;
                            if (jb.optString("status").equals("true")) {
                                JSONObject dat = jb.optJSONObject("data");
                                startCountdown(120000L);
                                showToastMessage(jb.optString("message"), "user/mobile_auth/send_verification_otp");
                            } else {
                                RetrofitResponse.GetApiData(activity, jb.optString("auth_code"), jb.optString("message"));
                            }
                        } else {
                            Helper.showToastSecurity(activity);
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
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs after the local code check for types 3 and 5. It passes the country code before the
     * number, the reverse of the order in requestMobileChangeOtp. On success, the saved logged-in
     * user gets the new mobile and country code, is saved back, and the feeds screen opens.
     */
    private void updateMobileNumber() {
        if (Helper.isNetworkConnected(getActivity())) {
            showProgress();
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            Call<JsonObject> loginResponseCall = apiServices.API_UPDATE_MOBILE_NUMBER(Helper.getUserID(), AppConstants.countryCode, AppConstants.mobileNumber);
            loginResponseCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    hideProgress();
                    JSONObject jb = null;
                    Gson jsonMapper = new Gson();
                    if (response.body() != null) {
                        JsonObject body = response.body();
                        try {
                            jb = new JSONObject(body.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (jb.optString("status").equals("true")) {
                            showToastMessage(jb.optString("message"), "user/User_mobile_change/update_mobile_number");
                            SharedPreference.getInstance().putBoolean("is_phone_verified", true);

                            User loginUser = SharedPreference.getInstance().getLoggedInUser();
                            loginUser.setMobile(AppConstants.mobileNumber);
                            loginUser.setC_code(AppConstants.countryCode);
                            SharedPreference.getInstance().setLoggedInUser(loginUser);

                            Helper.GoToFeedsActivity(activity);
                        } else {
                            showToastMessage(jb.optString("message"), "user/User_mobile_change/update_mobile_number");
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, Throwable t) {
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
     * Third network step, reached from registerUser. It requests the profile with no request body.
     * On success it saves the user and its picture under AppConstants.PROFILE_PICTURE, then calls
     * fetchMasterRegistrationData.
     */
    private void fetchUserProfile() {
        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface apiServices = AppController.getRetrofitInstance(WebInterface.class);
            Call<ResponseBody> openCallAPI = apiServices.API_USER_PROFILE_WITH_TOKEN();

            openCallAPI.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        String result = null;
                        JSONObject jb = null;
                        try {
                            result = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Reading and parsing are in separate tries. If the read fails, result
                            // stays null and is still passed to AES.decrypt.
                            jb = new JSONObject(AES.decrypt(result, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
                            jb.toString();
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        if (jb != null) {
                            Gson jsonMapper = new Gson();
                            if (jb.optString("status").equals("true")) {
                                SharedPreference.getInstance().putBoolean("is_user_reg_done", true);
                                SharedPreference.getInstance().putBoolean("is_notification_blocked", false);
                                JSONObject dat = jb.optJSONObject("data");
                                SharedPreference.getInstance().putBoolean("is_user_logged_in", true);
                                User userResponse = jsonMapper.fromJson(dat.toString(), User.class);
                                SharedPreference.getInstance().ClearLoggedInUser();
                                SharedPreference.getInstance().putString(AppConstants.PROFILE_PICTURE, userResponse.getProfile_picture());
                                SharedPreference.getInstance().setLoggedInUser(userResponse);
                                fetchMasterRegistrationData();
                            } else {
                                hideProgress();
                                RetrofitResponse.GetApiData(activity, jb.optString("auth_code"), jb.optString("message"));
                            }
                        } else {
                            hideProgress();
                            Helper.showToastSecurity(activity);
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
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
     * Left empty. Each request here handles its reply in its own Retrofit callback.
     */
    @Override
    public void SuccessCallBack(JSONObject jsonObject, String tag, String status, boolean success) throws JSONException {
    }

    @Override
    public void ErrorCallBack(String error, String tag, String errorCode) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Maps the hidden field's length to the boxes. For example, going from "1" to "12" sets box 2
     * to '2' and clears boxes 3 and 4, while box 1 keeps the value set at length 1. Length 0
     * clears only box 1, so a jump straight to empty leaves the other boxes filled. Length 4 also
     * hides the keyboard, and longer text changes nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0)
            mPinFirstDigitEditText.setText("");
        else if (s.length() == 1) {
            mPinFirstDigitEditText.setText("" + s.charAt(0));
            mPinSecondDigitEditText.setText("");
            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 2) {
            mPinSecondDigitEditText.setText("" + s.charAt(1));
            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 3) {
            mPinThirdDigitEditText.setText("" + s.charAt(2));
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 4) {
            mPinForthDigitEditText.setText("" + s.charAt(3));
            hideKeyboard(mPinForthDigitEditText);
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Reacts only to key-down of Delete. In a visible box, it clears that box and every box
        // before it, then returns true to consume the key. The hidden field reaches the default
        // case and returns false, so its own deletion goes ahead and onTextChanged updates the
        // boxes.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int id = v.getId();
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                switch (id) {
                    case R.id.OPT1ET:
                        mPinFirstDigitEditText.setText("");
                        break;
                    case R.id.OPT2ET:
                        mPinSecondDigitEditText.setText("");
                        mPinFirstDigitEditText.setText("");
                        break;
                    case R.id.OPT3ET:
                        mPinThirdDigitEditText.setText("");
                        mPinSecondDigitEditText.setText("");
                        mPinFirstDigitEditText.setText("");
                        break;
                    case R.id.OPT4ET:
                        mPinForthDigitEditText.setText("");
                        mPinThirdDigitEditText.setText("");
                        mPinSecondDigitEditText.setText("");
                        mPinFirstDigitEditText.setText("");
                        break;
                    default:
                        return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Focus gained on a box is passed to the next one. Requesting focus there fires this listener
     * again for that box, so a tap on any box moves focus step by step to the hidden field. The
     * hidden field has no focus listener, which ends the chain. Losing focus, or any other view,
     * returns without touching the keyboard.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        EditText focusedEditText = null;
        switch (id) {
            case R.id.OPT1ET:
                if (hasFocus) {
                    focusEditText(mPinSecondDigitEditText);
                    focusedEditText = mPinSecondDigitEditText;
                } else
                    return;
                break;
            case R.id.OPT2ET:
                if (hasFocus) {
                    focusEditText(mPinThirdDigitEditText);
                    focusedEditText = mPinThirdDigitEditText;
                } else
                    return;
                break;
            case R.id.OPT3ET:
                if (hasFocus) {
                    focusEditText(mPinForthDigitEditText);
                    focusedEditText = mPinForthDigitEditText;
                } else
                    return;
                break;
            case R.id.OPT4ET:
                if (hasFocus) {
                    focusEditText(mPinHiddenEditText);
                    focusedEditText = mPinHiddenEditText;
                } else
                    return;
                break;
            default:
                return;
        }
        // Each step of the focus chain asks for the keyboard on the field it just focused.
        showKeyboard(focusedEditText);
    }


    /**
     * Inner Service that does not support binding, because onBind throws. onStartCommand returns
     * START_STICKY, so the system may restart it after killing it. onTaskRemoved starts the same
     * class again.
     */
    public class MyService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // onStartCommand calls onTaskRemoved itself, so every start also issues another
            // startService for this class before the toast is shown.
            onTaskRemoved(intent);
            Toast.makeText(getApplicationContext(), "This is a Service running in Background", Toast.LENGTH_SHORT).show();
            return START_STICKY;
        }

        @Override
        public void onTaskRemoved(Intent rootIntent) {
            // setPackage limits the restart intent to this app's own package.
            Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
            restartServiceIntent.setPackage(getPackageName());
            startService(restartServiceIntent);
            super.onTaskRemoved(rootIntent);
        }
    }

    /**
     * Returns null. No request in this class is built through this hook.
     */
    @Override
    public Call<ResponseBody> getAPIB(String jwt, String u, WebInterface apiServices) {
        return null;
    }
}
