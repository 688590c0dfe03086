/*
 * Supplies compose-shortcut data for a chat session by joining a local fixed shortcut set with a
 * configurable scrollable set read from the messenger, and passes reset and update requests for
 * that config on to the messenger. The messenger is fetched lazily once, and when it is null
 * lookups return null, false or empty results. Fixed shortcuts depend on canMakePhoneCall, which
 * goes through getBuddyMetaInfo and so overwrites the shared cachedBuddyInfo on each call. Each
 * Flow-returning method does its work only when collected and emits exactly one value.
 */
package com.belrozo.videobox.repository

import android.content.Context
import android.text.TextUtils
import com.belrozo.cmmlib.AppUtil
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.repository.bos.LocalFixedComposeShortcuts
import com.belrozo.videobox.view.mm.MMMessageItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import us.zoom.proguard.CustomizedShortcutItem
import us.zoom.proguard.ComposeShortcutsService
import us.zoom.proguard.ZoomMessengerHolder

class CustomizeComposeShortcutsRepository : ComposeShortcutsService {
    /**
     * Each instance starts with its own GUID, which changes only through regenerateRequestId.
     */
    private var requestId: String = AppUtil.getGUID()
    /**
     * A lazy delegate keeps its first result even when it is null, so a messenger missing on first
     * access stays null for this instance.
     */
    private val messengerLazy by lazy { ZoomMessengerHolder.getZoomMessenger() }
    /**
     * Holds only the result of the latest getBuddyMetaInfo call.
     */
    private var cachedBuddyInfo: ZmBuddyMetaInfo? = null

    private val messenger: ZoomMessenger?
        get() = messengerLazy

    /**
     * Every fixed item is marked visible and internal and is wrapped with true, while scrollable
     * items are wrapped with false. The phone-call check decides which set
     * LocalFixedComposeShortcuts returns.
     */
    private fun buildFixedShortcuts(sessionId: String, isGroup: Boolean?): List<CustomizedShortcutItem> {
        val canMakePhoneCall = canMakePhoneCall(sessionId, isGroup)
        val fixedShortcutItems = LocalFixedComposeShortcuts.getFixedShortcuts(canMakePhoneCall)
            .map { shortcut ->
                CustomizedShortcutItem(
                    IMProtos.CustomizedComposeShortcutItem
                        .newBuilder()
                        .setIsHide(false)
                        .setShortcutId(shortcut.key)
                        .setIsInternal(true)
                        .build(),
                    true
                )
            }
        return fixedShortcutItems
    }

    private fun getScrollableShortcuts(): List<CustomizedShortcutItem>? {
        // Returns null rather than an empty list when there is no messenger or no config, so
        // callers can tell a missing config from an empty one.
        val config = messenger?.getCustomizedComposeShortcuts() ?: return null
        // Non-internal shortcuts are only kept while chat app shortcuts are enabled.
        return config.customizedComposeShortcutsList.mapNotNull {
            // Internal items are always kept, and the enabled flag is read again for each
            // non-internal item.
            if (!it.isInternal &&
                !isChatAppsShortcutsEnabled()) null else CustomizedShortcutItem(it, false)
        }
    }

    override fun getRequestId(): String {
        return requestId
    }

    override fun getBuddyMetaInfo(
        sessionId: String,
        skipRobotInfo: Boolean
    ): ZmBuddyMetaInfo? {
        // Clearing first means a skipped or failed lookup returns null, never a buddy from an
        // earlier session.
        cachedBuddyInfo = null
        if (messenger == null) {
            return cachedBuddyInfo
        }
        // An empty sessionId or skipRobotInfo set to true both give null without a lookup.
        if (!TextUtils.isEmpty(sessionId) && !skipRobotInfo) {
            val buddyWithJID = messenger!!.getBuddyWithJID(
                sessionId
            )
            if (buddyWithJID != null) {
                cachedBuddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddyWithJID)
            }
        }
        return cachedBuddyInfo
    }

    override fun getRobotPicturePath(roboJid: String): String? {
        return messenger?.getBuddyWithJID(roboJid)?.localPicturePath
    }

    override fun canMakePhoneCall(sessionId: String, isGroup: Boolean?): Boolean {
        // An explicit isGroup wins. When it is null the session is looked up, and an unknown
        // session counts as non-group, so the buddy check decides.
        val isGroupChat = isGroup ?: isGroupSession(sessionId)
        if (isGroupChat) {
            return false
        }
        // Looks up the buddy for this sessionId on every call; getBuddyMetaInfo also stores it.
        val buddyInfo = getBuddyMetaInfo(sessionId, skipRobotInfo = false)
        return buddyInfo?.buddyExtendInfo?.canMakePhoneCall() ?: false
    }

    override fun isGroupSession(sessionId: String): Boolean {
        val session = messenger?.getSessionById(sessionId)
        return session?.isGroup ?: false
    }

    override fun regenerateRequestId(): String {
        requestId = AppUtil.getGUID()
        return requestId
    }

    override fun resetScrollableCustomizedComposeShortcutsConfig(): Flow<Result<Boolean>> = flow {
        // Only an explicit true counts as success, so a false result and a missing messenger both
        // emit a failure with the message "false".
        val result = if (messenger?.resetCustomizedComposeShortcutsConfig() == true) {
            Result.success(true)
        } else {
            Result.failure(RuntimeException("false"))
        }
        emit(result)
    }

    override fun updateScrollableCustomizedComposeShortcutsConfig(
        scrollableShortcuts: IMProtos.ChatAppsCustomizedComposeShortcuts,
        requestId: String
    ): Flow<Result<Boolean>> = flow {
        val result = if (messenger?.updateCustomizedComposeShortcutsConfig(scrollableShortcuts, requestId) == true) {
            Result.success(true)
        } else {
            Result.failure(RuntimeException("false"))
        }
        emit(result)
    }

    override fun getAllCustomizedComposeShortcuts(
        sessionId: String,
        isGroup: Boolean?
    ): Flow<List<CustomizedShortcutItem>> = flow {
        // Fixed items always come first. For example, 3 fixed and 2 scrollable items give 5 items,
        // with the fixed ones at indices 0 to 2, and a null scrollable list adds nothing.
        val scrollable = getScrollableShortcuts().orEmpty()
        emit(
            buildFixedShortcuts(sessionId, isGroup) + scrollable
        )
    }

    override fun getFixedCustomizedComposeShortcuts(
        sessionId: String,
        isGroup: Boolean?
    ): Flow<List<CustomizedShortcutItem>> = flow {
        emit(buildFixedShortcuts(sessionId, isGroup))
    }

    override fun isChatAppsShortcutsEnabled(): Boolean {
        return messenger?.isChatAppsShortcutsEnabled ?: false
    }

    override fun getScrollableCustomizedComposeShortcuts(
        sessionId: String,
        isGroup: Boolean?
    ): Flow<List<CustomizedShortcutItem>?> = flow {
        // Emits null, not an empty list, when no config is available, unlike
        // getAllCustomizedComposeShortcuts.
        emit(getScrollableShortcuts())
    }

    override fun buildMessageItem(
        sessionId: String,
        threadId: String,
        isRobot: Boolean,
        buddyInfo: ZmBuddyMetaInfo?,
        context: Context,
    ): MMMessageItem? {
        if (messenger == null) {
            return null
        }
        val session = messenger?.getSessionById(sessionId) ?: return null
        if (TextUtils.isEmpty(threadId)) return null
        val myself = messenger!!.myself ?: return null
        val message = session.getMessageById(threadId) ?: return null

        // The message counts as the user's own when its sender ID equals the current user's JID.
        return MMMessageItem.fromZoomMessage(
            message,
            sessionId,
            messenger,
            isRobot,
            TextUtils.equals(message.senderID, myself.jid),
            context,
            buddyInfo,
            null
        )
    }

    override fun getOneChatAppShortcut(robotJid: String): ZMsgProtos.OneChatAppShortcuts? {
        return messenger?.getOneChatAppShortcutFromJID(robotJid)
    }

    override fun isShowAppsInReplyBox(): Boolean {
        return messenger?.isShowAppsInReplyBox ?: false
    }
}
