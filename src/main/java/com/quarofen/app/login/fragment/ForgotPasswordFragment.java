package com.quarofen.app.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.RetrofitResponse;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.User;
import com.quarofen.app.model.UserEncryptionModel;

import org.json.JSONObject;

import app.ui.base.BaseFragment;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgot password: the e-mail or mobile number of the account gets an OTP
 * (send_verification_otp), then the OTP screen (type 2) leads to the change-password screen.
 */
public class ForgotPasswordFragment extends BaseFragment {
    private EditText idField;
    private boolean resetPass;

    public static ForgotPasswordFragment newInstance(boolean resetPass) {
        ForgotPasswordFragment f = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putBoolean("reset_pass", resetPass);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetPass = getArguments() != null && getArguments().getBoolean("reset_pass");
        idField = view.findViewById(R.id.forgotIdET);
        Button sendButton = view.findViewById(R.id.sendOtpBtn);
        sendButton.setOnClickListener(v -> requestOtp());
    }

    private void requestOtp() {
        String id = Helper.GetText(idField);
        boolean email = android.util.Patterns.EMAIL_ADDRESS.matcher(id).matches();
        if (!email && !id.matches("\\d{10}")) {
            idField.setError(getString(R.string.enter_email_or_mobile));
            return;
        }
        if (!Helper.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.internet_error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        UserEncryptionModel model = new UserEncryptionModel();
        model.setMobile(id);
        model.setIs_registration("0");
        model.setOtp("");
        String token = Constent.tokenFromJNI();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                AES.encrypt(AES.generatekey(token), AES.generateVector(token), new Gson().toJson(model)));
        showProgress();
        AppController.getRetrofitInstance(WebInterface.class).API_GOTP(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                hideProgress();
                JSONObject json;
                try {
                    json = new JSONObject(AES.decrypt(response.body().string(), AES.generatekey(token), AES.generateVector(token)));
                } catch (Exception e) {
                    Helper.showToastSecurity(activity);
                    return;
                }
                if (json.optString("status").equals("true")) {
                    // The OTP screen and the new-password screen check the OTP for the e-mail or mobile
                    // typed here. Signed out, the stored user becomes that identifier's; a signed-in
                    // reset keeps the signed-in user.
                    SharedPreference.getInstance().putString("forgetpassword_id", id);
                    if (!resetPass) {
                        User user = new User();
                        if (email) user.setEmail(id);
                        else user.setMobile(id);
                        SharedPreference.getInstance().setLoggedInUser(user);
                    }
                    SharedPreference.getInstance().putString("forgetpassword", json.optString("message"));
                    Helper.GoToOtpVerificationActivity(activity, "", 2, "otpverification", resetPass);
                } else {
                    Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
                    RetrofitResponse.GetApiData(activity, json.optString("auth_code"), json.optString("message"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                hideProgress();
                Toast.makeText(activity, R.string.exception_api_error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
