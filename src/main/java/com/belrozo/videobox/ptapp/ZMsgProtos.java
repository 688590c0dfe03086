package com.belrozo.videobox.ptapp;

/**
 * The messenger's chat-app messages.
 */
public final class ZMsgProtos {
    /** A chat app's shortcut: the app (robot) name and jid. */
    public static final class OneChatAppShortcuts {
        private final String robotName;
        private final String robotJid;

        public OneChatAppShortcuts(String robotName, String robotJid) {
            this.robotName = robotName;
            this.robotJid = robotJid;
        }

        public String getRobotName() {
            return robotName;
        }

        public String getRobotJid() {
            return robotJid;
        }
    }
}
