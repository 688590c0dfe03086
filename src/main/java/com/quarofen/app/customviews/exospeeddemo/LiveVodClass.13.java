package com.quarofen.app.customviews.exospeeddemo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.course.curriculum.view.picker.ImagePicker;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.Utils.AmazonUpload.AmazonCallBack;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.model.SeekVideo;
import com.quarofen.app.model.SeekVideoList;
import com.quarofen.app.model.Video;
import java.util.ArrayList;

public class LiveVodClass extends AppCompatActivity implements Player.Listener, RenderersFactory,
        PlayerControlView.VisibilityListener, ImagePicker.ActionListener, AmazonCallBack, View.OnClickListener {
    public static final String EXTENSION_KEY = "extension";
    private ExoPlayer player;
    private ValueEventListener childEventListener_fordoubtmanagement;
    public Video video;
    public String chatCourseName;
    public String chatSubjectName;
    public RelativeLayout adLayout;
    public RelativeLayout controlsLayout;
    private DatabaseReference mFirebaseDatabaseReference_doubtmanagement;
    private TextView txt1;
    private TextView yestxt1;
    public RelativeLayout contentLayout;
    private TextView notxt1;
    private DatabaseReference checkuseronline;

    public void updateSeekTime() {
        try {
            Player mPlayer1 = player;
            if (mPlayer1 != null) {
                String timeStamp = formattedTime(mPlayer1.getCurrentPosition());
                // The saved position is keyed by logged-in user id and video id, with the time
                // formatted from milliseconds.
                SeekVideo seekVideo = new SeekVideo(SharedPreference.getInstance().getLoggedInUser().getId(), video.getId(), timeStamp);
                if (SharedPreference.getInstance().getSeekUser() != null) {
                    ArrayList<SeekVideo> list = SharedPreference.getInstance().getSeekUser().getSeekVideoArrayList();
                    if (list != null && list.size() > 0) {
                        boolean seekVideoFound = false;
                        for (int i = 0; i < list.size(); i++) {
                            // Matching ignores case and replaces every matching entry rather than
                            // stopping at the first.
                            if (list.get(i).getId().equalsIgnoreCase(SharedPreference.getInstance().getLoggedInUser().getId()) && list.get(i).getVideoId().equalsIgnoreCase(video.getId())) {
                                seekVideoFound = true;
                                list.set(i, seekVideo);
                            }
                        }

                        // The whole list is written back in both branches, replacing what was
                        // stored.
                        if (!seekVideoFound) {
                            list.add(seekVideo);
                            SharedPreference.getInstance().setSeekUser(new SeekVideoList(list));
                        } else {
                            SharedPreference.getInstance().setSeekUser(new SeekVideoList(list));
                        }
                    } else {
                        ArrayList<SeekVideo> tempList = new ArrayList<>();
                        tempList.add(seekVideo);
                        SharedPreference.getInstance().setSeekUser(new SeekVideoList(tempList));
                    }
                } else {
                    ArrayList<SeekVideo> tempList = new ArrayList<>();
                    tempList.add(seekVideo);
                    SharedPreference.getInstance().setSeekUser(new SeekVideoList(tempList));
                }
            }
        } catch (Exception x) {
            x.getMessage();
        }
    }

    public void startDoubtListener() {
        // One-element arrays let the listener update these values. They are created once per
        // attach, so values carry over between callbacks.
        String[] schedule = {null};
        String[] isStart = {null};
        String[] isAvailable = {null};
        String[] node = {null};
        String[] password = {null};
        // Attaches the listener only once. A second call while the reference is set does nothing.
        if (mFirebaseDatabaseReference_doubtmanagement == null) {
            try {
                mFirebaseDatabaseReference_doubtmanagement = FirebaseDatabase.getInstance().getReference().child("Doubt_Management/").child(video.getChat_node());
                childEventListener_fordoubtmanagement = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {


                            // A null child resets every parameter to "0", or to empty for the node
                            // and password.
                            if (childDataSnapshot.getValue() == null) {
                                setChatParams("0", "0", "0", "", "");

                            } else {

                                String key = childDataSnapshot.getKey();

                                // Children arrive in key order, so doubt_node, doubt_password and
                                // doubt_schedule are read before is_doubt_available and is_start
                                // use them.
                                if (key.equalsIgnoreCase("doubt_schedule")) {
                                    schedule[0] = (String) childDataSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("doubt_node")) {
                                    node[0] = (String) childDataSnapshot.getValue();
                                }
                                if (key.equalsIgnoreCase("doubt_password")) {
                                    password[0] = (String) childDataSnapshot.getValue();
                                }


                                if (key.equalsIgnoreCase("is_doubt_available")) {
                                    isAvailable[0] = (String) childDataSnapshot.getValue();
                                    setChatParams(isAvailable[0], schedule[0], "0", node[0], password[0]);
                                }
                                if (key.equalsIgnoreCase("is_start")) {
                                    isStart[0] = (String) childDataSnapshot.getValue();
                                    // Only a start value of "1" pushes an update. A later "0"
                                    // leaves the earlier state in place until is_doubt_available
                                    // is seen again.
                                    if (isStart[0].equalsIgnoreCase("1")) {
                                        setChatParams(isAvailable[0], schedule[0], "1", node[0], password[0]);
                                    }
                                }


                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                };

                mFirebaseDatabaseReference_doubtmanagement.addValueEventListener(childEventListener_fordoubtmanagement);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Null or "0" shows the content layout, "1" shows the ad layout, and "2" shows the controls
     * layout. Any other value changes nothing.
     */
    public void updateDoubtStatus(String status) {
        if (status != null && !status.equalsIgnoreCase("0")) {
            if (status.equalsIgnoreCase("1")) {

                // A chatSubjectName of null or "1" means there is no start time. Any other value
                // is converted as a timestamp.
                if (chatSubjectName != null && !chatSubjectName.equalsIgnoreCase("1")) {
                    yestxt1.setText("Doubt session will start at " + Helper.ConvertTimestampIntoDate(chatSubjectName));
                } else {
                    yestxt1.setText("A doubt session will happen after this class");
                }

                controlsLayout.setVisibility(View.GONE);

                contentLayout.setVisibility(View.GONE);

                // The chosen layout is shown only when chatCourseName is "1", which must be
                // non-null here. Otherwise all three layouts end up hidden.
                if (chatCourseName.equalsIgnoreCase("1")) {

                    adLayout.setVisibility(View.VISIBLE);
                } else {
                    adLayout.setVisibility(View.GONE);
                }
            } else if (status.equalsIgnoreCase("2")) {
                if (chatSubjectName != null && !chatSubjectName.equalsIgnoreCase("1")) {
                    notxt1.setText("Doubt session will start at " + Helper.ConvertTimestampIntoDate(chatSubjectName));
                } else {
                    notxt1.setText("A doubt session will happen after this class");
                }
                adLayout.setVisibility(View.GONE);

                contentLayout.setVisibility(View.GONE);
                if (chatCourseName.equalsIgnoreCase("1")) {

                    controlsLayout.setVisibility(View.VISIBLE);
                } else {
                    controlsLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (chatSubjectName != null && !chatSubjectName.equalsIgnoreCase("1")) {
                txt1.setText("Doubt session will start at " + Helper.ConvertTimestampIntoDate(chatSubjectName));
            } else {
                txt1.setText("A doubt session will happen after this class");
            }

            adLayout.setVisibility(View.GONE);

            controlsLayout.setVisibility(View.GONE);

            if (chatCourseName.equalsIgnoreCase("1")) {

                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }

    }

    public boolean checkTeacherOnline(String teacherId, String courseName, String chatTitle) {
        final boolean[] teacherOnlineStatus = {false};
        final String[] deviceToken = new String[1];
        final String[] type = new String[1];

        // The status path is scoped by the stored "main_id" and then by the teacher id.
        checkuseronline = FirebaseDatabase.getInstance().getReference().child("vod_live_status/teachers").child(SharedPreference.getInstance().getString("main_id"));
        checkuseronline.child(teacherId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot childDataSnapshot) {

                // Each child of the teacher's node is one field, matched by key
                // case-insensitively.
                for (DataSnapshot snapshot : childDataSnapshot.getChildren()) {
                    String key = snapshot.getKey();
                    if (key.equalsIgnoreCase("device_token")) {
                        deviceToken[0] = (String) snapshot.getValue();
                    }
                    if (key.equalsIgnoreCase("type")) {
                        type[0] = (String) snapshot.getValue();
                        if (!teacherOnlineStatus[0]) {
                            // Whether to notify depends on "online" having been read earlier in
                            // this loop. Children arrive in key order ("device_token", "online",
                            // "type"), so the token and the online flag are set before this point.
                            LiveVodClass.notifyTeacher(LiveVodClass.this, courseName, chatTitle, deviceToken[0], type[0], teacherId);
                        }
                    }

                    if (key.equalsIgnoreCase("online")) {
                        // A child whose value is not a Boolean throws here and ends the loop, so a
                        // later "type" child is never reached.
                        teacherOnlineStatus[0] = (Boolean) snapshot.getValue();
                        if (!teacherOnlineStatus[0]) {
                            checkNotificationCount(teacherId);
                        } else {
                            updateNotificationCount(0L, courseName);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The listener runs asynchronously, so this returns the initial value.
        return teacherOnlineStatus[0];
    }
}
