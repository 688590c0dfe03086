package app.course.curriculum.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import d.j.j_2;
import d.j.n_2;
import d.j.p0.l_2;
import d.j.p0.q_2;
import d.j.p0.s_2;
import d.j.r_2;
import d.j.u;
import d.j.x;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLoginHelper {
    public Context context;
    public j_2 callbackManager;
    private FacebookCallback facebookCallback;
    public ProgressDialog2 progressDialog;

    /**
     * progressDialog may be null; every use checks for it.
     */
    public FacebookLoginHelper(Context context, @NonNull FacebookCallback facebookCallback, ProgressDialog2 progressDialog) {
        r_2.O(context.getApplicationContext());

        this.facebookCallback = facebookCallback;
        this.context = context;

        // create the callback manager that receives login results
        callbackManager = j_2.a.a();

        this.progressDialog = progressDialog;

        // register for facebook callback
        registerCallback();
    }

    public void registerCallback() {
        q_2.l().t0(l_2.NATIVE_WITH_FALLBACK);
        q_2.l().e0(callbackManager, new d.j.l_2<s_2>() {
            @Override
            public void onSuccess(s_2 loginResult) {

                // The dialog stays up until the user-info response arrives.
                if (progressDialog != null && !progressDialog.isShowing()){
                    progressDialog.show();
                }

                u request = u.U(loginResult.g(), new u.e_2() {
                    @Override
                    public void a(JSONObject object, x response) {
                        if (object != null) {
                            object.toString();
                        }
                        // The callback runs even when object is null.
                        getCallback().onUserInfo(object, response);

                        // The dialog is closed only after the callback has run.
                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                    }
                });

                Bundle parameters = new Bundle();
                // Fields requested by the user-info call; the picture is asked for at 500 by 500.
                parameters.putString("fields", "id,name,email,picture.width(500).height(500)");
                request.o0(parameters);
                request.l();
            }

            @Override
            public void b() {
                // Cancel sends no user-info request, and the dialog closes after onCancel.
                getCallback().onCancel();

                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }

            @Override
            public void a(n_2 exception) {

                // Here the dialog closes before onError runs, the reverse of the success path.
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

    public static void logOut() {
        q_2.l().V();
    }

    /**
     * context must be an Activity, or this cast throws ClassCastException.
     */
    public void logIn() {
        q_2.l()
                .P((Activity) context, Arrays.asList("public_profile", "email"));
    }

    public interface FacebookCallback {
        void onUserInfo(JSONObject object, x response);

        void onCancel();

        void onError(n_2 exception);
    }
}
