package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.IPTMediaClient;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.sip.server.IPBXMediaClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.SessionReminderHelper;
import us.zoom.proguard.ZoomMessengerHolder;

@RunWith(RobolectricTestRunner.class)
public class ReminderTaskTest {
    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() {
        ZoomMessengerHolder.messenger = null;
    }

    @Test
    public void reminderNotifiesOnlyWithMessengerAndUnsuppressedSession() {
        new ReminderTask(new IMProtos.ReminderInfo("group-1", 1000L)).run();
        assertEquals(0, shadowOf(notifications).size());

        ZoomMessengerHolder.messenger = new ZoomMessenger(new ZoomBuddy("me", null, false), false, false);
        new ReminderTask(null).run();
        new ReminderTask(new IMProtos.ReminderInfo(null, 1000L)).run();
        assertEquals(0, shadowOf(notifications).size());

        new ReminderTask(new IMProtos.ReminderInfo("group-1", 1000L)).run();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("group-1", shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText());

        SessionReminderHelper.INSTANCE.suppress("group-2", 1L);
        new ReminderTask(new IMProtos.ReminderInfo("group-2", 2000L)).run();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(Long.valueOf(2000L), SessionReminderHelper.INSTANCE.suppressedAt("group-2"));
    }

    @Test
    public void mediaClientTypeFallsBackToPhone() {
        assertEquals(IPTMediaClient.MediaClientType.IM, MediaClientFactory.getMediaClient(0).getMediaClientType());
        assertSame(IPBXMediaClient.b(), MediaClientFactory.getMediaClient(1));
        assertSame(IPBXMediaClient.b(), MediaClientFactory.getMediaClient(-1));
        assertSame(IPBXMediaClient.b(), MediaClientFactory.getMediaClient(2));
    }
}
