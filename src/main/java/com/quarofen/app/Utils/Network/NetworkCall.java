/*
 * Runs one encrypted request and hands the outcome to a caller-supplied listener. The listener
 * builds the Retrofit call in getAPIB; NetworkAPICall checks connectivity, optionally shows a
 * non-cancelable progress dialog, enqueues the call, then AES-decrypts the reply with a key and
 * vector both derived from the same native token, parses it as JSON and dispatches to
 * SuccessCallBack or ErrorCallBack, showing a toast on each failure path after the request is
 * sent. The context, dialog and listener are fixed per instance and shared by every call made
 * through it.
 */
package com.quarofen.app.Utils.Network;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quarofen.app.Constent;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AES;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.Network.retrofit.AppController;
import com.quarofen.app.Utils.Network.retrofit.WebInterface;

import app.course.curriculum.view.ProgressDialog2;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkCall {

    public ProgressDialog2 mprogress;
    public MyNetworkCallBack myCBI;
    public Context context;
public String id;

    /**
     * The context must be an Activity: the dialog is built on it here and NetworkAPICall casts it.
     */
    public NetworkCall(MyNetworkCallBack myCallBackInterface, Context mcontext) {
        mprogress = new ProgressDialog2(mcontext);
        mprogress.setCancelable(false);
        myCBI = myCallBackInterface;
        context = mcontext;

    }

    public void NetworkAPICall(String api_name, final String response, final boolean showprogress) {

        ((Activity) context).getLocalClassName();
        final WebInterface webInterface = AppController.getRetrofitInstance(WebInterface.class);
        // When offline, no dialog appears and no call is built; ErrorCallBack runs at once on the
        // caller's thread with the internet message.
        if (Helper.isConnected(context)) {
            if (showprogress)
                mprogress.show();

            // getAPIB receives the same api_name and response that later come back as apiName and
            // serviceName, which lets one listener shared by several requests tell the replies
            // apart.
            Call<ResponseBody> call = myCBI.getAPIB(api_name, response, webInterface);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> httpResponse) {
                    if (showprogress)
                        mprogress.dismiss();

                    // A non-2xx status or a null body skips decryption and reports the generic API
                    // error.
                    if (httpResponse.body() != null && httpResponse.isSuccessful()) {
                        String decryptedString = "Unable to load due to security!";
                        try {
                            // body().string() reads and consumes the stream, so the body can be
                            // read only this once.
                            decryptedString = AES.decrypt(httpResponse.body().string(), AES.generatekey(Constent.tokenFromJNI()), AES.generateVector(Constent.tokenFromJNI()));
                        } catch (Exception e) {
                            // on failure the fallback text is kept and fails to parse below
                        }
                        try {
                            if (decryptedString != null && !decryptedString.isEmpty()) {
                                JSONObject jsonObject = new JSONObject(decryptedString);
                                myCBI.SuccessCallBack(jsonObject, api_name, response, showprogress);
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.jsonparsing_error_message), Toast.LENGTH_SHORT).show();
                                myCBI.ErrorCallBack(context.getResources().getString(R.string.jsonparsing_error_message), api_name, response);
                            }

                        } catch (JSONException e) {
                            // Reached for unparseable text and for a JSONException thrown by
                            // SuccessCallBack. In this case the caller gets ErrorCallBack.
                            Toast.makeText(context, "Unable to load due to security!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            myCBI.ErrorCallBack(context.getResources().getString(R.string.jsonparsing_error_message), api_name, response);
                        }

                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.exception_api_error_message), Toast.LENGTH_SHORT).show();
                        myCBI.ErrorCallBack(context.getResources().getString(R.string.exception_api_error_message), api_name, response);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (showprogress)
                        mprogress.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.jsonparsing_error_message), Toast.LENGTH_SHORT).show();
                    // Reached on transport errors and on cancellation; the toast uses the parsing
                    // message while the listener receives the API error message.
                    myCBI.ErrorCallBack(context.getResources().getString(R.string.exception_api_error_message), api_name, response);
                }
            });
        } else {
            if (context != null)
                myCBI.ErrorCallBack(context.getString(R.string.internet_error_message), api_name, response);
        }

    }

    /**
     * Signs the user out through Helper with this instance's context; NetworkAPICall never calls
     * it.
     */
    public void onSessionExpired() {
        Helper.SignOutUser(context);
    }


    public interface MyNetworkCallBack {
        void SuccessCallBack(JSONObject response, String apiName, String serviceName, boolean showprogress) throws JSONException;

        void ErrorCallBack(String errordata, String apiName, String serviceName);

        /**
         * Called synchronously and only when online, just before enqueue; it must return a fresh
         * Call each time because a Retrofit Call can be enqueued only once.
         */
        Call<ResponseBody> getAPIB(String apiName, String response, WebInterface webInterface);
    }
}
