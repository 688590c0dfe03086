/*
 * Shows a prompt that lets the local user ask for live transcription, either with their name or
 * anonymously. onCreate wires the request, anonymous-request and cancel buttons to this dialog.
 * onClick turns the pressed button into the boolean passed to requestToStartLiveTranscription and
 * then closes the dialog.
 */
package us.zoom.sdksample.inmeetingfunction.livetranscription;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.R;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.MyMeetingActivity;

public class RequestLiveTranscriptionDialog extends Dialog implements View.OnClickListener{


    public RequestLiveTranscriptionDialog(Context context) {
        super(context);
    }

    public RequestLiveTranscriptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RequestLiveTranscriptionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static void show(MyMeetingActivity context) {
        RequestLiveTranscriptionDialog dialog = new RequestLiveTranscriptionDialog(context);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The service is fetched once, before branching. If it is null, no request is sent, but
        // the dialog still closes.
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        if (v.getId() == R.id.requestBtn) {
            if (service != null) {
                InMeetingLiveTranscriptionController liveTranscriptionController = service.getInMeetingLiveTranscriptionController();
                // The plain request button passes false; the anonymous button below passes true.
                liveTranscriptionController.requestToStartLiveTranscription(false);
            }
        } else if (v.getId() == R.id.anonymouslyRequestBtn) {
            if (service != null) {
                InMeetingLiveTranscriptionController liveTranscriptionController = service.getInMeetingLiveTranscriptionController();
                liveTranscriptionController.requestToStartLiveTranscription(true);
            }
        }
        // The cancel button matches neither branch and only reaches this dismiss, as do request
        // clicks when the service is missing.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_live_transcription);
        findViewById(R.id.requestBtn).setOnClickListener(this);
        findViewById(R.id.anonymouslyRequestBtn).setOnClickListener(this);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
    }
}
