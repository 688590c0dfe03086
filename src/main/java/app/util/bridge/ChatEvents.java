/*
 * Groups chat lifecycle, message, user and file callbacks, each taking the chat and at most one
 * item or user. Every body is empty, so each call returns at once without reading, storing or
 * null-checking its arguments.
 */
package app.util.bridge;

import us.zoom.proguard.ny2;
import us.zoom.proguard.oy2;
import us.zoom.proguard.qq;

public final class ChatEvents {

    public static void onChatOpened(qq chat) {}

    public static void onChatClosed(qq chat) {}

    public static void onChatMessageSent(qq chat) {}

    public static void onChatMessageReceived(qq chat) {}

    /**
     * Item callbacks take oy2 values and user callbacks take ny2 values; neither kind is
     * inspected.
     */
    public static void onChatMessageUpdated(qq chat, oy2 item) {}

    public static void onChatCleared(qq chat) {}

    public static void onChatRefreshed(qq chat) {}

    public static void onChatUserAdded(qq chat, ny2 user) {}

    public static void onChatUserRemoved(qq chat, ny2 user) {}

    public static void onChatMuted(qq chat) {}

    public static void onChatUnmuted(qq chat) {}

    public static void onChatFileShared(qq chat, oy2 item) {}

    public static void onChatPinned(qq chat) {}

    public static void onChatFileRemoved(qq chat, oy2 item) {}

    public static void onChatUserUpdated(qq chat, ny2 user) {}

    public static void onChatTyping(qq chat) {}

    public static void onChatHistoryLoaded(qq chat) {}

    public static void onChatScrolled(qq chat) {}

    public static void onChatReactionAdded(qq chat, oy2 item) {}

    public static void onChatReset(qq chat) {}
}
