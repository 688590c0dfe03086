package com.belrozo.videobox.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ZoomMessengerUIListenerMgr;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import us.zoom.proguard.ComposeShortcutUiItem;
import us.zoom.proguard.ShortcutOptItem;
import us.zoom.proguard.ZoomMessengerHolder;

@RunWith(RobolectricTestRunner.class)
public class CustomizeComposeShortcutsViewModelTest {
    @After
    public void tearDown() {
        ZoomMessengerHolder.messenger = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortcutsAreShownSavedAndRefreshed() {
        ZoomMessenger messenger = new ZoomMessenger(new ZoomBuddy("me@chat", null, false), true, true);
        messenger.addBuddy(new ZoomBuddy("ann@chat", null, true));
        messenger.addSession(new ZoomChatSession("ann@chat", false));
        messenger.addChatApp(new ZMsgProtos.OneChatAppShortcuts("Polls", "poll-app"));
        messenger.updateCustomizedComposeShortcutsConfig(IMProtos.ChatAppsCustomizedComposeShortcuts.newBuilder()
                .addAllCustomizedComposeShortcuts(Arrays.asList(
                        IMProtos.CustomizedComposeShortcutItem.newBuilder().setShortcutId("file").setIsInternal(true).setIsHide(true).build(),
                        IMProtos.CustomizedComposeShortcutItem.newBuilder().setShortcutId("poll-app").build())).build(), "r0");
        ZoomMessengerHolder.messenger = messenger;
        CustomizeComposeShortcutsViewModel vm = new CustomizeComposeShortcutsViewModel(RuntimeEnvironment.getApplication());

        vm.getShortcuts("ann@chat", false, null);
        idle();
        List<String> shown = new ArrayList<>();
        List<ComposeShortcutUiItem> items = vm.getCustomizedComposeShortcutsLiveData().getValue();
        for (ComposeShortcutUiItem i : items) {
            shown.add(i.getOptItem().getId() + ":" + i.getOptItem().getShortcutId() + (i.isHide() ? " hidden" : "")
                    + (i.isEnabled() ? "" : " off"));
        }
        // the phone call is fixed for a callable buddy but has no entry without buddy info
        assertEquals(Arrays.asList("1:image", "2:file", "3:voice_message", "2:file hidden off", "65541:poll-app off"), shown);
        assertEquals("Polls", items.get(4).getOptItem().getDesc());

        vm.updateScrollableCustomizedComposeShortcuts(items, vm.getRequestId2(false));
        idle();
        assertEquals(Boolean.TRUE, vm.getUpdateComposeShortcutsResult().getValue());
        List<String> saved = new ArrayList<>();
        for (IMProtos.CustomizedComposeShortcutItem i : messenger.getCustomizedComposeShortcuts().getCustomizedComposeShortcutsList()) {
            saved.add(i.getShortcutId() + (i.getIsInternal() ? " internal" : ""));
        }
        assertEquals(Arrays.asList("file internal", "poll-app"), saved);

        vm.getUpdateComposeShortcutsResult().setValue(null);
        vm.updateScrollableCustomizedComposeShortcuts(Arrays.asList(new ComposeShortcutUiItem(
                new ShortcutOptItem(9, 0, 0, "x", null, " "), false, false, false)), "r2");
        idle();
        assertNull(vm.getUpdateComposeShortcutsResult().getValue());
        assertEquals(2, messenger.getCustomizedComposeShortcuts().getCustomizedComposeShortcutsList().size());

        vm.resetScrollableCustomizedComposeShortcuts();
        idle();
        assertEquals(Boolean.TRUE, vm.getResetComposeShortcutResult().getValue());
        assertNull(messenger.getCustomizedComposeShortcuts());

        Observer<Pair<String, Integer>> observer = p -> { };
        vm.getRefreshComposeShortcuts().observeForever(observer);
        ZoomMessengerUIListenerMgr.getInstance().onNotifyChatAppsCustomizedComposeShortcutUpdated(null, "t");
        ZoomMessengerUIListenerMgr.getInstance().onNotifyChatAppsCustomizedComposeShortcutUpdated("ann@chat", "t");
        idle();
        assertEquals(new Pair<>("ann@chat", -1), vm.getRefreshComposeShortcuts().getValue());
        vm.getRefreshComposeShortcuts().removeObserver(observer);
        ZoomMessengerUIListenerMgr.getInstance().onNotifyChatAppsCustomizedComposeShortcutUpdated("team@chat", "t");
        idle();
        assertTrue(vm.getRefreshComposeShortcuts().getValue().getFirst().equals("ann@chat"));
    }
}
