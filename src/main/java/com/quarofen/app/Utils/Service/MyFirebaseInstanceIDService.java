/*
 * Handles a Firebase instance-ID token refresh. It reads the new token, saves it under
 * "firebase_token_id" in the app's shared preferences, and then posts it to the backend through
 * the Retrofit WebInterface. The token is saved before the network check, so it is kept locally
 * even when the device is offline. When offline, a retry toast is shown in place of the request.
 */
package com.quarofen.app.Utils.Service;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.JsonObject;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;
import com.quarofen.app.Utils.SharedPreference;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();
    /**
     * Holds the token from the most recent refresh handled by this service instance.
     */
    public String refreshedToken;

    @Override
    public void onTokenRefresh() {

        super.onTokenRefresh();

        // Get updated InstanceID token.
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Saving before the upload means the token is stored whether or not the request below is
        // made or succeeds.
        storeRegIdInPref(refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {
        // The request is only made when a network is present; otherwise the user is asked to
        // retry.
        if (Helper.isNetworkConnected(this)) {
            AppController.getRetrofitInstance(WebInterface.class)
                    .API_UPDATE_DEVICE_TOKEN("1", refreshedToken)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            // Retrofit gives a null body for unsuccessful HTTP responses, so only
                            // successful replies are parsed.
                            if (response.body() != null) {
                                try {
                                    JSONObject object = new JSONObject(response.body().toString());
                                    // optString returns an empty string for a missing key, so a
                                    // reply without "status" fails this check without throwing.
                                    if (object.optString("status").equals("true")) {
                                        object.optString("message");
                                    }
                                } catch (JSONException e) {
                                    // Reached only when the body's text is not a JSON object.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        }
                    });
        } else {
            // The toast is posted to the main looper so it is shown from the UI thread, whatever
            // thread this callback runs on.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG).show());
        }

    }

    /**
     * this method will store the firebase registration
     * token id in shared preference
     */
    private void storeRegIdInPref(String token) {
        SharedPreference.getInstance().putString("firebase_token_id", token);
    }

}
