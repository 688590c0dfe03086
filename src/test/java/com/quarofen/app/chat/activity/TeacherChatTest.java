package com.quarofen.app.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quarofen.app.Flow;
import com.quarofen.app.courses.CourseTesting;
import com.quarofen.app.courses.activity.CourseActivity;
import com.quarofen.app.dashboard.LoggedIn;
import com.quarofen.app.feeds.activity.FeedsActivity;
import com.quarofen.app.player.Learner;
import com.quarofen.app.R;
import com.quarofen.app.Screen;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.model.GetChatPersons;
import com.quarofen.app.chat.model.chatpojovod;
import com.quarofen.app.video.model.Original;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.practice.ExamPrepLayersTest;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TeacherChatTest {

    @Test
    public void opensTheChatWithAPersonOfTheSubjectAndSendsAMessage() throws Exception {
        Learner.logIn();
        ChatActivity activity = chatWithTheTeacher();
        ((EditText) activity.findViewById(R.id.et_message)).setText("Is the test on Friday?");
        activity.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<chatpojovod> sent = messages("12");
        assertEquals(1, sent.size());
        assertEquals("Is the test on Friday?", sent.get(0).getMessage());
        assertEquals("7", sent.get(0).getId());
        assertNotNull(sent.get(0).getOriginal());
        assertEquals("3", sent.get(0).getOriginal().getId());
    }

    /** A message the teacher deletes elsewhere leaves this chat, while the learner's own row, picked here, stays. */
    @Test
    public void aMessageDeletedElsewhereLeavesThePickedRowStanding() throws Exception {
        Learner.logIn();
        DatabaseReference teachers = FirebaseDatabase.getInstance().getReference("VOD_CHAT_LIVE/12").push();
        teachers.setValue(new chatpojovod("3", "Read chapter 5", "Dr. Mehta", "Dec 15,2026 10:03 AM", "1", "", "teacher", "tok3", "text", "0"));
        ChatActivity chat = chatWithTheTeacher();
        ((EditText) chat.findViewById(R.id.et_message)).setText("Is the test on Friday?");
        chat.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen.row(chat.findViewById(R.id.recycler_view), "Is the test on Friday?").findViewById(R.id.tv_user).performLongClick();
        teachers.removeValue();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chat.chatMessages.size());
        assertEquals("Is the test on Friday?", chat.chatMessages.get(0).getMessage());
    }

    /** A chat with the learner's and the teacher's pictures, forwarded messages and a text shows each row's own parts; forwarding the text offers a box per person. */
    @Test
    public void eachRowShowsItsOwnPartsAndForwardingOffersABoxPerPerson() throws Exception {
        Learner.logIn();
        // the learner's picture and a message forwarded to this teacher, sent earlier
        Original teacher = new Original();
        teacher.setId("3");
        DatabaseReference room = FirebaseDatabase.getInstance().getReference("VOD_CHAT_LIVE/12");
        room.push().setValue(new chatpojovod("7", "https://s3.ap-south-1.amazonaws.com/example-app-bucket/vod_live_chat/12/7_1.jpg",
                "Asha Rao", "Dec 15,2026 10:00 AM", "1", "", "admin", "tok7", "image", teacher, "0"));
        room.push().setValue(new chatpojovod("7", "Chapter 4 notes", "Asha Rao", "Dec 15,2026 10:01 AM", "1", "", "admin", "tok7", "text", teacher, "1"));
        // the teacher's picture and a message the teacher forwarded
        room.push().setValue(new chatpojovod("3", "https://s3.ap-south-1.amazonaws.com/example-app-bucket/vod_live_chat/12/3_1.jpg",
                "Dr. Mehta", "Dec 15,2026 10:02 AM", "1", "", "teacher", "tok3", "image", "0"));
        room.push().setValue(new chatpojovod("3", "Read chapter 5", "Dr. Mehta", "Dec 15,2026 10:03 AM", "1", "", "teacher", "tok3", "text", "1"));
        ChatActivity chat = chatWithTheTeacher();
        ((EditText) chat.findViewById(R.id.et_message)).setText("Is the test on Friday?");
        chat.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        assertEquals(List.of("Asha Rao", "Dec 15,2026 10:00 AM"), Screen.texts(Screen.row(rows, "Dec 15,2026 10:00 AM")));
        assertEquals(List.of("Forwarded", "Asha Rao", "Chapter 4 notes", "Dec 15,2026 10:01 AM"), Screen.texts(Screen.row(rows, "Chapter 4 notes")));
        assertEquals(List.of("Dr. Mehta", "Dec 15,2026 10:02 AM"), Screen.texts(Screen.row(rows, "Dec 15,2026 10:02 AM")));
        assertEquals(List.of("Forwarded", "Dr. Mehta", "Read chapter 5", "Dec 15,2026 10:03 AM"), Screen.texts(Screen.row(rows, "Read chapter 5")));
        List<String> text = Screen.texts(Screen.row(rows, "Is the test on Friday?"));
        assertEquals(List.of("Asha Rao", "Is the test on Friday?"), text.subList(0, 2));
        assertEquals(3, text.size());
        // Record without Stop, one message field
        assertFalse(chat.findViewById(R.id.stopaudio).isShown());
        assertFalse(chat.findViewById(R.id.chat_massage).isShown());
    }

    /** A course card's chat button lists the card's people; an own message forwarded to two of them lands, marked forwarded, in both chats. */
    @Test
    public void aCourseCardsChatForwardsAnOwnMessageToEachTickedPerson() throws Exception {
        Intent list = cardsChat();
        String room = SharedPreference.getInstance().getString("main_id");
        person("teachers/" + room + "/3", "Dr. Mehta");
        person("students/" + room + "/8", "Ravi Kumar");
        RecyclerView people = persons(Robolectric.buildActivity(TeacherChat.class, list).setup().get());
        Screen.row(people, "Dr. Mehta").findViewById(R.id.subjectTileLL).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf((Activity) people.getContext()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) chat.findViewById(R.id.et_message)).setText("Is the test on Friday?");
        chat.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Screen.row(chat.findViewById(R.id.recycler_view), "Is the test on Friday?").findViewById(R.id.tv_user).performLongClick();
        chat.findViewById(R.id.ivReply).performClick();
        TeacherChat forward = Robolectric.buildActivity(TeacherChat.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView targets = persons(forward);
        // each row as high as its content, so "All User" and both people show at once
        assertEquals(3, targets.getChildCount());
        for (String name : List.of("Dr. Mehta", "Ravi Kumar")) {
            CheckBox box = Screen.row(targets, name).findViewById(R.id.seclect_user);
            assertTrue(box.isShown());
            box.performClick();
        }
        forward.findViewById(R.id.forward_send).performClick();
        assertTrue(forward.isFinishing());

        List<chatpojovod> sent = messages(room);
        assertEquals(3, sent.size());
        for (int i = 1; i < 3; i++) {
            assertEquals("Is the test on Friday?", sent.get(i).getMessage());
            assertEquals("1", sent.get(i).getForward());
            assertEquals(LoggedIn.MEMBER, sent.get(i).getId());
        }
        assertEquals(List.of("3", "8"), List.of(sent.get(1).getOriginal().getId(), sent.get(2).getOriginal().getId()));
    }

    /** "All User" leads the card chat's list with the unread total; a person's row resets only their own count, "All User" chats with everyone. */
    @Test
    public void theListLeadsWithAllUserCountingTheUnreadAndEachPersonShowsTheirOwnCount() throws Exception {
        Intent list = cardsChat();
        String room = SharedPreference.getInstance().getString("main_id");
        person("teachers/" + room + "/3", "Dr. Mehta");
        person("teachers/" + room + "/4", "Ms. Iyer");
        person("students/" + room + "/8", "Ravi Kumar");
        person("students/" + room + "/9", "Neha Singh");
        DatabaseReference unread = FirebaseDatabase.getInstance().getReference("Notificationcount/" + room + "/" + LoggedIn.MEMBER);
        unread.child("3/count").setValue(2L);
        unread.child("8/count").setValue(1L);
        RecyclerView people = persons(Robolectric.buildActivity(TeacherChat.class, list).setup().get());
        assertEquals(5, people.getAdapter().getItemCount());
        assertEquals(List.of("All User", "3"), Screen.texts(people.getChildAt(0)));
        assertEquals(List.of("Dr. Mehta", "2"), Screen.texts(Screen.row(people, "Dr. Mehta")));
        assertEquals(List.of("Ravi Kumar", "1"), Screen.texts(Screen.row(people, "Ravi Kumar")));
        assertEquals(List.of("Neha Singh"), Screen.texts(Screen.row(people, "Neha Singh")));

        Screen.row(people, "Dr. Mehta").findViewById(R.id.subjectTileLL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, read(unread.child("3/count")).getValue());
        assertEquals(1L, read(unread.child("8/count")).getValue());
        assertEquals(List.of("Dr. Mehta"), Screen.texts(Screen.row(people, "Dr. Mehta")));
        assertEquals(List.of("All User", "1"), Screen.texts(people.getChildAt(0)));
        Activity teacherChat = (Activity) people.getContext();
        assertEquals("Dr. Mehta", ((GetChatPersons) shadowOf(teacherChat).getNextStartedActivity().getSerializableExtra("receiverid")).getName());

        people.getChildAt(0).findViewById(R.id.subjectTileLL).performClick();
        ChatActivity everyone = Robolectric.buildActivity(ChatActivity.class, shadowOf(teacherChat).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) everyone.findViewById(R.id.et_message)).setText("Mock test moved to Monday");
        everyone.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chatpojovod sent = messages(room).get(0);
        assertEquals("Mock test moved to Monday", sent.getMessage());
        assertNull(sent.getOriginal());
        assertNotNull(Screen.row(everyone.findViewById(R.id.recycler_view), "Mock test moved to Monday"));
    }

    /** The people list a course card's chat button opens, from the login (the Physics home's first card). */
    private static Intent cardsChat() throws Exception {
        Backend backend = Backend.start();
        CourseTesting.withBluetooth();
        backend.state.enrolments.add(LoggedIn.MEMBER + ":101");
        FeedsActivity shell = LoggedIn.throughLogin(backend);
        CourseActivity home = ExamPrepLayersTest.course(shell, LoggedIn.home(shell), "Physics Foundation");
        RecyclerView cards = home.findViewById(R.id.studyCourseRV);
        Flow.await(() -> ExamPrepLayersTest.row(cards, "Full mock tests") != null);
        ExamPrepLayersTest.row(cards, "Full mock tests").findViewById(R.id.chat).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(TeacherChat.class.getName(), list.getComponent().getClassName());
        return list;
    }

    /** What a database location holds now. */
    private static DataSnapshot read(DatabaseReference ref) {
        DataSnapshot[] read = new DataSnapshot[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    /** The messages of a subject's chat room, as stored. */
    private static List<chatpojovod> messages(String room) {
        List<chatpojovod> sent = new ArrayList<>();
        for (DataSnapshot message : read(FirebaseDatabase.getInstance().getReference("VOD_CHAT_LIVE/" + room)).getChildren()) {
            sent.add(message.getValue(chatpojovod.class));
        }
        return sent;
    }

    private static void person(String path, String name) {
        Map<String, Object> person = new HashMap<>();
        person.put("name", name);
        person.put("profile_picture", "");
        person.put("count", "0");
        FirebaseDatabase.getInstance().getReference("vod_live_status/" + path).setValue(person);
    }

    private static RecyclerView persons(TeacherChat list) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView people = list.findViewById(R.id.chat_persons_rv);
        people.measure(0, 0);
        people.layout(0, 0, 1000, 1000);
        return people;
    }

    /** The learner's chat with the subject's teacher, as the subject's chat list opens it (the subject id stored as main_id). */
    public static ChatActivity chatWithTheTeacher() {
        SharedPreference.getInstance().putString("main_id", "12");
        person("teachers/12/3", "Dr. Mehta");
        TeacherChat list = Robolectric.buildActivity(TeacherChat.class, new Intent(RuntimeEnvironment.getApplication(), TeacherChat.class)).setup().get();
        RecyclerView people = persons(list);
        assertEquals(2, people.getAdapter().getItemCount());
        // a box to pick a person only while forwarding
        assertFalse(Screen.row(people, "Dr. Mehta").findViewById(R.id.seclect_user).isShown());
        Screen.row(people, "Dr. Mehta").findViewById(R.id.subjectTileLL).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
