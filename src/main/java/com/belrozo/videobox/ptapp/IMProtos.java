package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messenger's messages, as plain immutable values with builders where they are built here.
 */
public final class IMProtos {

    /** A reminder due for a session at a server time. */
    public static final class ReminderInfo {
        private final String session;
        private final long svrTime;

        public ReminderInfo(String session, long svrTime) {
            this.session = session;
            this.svrTime = svrTime;
        }

        public String getSession() {
            return session;
        }

        public long getSvrTime() {
            return svrTime;
        }
    }

    /** One compose-box shortcut: its id, whether it is hidden and whether it is built in. */
    public static final class CustomizedComposeShortcutItem {
        private final String shortcutId;
        private final boolean isHide;
        private final boolean isInternal;

        private CustomizedComposeShortcutItem(Builder builder) {
            shortcutId = builder.shortcutId;
            isHide = builder.isHide;
            isInternal = builder.isInternal;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getShortcutId() {
            return shortcutId;
        }

        public boolean getIsHide() {
            return isHide;
        }

        public boolean getIsInternal() {
            return isInternal;
        }

        public static final class Builder {
            private String shortcutId = "";
            private boolean isHide;
            private boolean isInternal;

            public Builder setShortcutId(String shortcutId) {
                if (shortcutId == null) throw new NullPointerException();
                this.shortcutId = shortcutId;
                return this;
            }

            public Builder setIsHide(boolean isHide) {
                this.isHide = isHide;
                return this;
            }

            public Builder setIsInternal(boolean isInternal) {
                this.isInternal = isInternal;
                return this;
            }

            public CustomizedComposeShortcutItem build() {
                return new CustomizedComposeShortcutItem(this);
            }
        }
    }

    /** The user's scrollable compose-box shortcuts, in order. */
    public static final class ChatAppsCustomizedComposeShortcuts {
        private final List<CustomizedComposeShortcutItem> items;

        private ChatAppsCustomizedComposeShortcuts(List<CustomizedComposeShortcutItem> items) {
            this.items = Collections.unmodifiableList(new ArrayList<>(items));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public List<CustomizedComposeShortcutItem> getCustomizedComposeShortcutsList() {
            return items;
        }

        public static final class Builder {
            private final List<CustomizedComposeShortcutItem> items = new ArrayList<>();

            public Builder addAllCustomizedComposeShortcuts(Iterable<? extends CustomizedComposeShortcutItem> values) {
                for (CustomizedComposeShortcutItem v : values) items.add(v);
                return this;
            }

            public ChatAppsCustomizedComposeShortcuts build() {
                return new ChatAppsCustomizedComposeShortcuts(items);
            }
        }
    }

    /** A user named in a group event. */
    public static final class BuddyInfo {
        private final String jid;

        public BuddyInfo(String jid) {
            this.jid = jid;
        }

        public String getJid() {
            return jid;
        }
    }

    /** A private-channel event: who acted, in which group, for which message, and when (tm in seconds). */
    public static final class GroupCallBackInfo {
        private final String groupID;
        private final String msgID;
        private final BuddyInfo actionOwner;
        private final long tm;
        private final long tmServerside;
        private final long prevMsgtime;
        private final List<BuddyInfo> buddies;

        public GroupCallBackInfo(String groupID, String msgID, BuddyInfo actionOwner, long tm, long tmServerside,
                                 long prevMsgtime, List<BuddyInfo> buddies) {
            this.groupID = groupID;
            this.msgID = msgID;
            this.actionOwner = actionOwner;
            this.tm = tm;
            this.tmServerside = tmServerside;
            this.prevMsgtime = prevMsgtime;
            this.buddies = buddies;
        }

        public String getGroupID() {
            return groupID;
        }

        public String getMsgID() {
            return msgID;
        }

        public BuddyInfo getActionOwner() {
            return actionOwner;
        }

        public long getTm() {
            return tm;
        }

        public long getTmServerside() {
            return tmServerside;
        }

        public long getPrevMsgtime() {
            return prevMsgtime;
        }

        public List<BuddyInfo> getBuddiesList() {
            return buddies;
        }
    }
}
