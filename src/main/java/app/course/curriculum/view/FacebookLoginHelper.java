/*
 * Starts a Facebook login and turns its result into calls on the caller's FacebookCallback. The
 * constructor initializes the SDK and creates callbackManager, then registers callbacks on the
 * shared LoginManager. logIn must run after that. On success the helper asks the Graph API for the
 * user's profile and hands the JSON to onUserInfo. progressDialog is shown while that request runs
 * and dismissed on completion, on cancel and on error.
 */
package app.course.curriculum.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLoginHelper {
    public Context context;
    public CallbackManager callbackManager;
    private FacebookCallback facebookCallback;
    public ProgressDialog2 progressDialog;

    /**
     * context must be an Activity if logIn will be called, because logIn casts it; progressDialog
     * may be null, since every use checks for null.
     */
    public FacebookLoginHelper(Context context, @NonNull FacebookCallback facebookCallback, ProgressDialog2 progressDialog) {
        // The SDK is initialized with the application context rather than the passed context.
        FacebookSdk.sdkInitialize(context.getApplicationContext());

        this.facebookCallback = facebookCallback;
        this.context = context;

        // create the callback manager that receives login results
        callbackManager = CallbackManager.Factory.create();

        this.progressDialog = progressDialog;

        // register for facebook callback
        registerCallback();
    }

    public void registerCallback() {
        // The native Facebook app is tried first, with web login as the fallback.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        LoginManager.getInstance().registerCallback(callbackManager, new com.facebook.FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // Shown only when not already visible, so a repeated success does not show it
                // twice; onCompleted dismisses it.
                if (progressDialog != null && !progressDialog.isShowing()){
                    progressDialog.show();
                }

                // The "me" request uses the access token just granted, so it returns the profile
                // of the account that logged in.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            object.toString();
                        }
                        // object is null when the request fails; the callback still runs, and the
                        // error is carried in response.
                        getCallback().onUserInfo(object, response);

                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                    }
                });

                Bundle parameters = new Bundle();
                // Requests id, name, email and a picture scaled to 500 by 500.
                parameters.putString("fields", "id,name,email,picture.width(500).height(500)");
                request.setParameters(parameters);
                // Returns at once; the dialog stays up until onCompleted runs.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // The caller is told before the dialog closes, while onError closes it first.
                getCallback().onCancel();

                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onError(FacebookException exception) {

                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                getCallback().onError(exception);
            }
        });
    }

    private FacebookCallback getCallback() {
        return facebookCallback;
    }

    /**
     * Static because it acts only on the shared LoginManager session.
     */
    public static void logOut() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Read permissions public_profile and email are requested; email is needed for the email field
     * fetched on success.
     */
    public void logIn() {
        LoginManager.getInstance()
                .logInWithReadPermissions((Activity) context, Arrays.asList("public_profile", "email"));
    }

    public interface FacebookCallback {
        void onUserInfo(JSONObject object, GraphResponse response);

        void onCancel();

        void onError(FacebookException exception);
    }
}
