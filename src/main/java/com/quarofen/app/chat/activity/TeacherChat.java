package com.quarofen.app.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.R;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.model.GetChatPersons;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.model.User;
import com.quarofen.app.video.model.Original;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.chat.adapter.ChatPersonsAdapter;
import app.selection.ItemSelectListener;

/**
 * The people of a subject's chat (the students and teachers present on its chat, as the chat
 * screens record them under vod_live_status), each opening the one-to-one chat, after the "All User" row
 * that opens the chat to everyone. Each person's unread count is kept under
 * Notificationcount/<subject>/<user>/<person>; the unread total, on the first row, is their sum. With the
 * "FORWORD" extra it is the forward target list of a message: Send forwards the message to each
 * ticked person, as the chat sends a message to a person (to everyone, without an Original, for
 * "All User"), and closes back to the chat.
 */
public class TeacherChat extends AppCompatActivity implements ItemSelectListener {

    public static int unreadNotificationTotal = 0;
    public static String forwardMode = "";

    private final ArrayList<GetChatPersons> persons = new ArrayList<>();
    private ChatPersonsAdapter adapter;
    private TextView emptyText;
    private final Set<GetChatPersons> ticked = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_chat);
        forwardMode = "true".equals(getIntent().getStringExtra("FORWORD")) ? "true" : "";
        String subjectId = getIntent().getStringExtra("subjectid");
        if (TextUtils.isEmpty(subjectId)) {
            subjectId = SharedPreference.getInstance().getString("main_id");
        }
        emptyText = findViewById(R.id.no_data_tv);
        RecyclerView list = findViewById(R.id.chat_persons_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatPersonsAdapter(this, persons, this, forwardMode);
        list.setAdapter(adapter);
        View send = findViewById(R.id.forward_send);
        send.setVisibility(forwardMode.equals("true") ? View.VISIBLE : View.GONE);
        final String room = subjectId;
        send.setOnClickListener(v -> forward(room));
        unreadNotificationTotal = 0;
        GetChatPersons everyone = new GetChatPersons();
        everyone.setId(Helper.getUserID());
        everyone.setName("All User");
        everyone.setType("admin");
        everyone.setCount("0");
        persons.add(everyone);
        FirebaseDatabase.getInstance().getReference("Notificationcount/" + subjectId + "/" + Helper.getUserID())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot counts) {
                        for (String side : new String[]{"teachers", "students"}) {
                            loadPersons(room, side, counts);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }

    /** The people present on one side of the chat, each with the count of their messages not yet read. */
    private void loadPersons(String subjectId, String side, DataSnapshot counts) {
        FirebaseDatabase.getInstance().getReference("vod_live_status/" + side + "/" + subjectId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot person : snapshot.getChildren()) {
                            if (person.getKey().equals(Helper.getUserID()) || !(person.getValue() instanceof Map)) {
                                continue;
                            }
                            GetChatPersons p = person.getValue(GetChatPersons.class);
                            p.setId(person.getKey());
                            p.setType(side.equals("teachers") ? "teacher" : "student");
                            Object count = counts.child(person.getKey() + "/count").getValue();
                            p.setCount(count == null ? "0" : String.valueOf(count));
                            unreadNotificationTotal += Integer.parseInt(p.getCount());
                            persons.add(p);
                        }
                        emptyText.setVisibility(persons.size() == 1 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }

    @Override
    public void onItemSelected(int pos, String value, boolean status) {
        if (status) {
            ticked.add(persons.get(pos));
        } else {
            ticked.remove(persons.get(pos));
        }
    }

    private void forward(String room) {
        User user = SharedPreference.getInstance().getLoggedInUser();
        String date = new SimpleDateFormat("MMM dd,yyyy hh:mm a").format(Calendar.getInstance().getTime());
        for (GetChatPersons person : ticked) {
            Original original = null;
            if (!person.getId().equals(Helper.getUserID())) {
                original = new Original();
                original.setId(person.getId());
            }
            FirebaseDatabase.getInstance().getReference().child("VOD_CHAT_LIVE/").child(room).push().setValue(new chatpojovod(Helper.getUserID(),
                    getIntent().getStringExtra("msg"), user.getName(), date, "1", user.getProfile_picture(), "admin", user.getDams_tokken(), getIntent().getStringExtra("type"), original, "1"));
        }
        finish();
    }
}
