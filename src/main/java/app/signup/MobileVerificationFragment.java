/*
 * Collects a mobile number and country code, saves them as a user record, and asks the server for
 * an OTP. On success it opens the OTP verification screen. newInstance stores a mode in the
 * arguments and onCreate reads it back. onViewCreated wires the country picker and the verify
 * button to submitMobile. submitMobile checks the input, fills the shared mobile, countryCode and
 * user fields, and then calls one of two request methods. requestOtp sends an encrypted JSON body
 * and decrypts the reply. requestOtpForMobileChange sends plain parameters and records the new
 * number in AppConstants.
 */
package app.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import app.ui.base.AppConstants;
import app.ui.base.BaseFragment;
import app.util.AppHelpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileVerificationFragment extends BaseFragment {
    public EditText mobileEditText;
    /**
     * Stores the mode in the argument bundle, which Android keeps when the fragment is recreated,
     * and onCreate reads it back. A value of 0 selects the mobile-change request in submitMobile,
     * and any other value selects the plain OTP request.
     */
    public static MobileVerificationFragment newInstance(int type) {
        MobileVerificationFragment fragment = new MobileVerificationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its field default of 0, so a fragment made without
        // newInstance takes the mobile-change path.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }
    public int type;
    /**
     * mobile, countryCode and user are filled by submitMobile and then read by whichever request
     * method it calls, so those methods depend on submitMobile having run first.
     */
    public String mobile;
    public String countryCode;
    public User user;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobileverification, container, false);
    }

    public CountryCodePicker countryPicker;
    public Button verifyButton;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        verifyButton = view.findViewById(R.id.verifyBtn);
        mobileEditText = view.findViewById(R.id.mobileET);
        countryPicker = view.findViewById(R.id.ccp);
        // Linking the field lets the picker treat the typed text as the number for the selected
        // country. Auto-formatting is off, so the text read later is as entered, without
        // separators the picker would insert.
        countryPicker.registerPhoneNumberTextView(mobileEditText);
        countryPicker.enablePhoneAutoFormatter(false);
        countryPicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                // Changing the country clears any error left on the number field by an earlier
                // failed check.
                if (mobileEditText.getError() != null) {
                    mobileEditText.setError(null);
                }
            }
        });

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMobile();
            }
        });
    }

    public void submitMobile() {
        mobile = Helper.GetText(mobileEditText);
        // The code comes back with a leading plus sign and travels as a value separate from the
        // number.
        countryCode = countryPicker.getSelectedCountryCodeWithPlus();

        boolean cancel = false;
        // Only an empty number is checked, through Helper.DataNotValid, and a false result there
        // sets cancel so nothing is sent. Any non-empty text leaves cancel false and goes straight
        // on to a request.
        if (TextUtils.isEmpty(mobile)) {
            cancel = !Helper.DataNotValid(getContext(), mobileEditText);
        }
        if (cancel == false) {
            user = new User();
            user.setMobile(mobile);
            user.setC_code(countryCode);
            // The record is saved under "user" before any network check or request. It is
            // therefore stored even when the device is offline or the request later fails.
            Helper.getStorageInstance(activity).addRecordStore("user", user);
            if (type == 0) {
                requestOtpForMobileChange();
            } else {
                requestOtp();
            }
        }
    }

    private void requestOtp() {
        // When offline, no request is made and only a long toast is shown.
        if (Helper.isNetworkConnected(getActivity())) {
            WebInterface providerInterface = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel encryptionModel = new UserEncryptionModel();
            encryptionModel.setMobile(mobile);
            encryptionModel.setC_code(countryCode);
            encryptionModel.setEmail(user.getEmail());
            String requestJson = new Gson().toJson(encryptionModel);
            // The model is serialized by Gson and AES-encrypted with a key and vector both derived
            // from Constent.tokenFromJNI(), then sent as a JSON-typed body. The reply is decrypted
            // below with the same key and vector.
            Call<ResponseBody> call = providerInterface.API_GOTP(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), requestJson)));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                    // When AppHelpers.getResponseBody gives null, the callback ends without any
                    // message to the user.
                    if (AppHelpers.getResponseBody(response) != null) {
                        JSONObject jsonObject = null;
                        try {
                            // Reading, decrypting and parsing are all wrapped, so any failure
                            // leaves jsonObject null. The check below turns that into the security
                            // toast and returns.
                            String jsonBody = response.body().string();
                            try {
                                jsonObject = new JSONObject(AES.decrypt(jsonBody, AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI())));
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
                        String status = jsonObject.optString("status");
                        // Status is compared as text, and optString also turns a JSON boolean true
                        // into "true".
                        if (status.equals("true")) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // The OTP code from data is handed to the verification screen with
                            // mode 1, while the mobile-change path passes 3.
                            String otp = data.optString("otp_code");
                            Helper.GoToOtpVerificationActivity(activity, otp, 1, "otpverification", false);
                        } else {
                            // For any other status, the reply's auth_code and message go to
                            // RetrofitResponse.GetApiData.
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Runs when the call fails without a reply; it shows a short toast and the
                    // fragment stays on this screen.
                    Toast.makeText(MobileVerificationFragment.this.activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unlike requestOtp, this sends the user ID, number and code as plain call parameters and gets
     * back an unencrypted Gson JsonObject.
     */
    private void requestOtpForMobileChange() {
        if (Helper.isNetworkConnected(getActivity())) {
            // the OTP screen (type 3) changes the number to these
            AppConstants.mobileNumber = mobile;
            AppConstants.countryCode = countryCode;
            String token = (String) Helper.getStorageInstance(activity).getRecordObject("subCatsPrefs");
            Call<JsonObject> call = AppController.getRetrofitInstance(WebInterface.class).API_OTP_FOR_MOBILE_CHANGE(Helper.getUserID(), mobile, countryCode);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull final Response<JsonObject> response) {
                    if (AppHelpers.getResponseBody(response) != null) {
                        JsonObject respBody = response.body();
                        JSONObject jsonObject = null;
                        try {
                            // The Gson object is re-parsed from its string form into org.json, so
                            // the same optString and optJSONObject handling as in requestOtp
                            // applies.
                            jsonObject = new JSONObject(respBody.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String status = jsonObject.optString("status");
                        if (status.equals("true")) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            String otp = data.optString("otp_code");
                            Helper.GoToOtpVerificationActivity(activity, otp, 3, "otpverification", false);
                        } else {
                            RetrofitResponse.GetApiData(activity, jsonObject.optString("auth_code"), jsonObject.optString("message"));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Toast.makeText(MobileVerificationFragment.this.activity, R.string.unable_to_load, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(activity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This fragment makes its calls through Retrofit callbacks directly, so these BaseFragment
     * hooks do nothing here and getAPIB supplies no call.
     */
    @Override
    public Call<ResponseBody> getAPIB(String url, String Hot, WebInterface webInterface) {
        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject response, String url, String Hot, boolean status) throws JSONException {

    }

    @Override
    public void ErrorCallBack(String message, String url, String Hot) {

    }

    /**
     * Shows msg as a short toast on the host activity.
     */
    public void showMessage(String msg, String type) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
