package com.belrozo.videobox.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import us.zoom.core.event.IUIElement;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class MMRemindersFragmentTest {
    @Test
    public void reminderEventsReachTheRemindersScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MMRemindersFragment fragment = new MMRemindersFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        new ReminderMessageSink(0, new String[0], new int[0]).run(new IUIElement() { });
        new ReminderMessageSink(2, new String[0], new int[0]).run(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.getReminderDialog());

        new ReminderMessageSink(2, new String[]{"a", "b"}, new int[0]).run(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = fragment.getReminderDialog();
        assertTrue(first.isShowing());
        assertEquals("2 reminded messages are no longer available",
                ((TextView) first.findViewById(android.R.id.message)).getText().toString());

        new ReminderMessageSink(2, new String[]{"c"}, new int[0]).run(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!first.isShowing() && fragment.getReminderDialog().isShowing());

        new ReminderMessageSink(1, new String[0], new int[]{R.string.zm_msg_link_copied_314715}).run(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
    }
}
