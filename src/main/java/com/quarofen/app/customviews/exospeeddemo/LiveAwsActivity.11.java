package com.quarofen.app.customviews.exospeeddemo;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.shared.image.media.picker.ImagePicker;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.R;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.EmojiFilter;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.SeekVideo;
import com.quarofen.app.model.SeekVideoList;
import com.quarofen.app.model.Video;
import com.theartofdev.edmodo.cropper.CropImageView;
import image.crop.app.builder.CropImage;
import java.util.ArrayList;

public class LiveAwsActivity extends AppCompatActivity implements Player.Listener, RenderersFactory,
        PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {

    public static final String CHAT_KEY;
    public static final String AD_TAG_URI_KEY = "ad_tag_uri";
    public static final String EXTENSION_KEY = "extension";

    public RelativeLayout yesLayout;
    public RelativeLayout noLayout;
    public RelativeLayout defaultLayout;

    private TextView bookmarkBtn;
    private TextView indexBtn;
    private TextView chatBtn;
    private TextView vodchatbtn;
    public int requestCode;
    private ValueEventListener childEventListener_fordoubtmanagement;
    public Video video;
    public Dialog mirroringDialog;
    private ExoPlayer player;
    public Activity hostActivity;
    private TextView txt1;
    private TextView yestxt1;
    private TextView notxt1;
    public boolean isPlaying;
    public String doubtStartTime;
    private DatabaseReference mFirebaseDatabaseReference_doubtmanagement;
    public String doubtAvailable;
    private DatabaseReference checkuseronline;
    public boolean isDialogShowing;
    public int counter;
    
    /**
     * Attaches the Doubt_Management listener only once; the null check keeps repeat calls from
     * registering duplicate listeners on the same chat node.
     */
    public void listenToDoubtManagement() {
        // One-element arrays let the anonymous listener keep values across children, since
        // captured locals must be effectively final.
        final String[] doubtNode = {null};
        final String[] doubtSchedule = {null};
        final String[] doubtPass = {null};
        final String[] doubtAvailable = {null};
        final String[] isStart = {null};
        if (mFirebaseDatabaseReference_doubtmanagement == null) {
            try {
                mFirebaseDatabaseReference_doubtmanagement = FirebaseDatabase.getInstance().getReference()
                        .child("Doubt_Management/").child(video.getChat_node());
                childEventListener_fordoubtmanagement = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        // Children arrive sorted by key, so doubt_node, doubt_password and
                        // doubt_schedule are read before is_doubt_available and is_start, which
                        // pass them on.
                        for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                            // A child with no value reports everything as off, with an empty node
                            // and password.
                            if (postSnapshot.getValue() == null) {
                                setMeetingDetails("0", "0", "0", "", "");
                            } else {
                                String key = postSnapshot.getKey();
                                if (key.equalsIgnoreCase("doubt_schedule")) {
                                    doubtSchedule[0] = (String) postSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("doubt_node")) {
                                    doubtNode[0] = (String) postSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("doubt_password")) {
                                    doubtPass[0] = (String) postSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("is_doubt_available")) {
                                    doubtAvailable[0] = (String) postSnapshot.getValue();
                                    // Every update reports the start flag as "0" first; the
                                    // is_start child that follows may report again with "1".
                                    setMeetingDetails(doubtAvailable[0], doubtSchedule[0], "0", doubtNode[0], doubtPass[0]);
                                }
                                if (key.equalsIgnoreCase("is_start")) {
                                    isStart[0] = (String) postSnapshot.getValue();
                                    // Any is_start value other than "1" leaves the earlier "0"
                                    // report in place.
                                    if (isStart[0].equalsIgnoreCase("1")) {
                                        setMeetingDetails(doubtAvailable[0], doubtSchedule[0], "1", doubtNode[0], doubtPass[0]);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError p) {
                        //Cancelled read - Firebase Doubt_Management
                    }
                };
                // The listener fires once with the current data and again on every later change
                // until removed.
                mFirebaseDatabaseReference_doubtmanagement.addValueEventListener(childEventListener_fordoubtmanagement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showDoubtStatus(String status) {
        //null or 0, 1 and 2 each show one of the three doubt layouts
        if (status == null || status.equalsIgnoreCase("0")) {
            // A start time of "1" means no fixed time, so the generic message is shown instead of
            // a date.
            if (doubtStartTime != null && !doubtStartTime.equalsIgnoreCase("1")) {
                txt1.setText(new StringBuilder().append("Doubt session will start at ").append(Helper.ConvertTimestampIntoDate(doubtStartTime)).toString());
            } else {
                txt1.setText("A doubt session will happen after this class");
            }
            yesLayout.setVisibility(View.GONE);
            noLayout.setVisibility(View.GONE);
            // The chosen layout is shown only when doubtAvailable is exactly "1", ignoring case;
            // doubtAvailable must be non-null here.
            if (!doubtAvailable.equalsIgnoreCase("1"))
                defaultLayout.setVisibility(View.GONE);
            else
                defaultLayout.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("1")) {
            if (doubtStartTime != null && !doubtStartTime.equalsIgnoreCase("1")) {
                yestxt1.setText(new StringBuilder().append("Doubt session will start at ").append(Helper.ConvertTimestampIntoDate(doubtStartTime)).toString());
            } else {
                yestxt1.setText("A doubt session will happen after this class");
            }
            noLayout.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.GONE);
            if (!doubtAvailable.equalsIgnoreCase("1"))
                yesLayout.setVisibility(View.GONE);
            else
                yesLayout.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("2")) {
            if (doubtStartTime != null && !doubtStartTime.equalsIgnoreCase("1")) {
                notxt1.setText(new StringBuilder().append("Doubt session will start at ").append(Helper.ConvertTimestampIntoDate(doubtStartTime)).toString());
            } else {
                notxt1.setText("A doubt session will happen after this class");
            }
            yesLayout.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.GONE);
            if (!doubtAvailable.equalsIgnoreCase("1"))
                noLayout.setVisibility(View.GONE);
            else
                noLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The value returned is read right after the single read is queued, before onDataChange runs;
     * the real results come through the calls made inside the listener.
     */
    public boolean checkTeacherOnline(String meetingId, final String subject, final String subjectId) {
        final boolean[] status = {false};
        final String[] deviceToken = new String[1];
        final String[] type = new String[1];
        // The node path depends on the stored main_id, then on the meeting id.
        checkuseronline = FirebaseDatabase.getInstance().getReference().child("vod_live_status/teachers").child(SharedPreference.getInstance().getString("main_id"));
        checkuseronline.child(meetingId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    String key = postSnapshot.getKey();
                    // Keys sort as device_token, online, type, so the token and online flag are
                    // already set when type is reached.
                    if (key.equalsIgnoreCase("device_token")) {
                        deviceToken[0] = (String) postSnapshot.getValue();
                    }
                    if (key.equalsIgnoreCase("type")) {
                        type[0] = (String) postSnapshot.getValue();
                        // The teacher status API is called only when the online flag read earlier
                        // was false or absent.
                        if(!status[0])
                            callTeacherStatusApi(LiveAwsActivity.this, subject, subjectId, deviceToken[0], type[0], meetingId);
                    }
                    if (key.equalsIgnoreCase("online")) {
                        // An offline teacher raises the notification count for this meeting; an
                        // online one resets the subject's count to zero.
                        status[0] = (Boolean) postSnapshot.getValue();
                        if(!status[0])
                            incrementNotificationCount(meetingId);
                        else{
                            setNotificationCount(0, subject);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                //Failed to read value
            }
        });
        return status[0];
    }

    public void showDialog(View v) {
        Toast toast;
        if (Helper.isNetworkConnected(LiveAwsActivity.this)) {
            if (player != null) {
                // ExoPlayer reports the position in milliseconds; it is formatted once here and
                // that same value is bookmarked on submit.
                Long timeInSec = player.getCurrentPosition();
                if (timeInSec != null) {
                    // Playback is paused while the dialog is open and resumes only through the
                    // cancel button.
                    pausePlayer();
                    isPlaying = false;
                    String value = formattedTime(timeInSec);
                    final Dialog dialog = new Dialog(LiveAwsActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so back or outside taps cannot close the dialog and skip the
                    // resume.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.add_book_dialog);
                    TextView textView = dialog.findViewById(R.id.text_dialog_time);
                    textView.setText("Time :" + value);
                    final EditText text = dialog.findViewById(R.id.nameTV);
                    text.setFilters(EmojiFilter.getFilter());
                    View dialog_cancel = dialog.findViewById(R.id.btn_dialog_cancel);
                    dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            callResumePlayer(LiveAwsActivity.this);
                        }
                    });
                    View dialog_submit = dialog.findViewById(R.id.btn_dialog_submit);
                    dialog_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String name = text.getText().toString();
                            // An empty title keeps the dialog open and only shows a toast.
                            if (name.length() > 0) {
                                dialog.dismiss();
                                callBookMarkApi(LiveAwsActivity.this, "", value, name, "1");
                            } else {
                                Toast.makeText(hostActivity, "Add Tittle", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    toast = Toast.makeText(LiveAwsActivity.this, "Try again please", Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else {
                toast = Toast.makeText(LiveAwsActivity.this, "Try again please", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            toast = Toast.makeText(hostActivity, R.string.Retry_with_Internet_connection, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void showdialog(){
        try {
            // Set before building the dialog, so the flag stays true even if showing it fails.
            isDialogShowing = true;
            mirroringDialog = new Dialog(this);
            // The mirroring dialog cannot be closed by the user; it has to be dismissed in code.
            mirroringDialog.setCancelable(false);
            mirroringDialog.setCanceledOnTouchOutside(false);
            mirroringDialog.setContentView(R.layout.dialog);
            mirroringDialog.setTitle("Mirroring Message");
            mirroringDialog.show();
        }catch (Exception e){
            e.getMessage();
        }
    }

    public void updateSeekTime() {
        try {
            if (player != null) {
                String currentStopTime = formattedTime(player.getCurrentPosition());
                // Entries are keyed by the logged-in user id plus the video id.
                SeekVideo seekVideo = new SeekVideo(SharedPreference.getInstance().getLoggedInUser().getId(), video.getId(), currentStopTime);
                if (SharedPreference.getInstance().getSeekUser() != null) {
                    ArrayList<SeekVideo> seekVideoArrayList = SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList();
                    if (seekVideoArrayList != null && seekVideoArrayList.size() > 0) {
                        boolean idset = false;
                        // Every entry matching both ids is replaced, not just the first one.
                        for (int i = 0; i < seekVideoArrayList.size(); i++) {
                            if (seekVideoArrayList.get(i).getId().equalsIgnoreCase(SharedPreference.getInstance().getLoggedInUser().getId())) {
                                if (seekVideoArrayList.get(i).getVideoId().equalsIgnoreCase(video.getId())) {
                                    seekVideoArrayList.set(i, seekVideo);
                                    idset = true;
                                }
                            }
                        }
                        // With no match the new entry is appended; in both cases the whole list is
                        // written back.
                        if (!idset) {
                            seekVideoArrayList.add(seekVideo);
                            SeekVideoList seekVideoList = new SeekVideoList(seekVideoArrayList);
                            SharedPreference.getInstance().setSeekUser(seekVideoList);
                        } else {
                            SeekVideoList seekVideoList = new SeekVideoList(seekVideoArrayList);
                            SharedPreference.getInstance().setSeekUser(seekVideoList);
                        }
                    } else {
                        // An empty or missing stored list starts a new one holding only this
                        // entry.
                        ArrayList<SeekVideo> seekVideoArrayList1 = new ArrayList<>();
                        seekVideoArrayList1.add(seekVideo);
                        SeekVideoList seekVideoList = new SeekVideoList(seekVideoArrayList1);
                        SharedPreference.getInstance().setSeekUser(seekVideoList);
                    }
                } else {
                    ArrayList<SeekVideo> seekVideoArrayList = new ArrayList<>();
                    seekVideoArrayList.add(seekVideo);
                    SeekVideoList seekVideoList = new SeekVideoList(seekVideoArrayList);
                    SharedPreference.getInstance().setSeekUser(seekVideoList);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void updateMirroringDialog(final boolean live) {
        // Player calls are posted to the UI thread because this may be called from another thread.
        LiveAwsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A false value leaves playback unchanged.
                if (live) {
                    callPausePlayer(LiveAwsActivity.this);
                }
            }
        });
    }

    public void startImageCrop(Uri uri) {
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setAutoZoomEnabled(true).start(this);
    }

    public void resetTabColors() {
        // All four tab buttons go back to the same off-white background.
        bookmarkBtn.setBackgroundColor(getResources().getColor( R.color.off_white));
        indexBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        chatBtn.setBackgroundColor(getResources().getColor(R.color.off_white));
        vodchatbtn.setBackgroundColor(getResources().getColor(R.color.off_white));
    }
}
