/*
 * Shows a prompt that lets the local user answer another participant's request to start live
 * transcription. The static show sets the requester's name and then shows the dialog. onCreate
 * builds the layout and the message from that name and wires three buttons to this dialog. onClick
 * passes the choice to the SDK's live transcription controller and then closes the dialog.
 */
package us.zoom.sdksample.inmeetingfunction.livetranscription;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.R;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.MyMeetingActivity;

public class LiveTranscriptionRequestHandleDialog extends Dialog implements View.OnClickListener{
    /**
     * Requester name used in the message; null falls back to "some one".
     */
    private String mUserName;

    public LiveTranscriptionRequestHandleDialog(Context context) {
        super(context);
    }

    public LiveTranscriptionRequestHandleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LiveTranscriptionRequestHandleDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The name must be assigned before show is called, because Dialog.show runs onCreate on the
     * first showing, and onCreate is where the name is read.
     */
    public static void show(MyMeetingActivity context, String userName) {
        LiveTranscriptionRequestHandleDialog dialog = new LiveTranscriptionRequestHandleDialog(context);
        dialog.mUserName = userName;
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // With no in-meeting service there is nothing to act on, so the dialog just closes.
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        if (service == null) {
            dismiss();
            return;
        }
        InMeetingLiveTranscriptionController liveTranscriptionController = service.getInMeetingLiveTranscriptionController();
        if (v.getId() == R.id.enableBtn) {
            liveTranscriptionController.startLiveTranscription();
        } else if (v.getId() == R.id.declineBtn) {
            // Declining only closes the dialog.
        } else if (v.getId() == R.id.disableBtn) {
            // The disable button passes false to the controller's request setting instead of
            // starting transcription.
            liveTranscriptionController.enableRequestLiveTranscription(false);
        }
        // Every button reaches this line, so any choice closes the dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_transcription_request_handle);
        // A name of "Guest 1" gives "Guest 1 request to start live transcription"; null gives
        // "some one request to start live transcription".
        String name = mUserName == null ? "some one" : mUserName;
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(" request to start live transcription");
        String requestText = sb.toString();
        TextView requestTv = findViewById(R.id.requestTv);
        requestTv.setText(requestText);
        findViewById(R.id.enableBtn).setOnClickListener(this);
        findViewById(R.id.declineBtn).setOnClickListener(this);
        findViewById(R.id.disableBtn).setOnClickListener(this);
    }
}
