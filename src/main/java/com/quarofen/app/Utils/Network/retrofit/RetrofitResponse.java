/*
 * Reports a logout to the video-log endpoint and then signs the user out. GetApiData checks a
 * status string. On a match, API_GET_LOGOUT_STATUS puts the user id, video id, status, error text
 * and token into a UserEncryptionModel, serializes it with plain Gson and AES-encrypts it. It then
 * enqueues the result through a fresh WebInterface from AppController, and the sign-out runs
 * without waiting for the reply.
 */
package com.quarofen.app.Utils.Network.retrofit;

import android.content.Context;

import com.quarofen.app.Constent;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.UserEncryptionModel;

import app.util.AppHelpers;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitResponse {
    private static final String TAG = RetrofitResponse.class.getSimpleName();

    public static void API_GET_LOGOUT_STATUS(String video_id, String video_status,String error_msg,String jwt) {
        try {
            WebInterface apiService = AppController.getRetrofitInstance(WebInterface.class);
            UserEncryptionModel userModel= new UserEncryptionModel();
            userModel.setUser_id(Helper.getUserID());
            userModel.setVideo_id(video_id);
            userModel.setType("android");
            userModel.setStatus(video_status);
            userModel.setError_msg(error_msg);
            userModel.setToken(jwt);
            // A default Gson, unlike AppController's converter, so the JSON keys are the model's
            // field names exactly as declared.
            Gson mapper = new Gson();
            String send_params = mapper.toJson(userModel);
            // The key and the vector are both derived from the same Constent.tokenFromJNI() value.
            String encr = AES.encrypt(AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()), send_params);
            RequestBody res = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encr);
            Call<ResponseBody> call = apiService.API_GET_VIDEO_STATUS(res);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    response.body();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.getMessage();
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static void GetApiData(Context context, String st, String error_msg) {
        context.getClass().getSimpleName();
        // A null st, or any value other than 100100 (case ignored), does nothing.
        if (st!=null && st.equalsIgnoreCase("100100")){
            API_GET_LOGOUT_STATUS("0","logout", AppHelpers.concatTwo("",error_msg),SharedPreference.getInstance().getString("jwt"));
            // Runs right after the enqueue. The jwt and the request body were already read and
            // built above, but the headers are added only when the request is sent.
            Helper.SignOutUser(context);
        }
    }

}
