package com.quarofen.app.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.player.Learner;
import com.quarofen.app.R;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.model.chatpojovod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TeacherChatTest {

    @Test
    public void opensTheChatWithAPersonOfTheSubjectAndSendsAMessage() throws Exception {
        Learner.logIn();
        ChatActivity activity = chatWithTheTeacher();
        ((EditText) activity.findViewById(R.id.et_message)).setText("Is the test on Friday?");
        activity.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<chatpojovod> sent = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("VOD_CHAT_LIVE/12").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot message : snapshot.getChildren()) {
                    sent.add(message.getValue(chatpojovod.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertEquals("Is the test on Friday?", sent.get(0).getMessage());
        assertEquals("7", sent.get(0).getId());
        assertNotNull(sent.get(0).getOriginal());
        assertEquals("3", sent.get(0).getOriginal().getId());
    }

    /** The learner's chat with the subject's teacher, as the subject's chat list opens it (the subject id stored as main_id). */
    public static ChatActivity chatWithTheTeacher() {
        SharedPreference.getInstance().putString("main_id", "12");
        Map<String, Object> teacher = new HashMap<>();
        teacher.put("name", "Dr. Mehta");
        teacher.put("profile_picture", "");
        teacher.put("count", "0");
        FirebaseDatabase.getInstance().getReference("vod_live_status/teachers/12/3").setValue(teacher);

        TeacherChat list = Robolectric.buildActivity(TeacherChat.class, new Intent(RuntimeEnvironment.getApplication(), TeacherChat.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView people = list.findViewById(R.id.chat_persons_rv);
        people.measure(0, 0);
        people.layout(0, 0, 1000, 1000);
        assertEquals(1, people.getAdapter().getItemCount());
        people.getChildAt(0).findViewById(R.id.subjectTileLL).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
