package com.belrozo.videobox.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.MMMessageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import us.zoom.proguard.CustomizedShortcutItem;
import us.zoom.proguard.ZoomMessengerHolder;

@RunWith(RobolectricTestRunner.class)
public class CustomizeComposeShortcutsRepositoryTest {
    static <T> T first(Flow<T> flow) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getUnconfined(), (scope, cont) -> FlowKt.first(flow, cont));
    }

    static List<String> ids(List<CustomizedShortcutItem> items) {
        List<String> out = new ArrayList<>();
        for (CustomizedShortcutItem i : items) out.add(i.getData().getShortcutId() + (i.isEnabled() ? "" : "*"));
        return out;
    }

    static IMProtos.CustomizedComposeShortcutItem item(String id, boolean internal) {
        return IMProtos.CustomizedComposeShortcutItem.newBuilder().setShortcutId(id).setIsInternal(internal).build();
    }

    private ZoomMessenger messenger;

    @Before
    public void setUp() {
        messenger = new ZoomMessenger(new ZoomBuddy("me@chat", null, false), false, true);
        messenger.addBuddy(new ZoomBuddy("ann@chat", "/pics/ann.png", true));
        messenger.addSession(new ZoomChatSession("ann@chat", false));
        messenger.addSession(new ZoomChatSession("team@chat", true));
        ZoomMessengerHolder.messenger = messenger;
    }

    @After
    public void tearDown() {
        ZoomMessengerHolder.messenger = null;
    }

    @Test
    public void fixedShortcutsComeFirstAndPhoneCallNeedsACallableBuddy() throws Exception {
        messenger.updateCustomizedComposeShortcutsConfig(IMProtos.ChatAppsCustomizedComposeShortcuts.newBuilder()
                .addAllCustomizedComposeShortcuts(Arrays.asList(item("image", true), item("poll-app", false))).build(), "r1");
        CustomizeComposeShortcutsRepository repo = new CustomizeComposeShortcutsRepository();
        assertEquals(Arrays.asList("image", "file", "voice_message", "phone_call", "image*"),
                ids(first(repo.getAllCustomizedComposeShortcuts("ann@chat", null))));
        assertEquals(Arrays.asList("image", "file", "voice_message"),
                ids(first(new CustomizeComposeShortcutsRepository().getFixedCustomizedComposeShortcuts("team@chat", null))));
        assertFalse(new CustomizeComposeShortcutsRepository().canMakePhoneCall("nobody@chat", false));
        assertEquals("/pics/ann.png", repo.getRobotPicturePath("ann@chat"));
        assertTrue(repo.isShowAppsInReplyBox());
    }

    @Test
    public void chatAppShortcutsOnlyWhileEnabledAndNoneWithoutMessenger() throws Exception {
        messenger = new ZoomMessenger(new ZoomBuddy("me@chat", null, false), true, false);
        ZoomMessengerHolder.messenger = messenger;
        messenger.updateCustomizedComposeShortcutsConfig(IMProtos.ChatAppsCustomizedComposeShortcuts.newBuilder()
                .addAllCustomizedComposeShortcuts(Arrays.asList(item("poll-app", false))).build(), "r1");
        assertEquals(Arrays.asList("poll-app*"),
                ids(first(new CustomizeComposeShortcutsRepository().getScrollableCustomizedComposeShortcuts("x", true))));

        ZoomMessengerHolder.messenger = null;
        CustomizeComposeShortcutsRepository none = new CustomizeComposeShortcutsRepository();
        assertNull(first(none.getScrollableCustomizedComposeShortcuts("x", true)));
        assertTrue(first(none.resetScrollableCustomizedComposeShortcutsConfig()).toString().contains("Failure"));
        assertNull(none.getBuddyMetaInfo("ann@chat", false));
    }

    @Test
    public void updateResetAndRequestIds() throws Exception {
        CustomizeComposeShortcutsRepository repo = new CustomizeComposeShortcutsRepository();
        String id = repo.getRequestId();
        assertNotEquals(id, repo.regenerateRequestId());
        assertEquals(repo.getRequestId(), repo.getRequestId2());
        IMProtos.ChatAppsCustomizedComposeShortcuts config = IMProtos.ChatAppsCustomizedComposeShortcuts.newBuilder()
                .addAllCustomizedComposeShortcuts(Arrays.asList(item("file", true))).build();
        assertTrue(first(repo.updateScrollableCustomizedComposeShortcutsConfig(config, "")).toString().contains("Failure"));
        assertEquals("Success(true)", first(repo.updateScrollableCustomizedComposeShortcutsConfig(config, id)).toString());
        assertEquals(config, messenger.getCustomizedComposeShortcuts());
        Flow<?> reset = repo.resetScrollableCustomizedComposeShortcutsConfig();
        assertEquals("Success(true)", first(reset).toString());
        assertTrue(first(reset).toString().contains("Failure"));
    }

    @Test
    public void messageItemNeedsSessionThreadAndMessage() {
        ZoomChatSession session = messenger.getSessionById("team@chat");
        session.addMessage(new ZoomMessage("m1", "me@chat", "hello", 5L));
        CustomizeComposeShortcutsRepository repo = new CustomizeComposeShortcutsRepository();
        MMMessageItem item = repo.buildMessageItem("team@chat", "m1", false, null, RuntimeEnvironment.getApplication());
        assertTrue(item.isComeFromMe);
        assertEquals("hello", item.message);
        assertNull(repo.buildMessageItem("team@chat", "", false, null, RuntimeEnvironment.getApplication()));
        assertNull(repo.buildMessageItem("team@chat", "m2", false, null, RuntimeEnvironment.getApplication()));
        assertNull(repo.buildMessageItem("other@chat", "m1", false, null, RuntimeEnvironment.getApplication()));
        assertTrue(repo.isGroupSession("team@chat"));
    }
}
