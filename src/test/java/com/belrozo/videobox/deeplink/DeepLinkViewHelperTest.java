package com.belrozo.videobox.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.MMMessageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import us.zoom.proguard.ChatInfoRepository;
import us.zoom.proguard.DeepLinkRepository;
import us.zoom.proguard.GroupCallbackEvent;
import us.zoom.proguard.NewFeatureTip;
import us.zoom.proguard.ZoomMessengerHolder;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkViewHelperTest {
    private ZoomMessenger messenger;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        messenger = new ZoomMessenger(new ZoomBuddy("me@chat", null, false), false, false);
        ZoomChatSession team = new ZoomChatSession("team@chat", true);
        team.addMessage(new ZoomMessage("42", "ann@chat", "see you", 7L));
        messenger.addSession(team);
        ZoomMessengerHolder.messenger = messenger;
    }

    @After
    public void tearDown() {
        ZoomMessengerHolder.messenger = null;
        DeepLinkViewHelper.Companion.release();
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboardOrAsksToRetry() {
        DeepLinkViewHelper.Companion.copyDeepLink(context, "team@chat", "team@chat", 42L);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zmchat://link/team%40chat/42", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
        assertEquals(DeepLinkViewHelper.MESSAGE_TYPE, clipboard.getPrimaryClip().getDescription().getLabel());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());

        DeepLinkViewHelper.Companion.copyDeepLink(context, "team@chat", "team@chat", 43L);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(DeepLinkViewHelper.Companion.isZoomLink("zmchat://link/team%40chat"));
        assertFalse(DeepLinkViewHelper.Companion.isZoomLink("https://example.org/"));
    }

    @Test
    public void onlyPlainTextMessagesOfLinkableSessionsCanBeLinked() {
        MMMessageItem item = new MMMessageItem();
        item.sessionId = "team@chat";
        item.messageId = "42";
        item.serverSideTime = 7L;
        assertTrue(DeepLinkViewHelper.Companion.canLinkMessage(item, "team@chat", "me@chat", null, true));
        assertFalse(DeepLinkViewHelper.Companion.canLinkMessage(item, "team@chat", "me@chat", true, true));
        assertFalse(DeepLinkViewHelper.Companion.canLinkMessage(item, "team@chat", "me@chat", false, null));
        messenger.blockUser("me@chat");
        assertFalse(DeepLinkViewHelper.Companion.canLinkMessage(item, "team@chat", "me@chat", false, true));
        ZoomMessengerHolder.messenger = null;
        assertFalse(DeepLinkViewHelper.Companion.canLinkMessage(item, "team@chat", "me@chat", false, true));
    }

    public static class Events {
        final List<String> got = new CopyOnWriteArrayList<>();
        final CountDownLatch latch = new CountDownLatch(1);

        @Subscribe
        public void on(GroupCallbackEvent e) {
            got.add(e.groupId + "/" + e.messageId);
            latch.countDown();
        }
    }

    @Test
    public void privateChannelEventsBecomeInfoMessages() throws Exception {
        List<String> stored = new CopyOnWriteArrayList<>();
        ChatInfoRepository chatInfo = new ChatInfoRepository() {
            @Override
            public boolean insertInfoMessage(int type, String session, String msg, String user, long time, long server,
                                             long prev, String text) {
                stored.add(type + " " + user + " " + time + " " + text);
                return !user.isEmpty();
            }

            @Override
            public boolean insertRequestResultMessage(int type, String session, String msg, String user, long time,
                                                      long server, long prev, String text) {
                return false;
            }
        };
        Events events = new Events();
        EventBus.getDefault().register(events);
        DeepLinkRepository repository = new DeepLinkRepository();
        DeepLinkViewHelper.Companion.initializeDeepLinkEvent(context, repository, chatInfo);
        DeepLinkViewHelper.Companion.initializeDeepLinkEvent(context, new DeepLinkRepository(), chatInfo);
        repository.getAdded().tryEmit(new IMProtos.GroupCallBackInfo("team@chat", "m0", null, 1, 0, 0, Collections.emptyList()));
        repository.getRequests().tryEmit(new IMProtos.GroupCallBackInfo("team@chat", "m1",
                new IMProtos.BuddyInfo("bob@chat"), 2, 0, 0, null));
        assertTrue(events.latch.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && stored.size() < 2; i++) Thread.sleep(20);
        EventBus.getDefault().unregister(events);
        assertTrue(repository.getInitialized());
        assertTrue(stored.contains("29 bob@chat 2000 You received a request from this user to join this channel"));
        assertTrue(stored.contains("32  1000 This user was added to the channel"));
        assertEquals(Collections.singletonList("team@chat/m1"), events.got);
    }

    @Test
    public void newFeatureTipCarriesTheIconUntilSeen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkViewModel viewModel = new DeepLinkViewModel();
        NewFeatureTip tip = DeepLinkViewHelper.Companion.buildNewFeatureTip(R.string.zm_msg_link_copied_314715, activity, viewModel);
        assertEquals("Link copied ,[new-feature]", tip.getContent());
        assertEquals(R.drawable.zm_ic_new_feature, tip.getIconList().get(0).getIconRes());
        assertEquals(8, tip.getTipStyle());
        us.zoom.libtools.storage.PreferenceUtil.saveBooleanValue(DeepLinkViewModel.KEY_NEW_FEATURE_SEEN, true);
        assertEquals("Link copied", DeepLinkViewHelper.Companion.buildNewFeatureBanner(
                R.string.zm_msg_link_copied_314715, activity, viewModel).getContent());
        assertNull(DeepLinkViewHelper.Companion.buildNewFeatureTip(R.string.zm_msg_link_copied_314715, activity, null));
    }
}
