package com.quarofen.app.login.fragment;

import android.content.Intent;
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
import com.quarofen.app.login.activity.SignInActivity;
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
 * Change password with the verified OTP (update_password_via_otp). The new password follows the
 * sign-up rule; afterwards a signed-in user goes back, anyone else signs in anew.
 */
public class ChangePasswordFragment extends BaseFragment {
    /** At least 8 characters with an upper-case and a lower-case letter, a digit and a special character, as at sign-up. */
    private static final String STRONG = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{8,}$";
    private EditText passwordField, confirmField;
    private String otp;
    private boolean resetPass;

    public static ChangePasswordFragment newInstance(String otp, boolean resetPass) {
        ChangePasswordFragment f = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString("otp", otp);
        args.putBoolean("reset_pass", resetPass);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            otp = getArguments().getString("otp");
            resetPass = getArguments().getBoolean("reset_pass");
        }
        passwordField = view.findViewById(R.id.newPasswordET);
        confirmField = view.findViewById(R.id.confirmPasswordET);
        Button saveButton = view.findViewById(R.id.changePasswordBtn);
        saveButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = Helper.GetText(passwordField);
        if (!password.matches(STRONG)) {
            passwordField.setError(getString(R.string.password_rule));
            return;
        }
        if (!password.equals(Helper.GetText(confirmField))) {
            confirmField.setError(getString(R.string.password_mismatch));
            return;
        }
        if (!Helper.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.internet_error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        UserEncryptionModel model = new UserEncryptionModel();
        model.setMobile(SharedPreference.getInstance().getString("forgetpassword_id"));
        model.setOtp(otp);
        model.setPassword(password);
        String token = Constent.tokenFromJNI();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                AES.encrypt(AES.generatekey(token), AES.generateVector(token), new Gson().toJson(model)));
        showProgress();
        AppController.getRetrofitInstance(WebInterface.class).API_UPDATE_PASSWORD_WITH_OTP(body).enqueue(new Callback<ResponseBody>() {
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
                    Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
                    if (!resetPass) {
                        SharedPreference.getInstance().ClearLoggedInUser();
                        activity.startActivity(new Intent(activity, SignInActivity.class));
                    }
                    activity.finish();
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
