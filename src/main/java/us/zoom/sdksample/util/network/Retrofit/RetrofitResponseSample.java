/*
 * Reports a logout status to the server and signs the user out. GetApiData checks the message and,
 * on a match, calls API_GET_LOGOUT_STATUS. That method builds a request model and serializes it to
 * JSON. It encrypts the JSON with a key and vector both derived from the same Const token, then
 * enqueues it through a service obtained from AppController.
 */
package us.zoom.sdksample.util.network.Retrofit;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.sdksample.Const;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.AES;

public class RetrofitResponseSample {


    public String jwt;
    private static final String TAG = "RetrofitResponse";


    /**
     * Stores only the user id; jwt stays null, and the static methods read neither field.
     */
    public RetrofitResponseSample(String uId) {
        this.userId = uId;
    }

    public String userId;

    /**
     * Errors never reach the caller: exceptions while building or enqueueing are caught below, and
     * network failures go to onFailure.
     */
    private static void API_GET_LOGOUT_STATUS(final String videoId, String status, String errorMsg, String token, String uid, String langauge, String version_name) {

        try {
            WebInterface apiServise =
                    AppController.getRetrofitInstance(WebInterface.class, uid, token, langauge, version_name);


            // The errorMsg argument is stored as the error message, while the model's type field is
            // always "android".
            UserEncryptionModelSample userEncryptionModel = new UserEncryptionModelSample();
            userEncryptionModel.setUser_id(uid);
            userEncryptionModel.setVideo_id(videoId);
            userEncryptionModel.setType("android");
            userEncryptionModel.setStatus(status);
            userEncryptionModel.setError_msg(errorMsg);

            userEncryptionModel.setToken(token);


            String requestBody = new Gson().toJson(userEncryptionModel);


            // The JSON payload is sent AES-encrypted
            RequestBody body =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AES.encrypt(AES.generatekey(Const.tokenFromJNI()), AES.generateVector(Const.tokenFromJNI()), requestBody));

            // enqueue returns at once and runs the callbacks later, so this method finishes before
            // the server replies.
            apiServise.API_GET_VIDEO_STATUS(body
            ).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    ResponseBody jsonResponse = response.body();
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

    /**
     * A null message fails the null check and does nothing; otherwise the match ignores case.
     * errorMsg is joined to an empty string, so a null arrives as the text "null".
     */
    public static void GetApiData(Context context, String message, String errorMsg, String token, String uid, String langauge, String version_name
    ) {
        String className = context.getClass().getSimpleName();


            if (message!=null&&message.equalsIgnoreCase("100100")) {
                // On this path the video id is fixed at "0" and the status at "logout".
                API_GET_LOGOUT_STATUS(
                        "0",
                        "logout",
                        "" + errorMsg,
                        token,
                        uid,
                        langauge,
                        version_name


                );
                // Sign-out does not wait for the server's reply, since the request above is only
                // enqueued.
                Helper.SignOutUser(context);
            }



    }
}
