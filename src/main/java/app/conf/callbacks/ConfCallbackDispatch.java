/*
 * Static entry points that each take a conference callback plus event values. No method reads its
 * arguments or touches shared state: the void methods return at once, and every boolean method
 * returns false. Because the callback is never dereferenced, a null callback is accepted
 * everywhere, and calls may come in any order.
 */
package app.conf.callbacks;

import com.belrozo.videobox.conference.jni.IZmConfCallback;

public final class ConfCallbackDispatch {

    public static void onSessionState(IZmConfCallback callback, int state) {
    }

    public static void onRecordingState(IZmConfCallback callback, int state) {
    }

    public static void onTimerTick(IZmConfCallback callback, long remaining, long elapsed) {
    }

    public static void onBreakoutState(IZmConfCallback callback, long roomId, boolean active) {
    }

    /**
     * Returns false for every action and user id, negative ones included.
     */
    public static boolean handleUserStatus(IZmConfCallback callback, int action, int userId) {
        return false;
    }

    public static void onMeetingEnded(IZmConfCallback callback) {
    }

    public static void onMuteAll(IZmConfCallback callback, boolean enabled) {
    }

    public static void onParticipantUpdate(IZmConfCallback callback, long userId, int status) {
    }

    /**
     * The three arrays are never read, so any of them may be null or empty.
     */
    public static void onRosterUpdate(IZmConfCallback callback, int[] added, int[] removed, int[] changed) {
    }

    public static void onUserRoleChange(IZmConfCallback callback, long userId, int role) {
    }

    public static void onVideoStatus(IZmConfCallback callback, long userId, boolean muted) {
    }

    public static void onPollState(IZmConfCallback callback, int status) {
    }

    public static void onLayoutChange(IZmConfCallback callback, int layout) {
    }

    /**
     * None of the counters are read, so negative or overflowing values pass through with no
     * effect.
     */
    public static void onStatistics(IZmConfCallback callback, int type, long timestamp, long sent, long received,
            long dropped, int loss) {
    }

    public static void onNotification(IZmConfCallback callback, String title, String message, int level, int role) {
    }

    public static void onChatMessage(IZmConfCallback callback, long userId, String text) {
    }

    public static void onShareStatus(IZmConfCallback callback, long sessionId, long userId, boolean active) {
    }

    public static void onAudioStatus(IZmConfCallback callback, boolean speaking, int level, int gain, int noise) {
    }

    public static void onMeetingIdChanged(IZmConfCallback callback, String meetingId) {
    }

    public static void onHostChanged(IZmConfCallback callback, boolean isHost, long userId) {
    }

    public static void onInviteSent(IZmConfCallback callback, boolean success, String googleId, String yahooId,
            String aolId, int phoneCode, int broadsoftCode) {
    }

    public static void onWaitingRoomState(IZmConfCallback callback) {
    }

    public static void onDeviceChanged(IZmConfCallback callback, int type, int operation, int requestId, int status) {
    }

    public static void handleStatus(IZmConfCallback callback, int mask, boolean flag) {
    }

    /**
     * Rejects every password, including null or empty, because it returns false without comparing
     * anything.
     */
    public static boolean checkPassword(IZmConfCallback callback, String password) {
        return false;
    }

    /**
     * The length is never checked against data.length, so a mismatched or null array still just
     * yields false.
     */
    public static boolean handleBinaryData(IZmConfCallback callback, byte[] data, int length) {
        return false;
    }

    /**
     * Reports every request as unhandled, whatever the operation, user or request id.
     */
    public static boolean handleRequest(IZmConfCallback callback, int operation, long userId, long requestId,
            int type) {
        return false;
    }

    /**
     * Returns false for every target and subscriber, whether the flag is set or not.
     */
    public static boolean handleSubscription(IZmConfCallback callback, int target, long subscriberId, int type,
            boolean flag) {
        return false;
    }

    /**
     * Yields false for any combination of op, id, token and flags.
     */
    public static boolean handleCommand(IZmConfCallback callback, int op, long id, long token, int flags) {
        return false;
    }

    public static void onLockState(IZmConfCallback callback, boolean locked) {
    }

    public static void onToggle(IZmConfCallback callback, boolean enabled) {
    }

    public static void onName(IZmConfCallback callback, String name) {
    }

    public static void onRefresh(IZmConfCallback callback) {
    }

    /**
     * No capability name is recognised; null and unknown names alike give false.
     */
    public static boolean checkCapability(IZmConfCallback callback, String name) {
        return false;
    }

    public static void onLiveStreamState(IZmConfCallback callback, boolean enabled) {
    }

    public static void onInit(IZmConfCallback callback) {
    }

    /**
     * Always reports not ready, even after onInit or onStart, since neither records any state.
     */
    public static boolean isReady(IZmConfCallback callback) {
        return false;
    }

    public static void onStart(IZmConfCallback callback) {
    }

    public static void onEnd(IZmConfCallback callback) {
    }

    public static void onStop(IZmConfCallback callback) {
    }

    public static void onDestroy(IZmConfCallback callback) {
    }

    /**
     * A zero flag mask is treated like any other mask and gives false.
     */
    public static boolean isAllowed(IZmConfCallback callback, int flags) {
        return false;
    }

    public static boolean isValid(IZmConfCallback callback, int id, int type) {
        return false;
    }

    /**
     * Refuses joining for every type; canLeave below refuses leaving in the same way.
     */
    public static boolean canJoin(IZmConfCallback callback, int type) {
        return false;
    }

    public static boolean canLeave(IZmConfCallback callback, int type, long userId) {
        return false;
    }

    /**
     * None of the invite fields are validated; the start and end times may come in any order and
     * the result is still false.
     */
    public static boolean handleInvite(IZmConfCallback callback, boolean google, String display, long start,
            String inviter, long end, String topic, String token, long meetingId) {
        return false;
    }

    /**
     * Every token check fails, whether or not the token and meeting id are empty.
     */
    public static boolean checkToken(IZmConfCallback callback, String token, String meetingId, long userId) {
        return false;
    }

    public static void onClose(IZmConfCallback callback) {
    }

    public static void onPermissionChanged(IZmConfCallback callback, boolean agent, boolean host) {
    }

    public static void onTimeout(IZmConfCallback callback, boolean warning, long timeLeft) {
    }

    /**
     * Like isReady, reports inactive regardless of earlier lifecycle calls.
     */
    public static boolean isActive(IZmConfCallback callback) {
        return false;
    }

    public static void onError(IZmConfCallback callback, int errorCode) {
    }

    public static void onSwitch(IZmConfCallback callback, boolean active) {
    }

    public static void onDuration(IZmConfCallback callback, long duration) {
    }

    public static void onSync(IZmConfCallback callback) {
    }

    public static void onText(IZmConfCallback callback, String text, int color) {
    }

    public static void onChatState(IZmConfCallback callback, boolean enabled) {
    }

    public static void onMuteState(IZmConfCallback callback, int action) {
    }

    public static void onReconnect(IZmConfCallback callback) {
    }

    public static void onRaiseHand(IZmConfCallback callback, long userId, int status) {
    }

    public static void onFlag(IZmConfCallback callback, int flags, boolean value) {
    }
}
