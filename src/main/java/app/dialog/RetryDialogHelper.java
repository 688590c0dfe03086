/*
 * Shows a titled message dialog with a single OK button and, through showNoInternetRetry, keeps
 * offering it until a network connection is found. Once a connection is found, the calling
 * activity is restarted with its original intent. isNetworkAvailable supplies the connectivity
 * check made on each OK press.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quarofen.app.R;

public class RetryDialogHelper {
    public static void showRetryDialog(Context context, String title, String message, RetryCallback callback) {
        try {
            final Dialog dialog = new Dialog(context);
            // Not cancelable, so back or an outside tap can't close it; OK is the only way out and
            // so the only path to the callback.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.setContentView(R.layout.playlist_utils_dialog_internet_retry);

            final TextView okBtn = dialog.findViewById(R.id.ok);
            final TextView titleInfo = dialog.findViewById(R.id.title);
            final TextView messageInfo = dialog.findViewById(R.id.message);

            titleInfo.setText(title);
            messageInfo.setText(message);

            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing before the callback lets the callback open a fresh dialog, as
                    // showNoInternetRetry does, without stacking it on this one.
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onRetry();
                    }
                }
            });

            // The cast requires an Activity context. On a finishing activity the dialog is not
            // shown, so the callback never runs.
            if (!((Activity) context).isFinishing())
                dialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, and the first check covers that
        // case before isConnected is called.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static void showNoInternetRetry(final Activity activity) {
        try {
            showRetryDialog(activity, activity.getResources().getString(R.string.whoops), activity.getResources().getString(R.string.no_internet_connection_found), new RetryCallback() {
                @Override
                public void onRetry() {
                    // Restart the activity once connected, otherwise ask again
                    if (isNetworkAvailable(activity)) {
                        activity.finish();
                        activity.startActivity(activity.getIntent());
                    } else {
                        showNoInternetRetry(activity);
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public interface RetryCallback {
        void onRetry();
    }
}
