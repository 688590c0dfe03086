// Stand-in for the meeting SDK's internal compose-shortcuts service (SDK not available): what the
// repository implements, and the calls the view model makes, handed on to those.
package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.view.mm.MMMessageItem
import kotlinx.coroutines.flow.Flow

interface ComposeShortcutsService : ComposeShortcutsServiceBase {
    fun getBuddyMetaInfo(sessionId: String, skipRobotInfo: Boolean): ZmBuddyMetaInfo?
    fun getRobotPicturePath(roboJid: String): String?
    fun canMakePhoneCall(sessionId: String, isGroup: Boolean?): Boolean
    fun isGroupSession(sessionId: String): Boolean
    fun regenerateRequestId(): String
    fun resetScrollableCustomizedComposeShortcutsConfig(): Flow<Result<Boolean>>
    fun updateScrollableCustomizedComposeShortcutsConfig(
        scrollableShortcuts: IMProtos.ChatAppsCustomizedComposeShortcuts, requestId: String
    ): Flow<Result<Boolean>>
    fun getAllCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?): Flow<List<CustomizedShortcutItem>>
    fun getFixedCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?): Flow<List<CustomizedShortcutItem>>
    fun isChatAppsShortcutsEnabled(): Boolean
    fun getScrollableCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?): Flow<List<CustomizedShortcutItem>?>
    fun buildMessageItem(
        sessionId: String, threadId: String, isRobot: Boolean, buddyInfo: ZmBuddyMetaInfo?, context: Context,
    ): MMMessageItem?
    fun getOneChatAppShortcut(robotJid: String): ZMsgProtos.OneChatAppShortcuts?
    fun isShowAppsInReplyBox(): Boolean

    fun hasCustomizedShortcuts(sessionId: String): Boolean = isChatAppsShortcutsEnabled()

    fun getCustomizedShortcuts(sessionId: String, isGroup: Boolean): Flow<List<CustomizedShortcutItem>> =
        getAllCustomizedComposeShortcuts(sessionId, isGroup)

    fun getOneChatAppShortcuts(shortcutId: String): ZMsgProtos.OneChatAppShortcuts? = getOneChatAppShortcut(shortcutId)

    fun getRobotNameByJid(jid: String): String? = getOneChatAppShortcut(jid)?.robotName

    fun getMessageItem(
        sessionId: String, threadId: String, isGroup: Boolean, buddyInfo: ZmBuddyMetaInfo?, context: Context
    ): MMMessageItem? = buildMessageItem(sessionId, threadId, false, buddyInfo, context)

    fun updateCustomizedComposeShortcuts(
        shortcutConfig: IMProtos.ChatAppsCustomizedComposeShortcuts, requestId: String
    ): Flow<Result<Boolean>> = updateScrollableCustomizedComposeShortcutsConfig(shortcutConfig, requestId)

    fun resetComposeShortcuts(): Flow<Result<Boolean>> = resetScrollableCustomizedComposeShortcutsConfig()
}
