package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The signed-in messenger: the user, contacts, sessions, blocked users, chat apps and the user's
 * scrollable compose-box shortcuts (held in memory for the app's lifetime).
 */
public class ZoomMessenger {
    private final ZoomBuddy myself;
    private final Map<String, ZoomBuddy> buddies = new HashMap<>();
    private final Map<String, ZoomChatSession> sessions = new HashMap<>();
    private final Map<String, ZMsgProtos.OneChatAppShortcuts> chatApps = new HashMap<>();
    private final Set<String> blocked = new HashSet<>();
    private IMProtos.ChatAppsCustomizedComposeShortcuts composeShortcuts;
    private String lastShortcutsRequestId;
    private boolean chatAppsShortcutsEnabled;
    private boolean showAppsInReplyBox;
    private final DeepLinkV2Manager deepLinkManager = new DeepLinkV2Manager(this);
    private final Map<String, ZoomGroup> groups = new HashMap<>();
    private final FileContentMgr fileContentMgr = new FileContentMgr();
    public TimeInterval storageTimeInterval;
    public int imSettingOption;

    public ZoomMessenger(ZoomBuddy myself, boolean chatAppsShortcutsEnabled, boolean showAppsInReplyBox) {
        this.myself = myself;
        this.chatAppsShortcutsEnabled = chatAppsShortcutsEnabled;
        this.showAppsInReplyBox = showAppsInReplyBox;
    }

    public FileContentMgr getFileContentMgr() {
        return fileContentMgr;
    }

    public void addGroup(ZoomGroup group) {
        groups.put(group.getGroupId(), group);
    }

    public ZoomGroup getGroupById(String groupId) {
        return groups.get(groupId);
    }

    /** How long messages are kept (the same for My Notes here); null when kept forever. */
    public TimeInterval getStorageTimeInterval(boolean isMyNotes) {
        return storageTimeInterval;
    }

    /** 1 when the user may change the timed chat setting. */
    public int editIMSettingGetOption() {
        return imSettingOption;
    }

    public DeepLinkV2Manager getDeepLinkManager() {
        return deepLinkManager;
    }

    public ZoomBuddy getMyself() {
        return myself;
    }

    public void addBuddy(ZoomBuddy buddy) {
        buddies.put(buddy.getJid(), buddy);
    }

    public ZoomBuddy getBuddyWithJID(String jid) {
        return buddies.get(jid);
    }

    public void addSession(ZoomChatSession session) {
        sessions.put(session.getSessionId(), session);
    }

    public ZoomChatSession getSessionById(String sessionId) {
        return sessions.get(sessionId);
    }

    public void addChatApp(ZMsgProtos.OneChatAppShortcuts app) {
        chatApps.put(app.getRobotJid(), app);
    }

    public ZMsgProtos.OneChatAppShortcuts getOneChatAppShortcutFromJID(String robotJid) {
        return chatApps.get(robotJid);
    }

    public void blockUser(String jid) {
        blocked.add(jid);
    }

    public boolean blockUserIsBlocked(String jid) {
        return jid != null && blocked.contains(jid);
    }

    public boolean isChatAppsShortcutsEnabled() {
        return chatAppsShortcutsEnabled;
    }

    public boolean isShowAppsInReplyBox() {
        return showAppsInReplyBox;
    }

    public IMProtos.ChatAppsCustomizedComposeShortcuts getCustomizedComposeShortcuts() {
        return composeShortcuts;
    }

    /** Stores the user's shortcuts; an update without a request id is refused. */
    public boolean updateCustomizedComposeShortcutsConfig(IMProtos.ChatAppsCustomizedComposeShortcuts shortcuts,
                                                          String requestId) {
        if (shortcuts == null || requestId == null || requestId.isEmpty()) {
            return false;
        }
        composeShortcuts = shortcuts;
        lastShortcutsRequestId = requestId;
        return true;
    }

    /** Drops the user's shortcuts; false when there were none. */
    public boolean resetCustomizedComposeShortcutsConfig() {
        boolean had = composeShortcuts != null;
        composeShortcuts = null;
        return had;
    }
}
