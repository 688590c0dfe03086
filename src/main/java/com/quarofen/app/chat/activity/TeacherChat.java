package com.quarofen.app.chat.activity;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.Map;

import app.chat.adapter.ChatPersonsAdapter;
import app.selection.ItemSelectListener;

/**
 * The people of a subject's chat (the students and teachers present on its chat, as the chat
 * screens record them under vod_live_status), each opening the one-to-one chat. With the
 * "FORWORD" extra it is the forward target list of a message. The unread total is what the
 * list's counts add up to.
 */
public class TeacherChat extends AppCompatActivity implements ItemSelectListener {

    public static int unreadNotificationTotal = 0;
    public static String forwardMode = "";

    private final ArrayList<GetChatPersons> persons = new ArrayList<>();
    private ChatPersonsAdapter adapter;
    private TextView emptyText;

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
        unreadNotificationTotal = 0;
        for (String side : new String[]{"teachers", "students"}) {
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
                                if (p.getCount() == null) {
                                    p.setCount("0");
                                }
                                persons.add(p);
                            }
                            emptyText.setVisibility(persons.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                        }
                    });
        }
    }

    @Override
    public void onItemSelected(int pos, String value, boolean status) {
        if (forwardMode.equals("true") && status) {
            Intent back = new Intent(this, ChatActivity.class).putExtra("receiverid", persons.get(pos));
            startActivity(back);
            finish();
        }
    }
}
