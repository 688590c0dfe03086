/*
 * Links the native deep-link manager to the chat UI. It copies generated message or channel links
 * to the clipboard and turns four private-channel event flows into local chat messages. It also
 * decides whether a message can be linked and builds new-feature tips and banners.
 * initializeDeepLinkEvent stores one repository in companion state and starts one collector per
 * flow, each in its own supervisor scope on the default dispatcher. release clears that
 * repository, so a later initialize call runs again. copyDeepLink registers a one-shot listener
 * before asking the manager for a link; the listener's callback then writes the clipboard and
 * shows a toast.
 */
package com.belrozo.videobox.deeplink

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.view.mm.MMMessageItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import us.zoom.proguard.ChatInfoRepository
import us.zoom.proguard.DeepLinkFeatureUtils
import us.zoom.proguard.DeepLinkPreviewConfig
import us.zoom.proguard.DeepLinkRepository
import us.zoom.proguard.DimensionUtils
import us.zoom.proguard.GroupCallbackEvent
import us.zoom.proguard.NewFeatureBanner
import us.zoom.proguard.NewFeatureIcon
import us.zoom.proguard.NewFeatureTip
import us.zoom.proguard.StringUtils2
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZoomMessengerHolder
import us.zoom.videomeetings.R

class DeepLinkViewHelper {

    companion object {

        /**
         * Clip label for copied links that carry a message id; CopyLinkListener picks it whenever
         * messageId is non-empty.
         */
        const val MESSAGE_TYPE = "DeepLink_Message"

        const val CHANNEL_TYPE = "DeepLink_Channel"

        const val CHAT_TYPE = "DeepLink_Chat"

        /**
         * Holds the repository from the first initializeDeepLinkEvent call. While it is non-null,
         * later initialize calls return at once, and release resets it to null.
         */
        private var repository: DeepLinkRepository? = null

        /**
         * Appended after the tip or banner text when the new-feature icon is shown, and passed as
         * the first argument of the NewFeatureIcon built with it.
         */
        private const val NEW_FEATURE_SUFFIX = ",[new-feature]"

        /**
         * One scope per flow collected in initializeDeepLinkEvent. With a SupervisorJob, a
         * collector that fails does not cancel its scope, so the scope can still launch later
         * work.
         */
        private val approveScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        private val requestScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        private val declineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        private val addedScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /**
         * Calls release on the stored repository, then nulls it, which lets the next
         * initializeDeepLinkEvent call accept a new repository.
         */
        fun release() {
            repository?.release()
            repository = null
        }

        /**
         * Listener for a single makeLink request. It unregisters itself on the first
         * onMakeLinkCallback it receives and holds the context only weakly, so a finished Activity
         * is not kept alive by it.
         */
        private class CopyLinkListener(
            private val contextRef: WeakReference<Context>
        ) : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {

            override fun onMakeLinkCallback(
                requestId: String?, messageId: String?,
                url: String?, err: Int
            ) {
                // Removal comes first, so the listener is dropped even when the context is gone or
                // the request failed.
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                val context = contextRef.get() ?: return
                // Any non-zero err counts as failure, and only the try-again toast is shown; the
                // clipboard is left untouched.
                if (err != 0) {
                    ToastUtils.show(context.getString(R.string.zm_msg_please_try_again_314715), 1)
                    return
                }
                // Any exception while parsing the url or using the clipboard shows the try-again
                // toast instead of the copied toast.
                try {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip label is CHANNEL_TYPE when messageId is null or empty, and MESSAGE_TYPE
                    // otherwise.
                    val clip = ClipData.newRawUri(
                        if (StringUtils2.isEmptyOrNull(messageId)) CHANNEL_TYPE else MESSAGE_TYPE,
                        Uri.parse(url)
                    )
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.show(context.getString(R.string.zm_msg_link_copied_314715), 1)
                } catch (e: Exception) {
                    ToastUtils.show(context.getString(R.string.zm_msg_please_try_again_314715), 1)
                }
            }
        }

        /**
         * Writes each join-request event into the chat repository as an info message of type 29.
         * It posts a GroupCallbackEvent for that group and message only when the insert reports
         * success.
         */
        private class PrivateChannelRequestCollector(
            private val chatInfoRef: WeakReference<ChatInfoRepository>,
            private val contextRef: WeakReference<Context>
        ) : FlowCollector<IMProtos.GroupCallBackInfo> {

            override suspend fun emit(value: IMProtos.GroupCallBackInfo) {

                val data = value
                // If the chat repository has been collected, the call is skipped and result is
                // null. msgTime is tm times 1000, e.g. tm 1700 gives 1700000, while the
                // server-side and previous times pass through unchanged. Without a context, the
                // hard-coded English text is stored.
                val result = chatInfoRef.get()?.insertInfoMessage(
                    msgType = 29,
                    sessionId = data.groupID,
                    messageId = data.msgID,
                    user = data.actionOwner.jid,
                    msgTime = data.tm * 1000L,
                    serverSideTime = data.tmServerside,
                    previousMessageTime = data.prevMsgtime,
                    message = contextRef.get()?.getString(R.string.zm_deeplink_private_channel_request_message_380105)
                        ?: "You received a request from this user to join this channel"
                )
                // result is a nullable Boolean, so both null and false skip the event post.
                if (result == true) {
                    EventBus.getDefault().post(GroupCallbackEvent(data.groupID, data.msgID))
                }
            }
        }

        /**
         * Follows the same path as the request collector, but calls insertRequestResultMessage
         * with type 30 and the approve text, falling back to fixed English text when the context
         * is gone.
         */
        private class ApproveRequestCollector(
            private val chatInfoRef: WeakReference<ChatInfoRepository>,
            private val contextRef: WeakReference<Context>
        ) : FlowCollector<IMProtos.GroupCallBackInfo> {

            override suspend fun emit(value: IMProtos.GroupCallBackInfo) {

                val data = value
                val result = chatInfoRef.get()?.insertRequestResultMessage(
                    msgType = 30,
                    sessionId = data.groupID,
                    messageId = data.msgID,
                    user = data.actionOwner.jid,
                    msgTime = data.tm * 1000L,
                    serverSideTime = data.tmServerside,
                    previousMessageTime = data.prevMsgtime,
                    message = contextRef.get()?.getString(
                        R.string.zm_deeplink_private_channel_approve_message_380105
                    ) ?: "You approved this user's request to join channel"
                )
                if (result == true) {
                    EventBus.getDefault().post(GroupCallbackEvent(data.groupID, data.msgID))
                }
            }
        }

        /**
         * Same as the approve collector, except it stores type 31 with the decline text.
         */
        private class DeclineRequestCollector(
            private val chatInfoRef: WeakReference<ChatInfoRepository>,
            private val contextRef: WeakReference<Context>
        ) : FlowCollector<IMProtos.GroupCallBackInfo> {

            override suspend fun emit(value: IMProtos.GroupCallBackInfo) {

                val data = value
                val result = chatInfoRef.get()?.insertRequestResultMessage(
                    msgType = 31,
                    sessionId = data.groupID,
                    messageId = data.msgID,
                    user = data.actionOwner.jid,
                    msgTime = data.tm * 1000L,
                    serverSideTime = data.tmServerside,
                    previousMessageTime = data.prevMsgtime,
                    message = contextRef.get()?.getString(
                        R.string.zm_deeplink_private_channel_decline_message_380105
                    ) ?: "You declined this user's request to join channel"
                )
                if (result == true) {
                    EventBus.getDefault().post(GroupCallbackEvent(data.groupID, data.msgID))
                }
            }
        }

        /**
         * Records a member-added event as an info message of type 32. Unlike the other three
         * collectors, the user comes from the event's buddy list rather than its action owner.
         */
        private class MemberAddedCollector(
            private val chatInfoRef: WeakReference<ChatInfoRepository>,
            private val contextRef: WeakReference<Context>
        ) : FlowCollector<IMProtos.GroupCallBackInfo> {

            override suspend fun emit(value: IMProtos.GroupCallBackInfo) {

                val data = value
                // A null buddy list is treated as empty.
                val members = data.buddiesList ?: emptyList()
                // Only the first buddy's jid is used, e.g. buddies [A, B] give A's jid. An empty
                // list or a null first entry gives an empty string.
                val user = if (members.isNotEmpty()) members.first()?.jid ?: "" else ""

                // With no context, the stored message is the empty string rather than a fallback
                // text.
                val result = chatInfoRef.get()?.insertInfoMessage(
                    msgType = 32,
                    sessionId = data.groupID,
                    messageId = data.msgID,
                    user = user,
                    msgTime = data.tm * 1000L,
                    serverSideTime = data.tmServerside,
                    previousMessageTime = data.prevMsgtime,
                    message = contextRef.get()?.getString(R.string.zm_deeplink_private_channel_added_message_380105) ?: ""
                )
                if (result == true) {
                    EventBus.getDefault().post(GroupCallbackEvent(data.groupID, data.msgID))
                }
            }
        }

        /**
         * Returns silently when the context, requestSessionId or deep-link manager is missing. The
         * link itself arrives later through CopyLinkListener, not as a return value.
         */
        fun copyDeepLink(context: Context?, requestSessionId: String?, sessionId: String?, messageId: Long) {
            context ?: return
            requestSessionId ?: return
            val deepLinkMgr = ZoomMessengerHolder.getZoomMessenger()?.deepLinkManager ?: return
            val contextRef = WeakReference(context)
            // The listener is registered before makeLink is called, so it is already in place when
            // the callback for this request is delivered.
            DeepLinkV2ManagerUI.getInstance().addListener(CopyLinkListener(contextRef))
            deepLinkMgr.makeLink(requestSessionId, sessionId, messageId)
        }

        /**
         * Runs once until release is called. It keeps the repository, calls init on it, then
         * launches four collectors that share the same weak references to the context and chat
         * repository.
         */
        fun initializeDeepLinkEvent(
            context: Context?, repository: DeepLinkRepository, chatInfoRepository: ChatInfoRepository
        ) {
            // A second call before release is ignored, including its context and chat repository.
            if (this.repository != null) return
            this.repository = repository
            // The context may be null here; the collectors then fall back to their fixed texts.
            val contextRef = WeakReference<Context>(context)
            val infoRepositoryRef = WeakReference(chatInfoRepository)
            // init is called before any of the flows below starts being collected.
            this.repository?.init()
            requestScope.launch {
                repository.privateChannelRequestFlow().collect(
                    PrivateChannelRequestCollector(
                        infoRepositoryRef, contextRef
                    )
                )
            }

            approveScope.launch {
                repository.privateChannelApproveFlow().collect(ApproveRequestCollector(
                    infoRepositoryRef, contextRef
                ))
            }

            declineScope.launch {
                repository.privateChannelDeclineFlow().collect(DeclineRequestCollector(
                    infoRepositoryRef, contextRef
                ))
            }

            addedScope.launch {
                repository.privateChannelAddedFlow().collect(MemberAddedCollector(
                    infoRepositoryRef, contextRef
                ))
            }
        }

        /**
         * 判断当前消息（文本）是否支持生成预览链接
         * @param messageItem 消息本体
         * @param sessionId 会话id
         * @param currentUserId 当前用户id
         * @param isMultiForwardMessage 是否为合并转发消息
         * @param isTextLine 是否为文本格式
         * @return true 支持，false 不支持
         */
        fun canLinkMessage(
            messageItem: MMMessageItem?, sessionId: String?, currentUserId: String?,
            isMultiForwardMessage: Boolean?, isTextLine: Boolean?
        ): Boolean {
            // Checks return false in order: null item, merged forward, feature off, item reports
            // links unsupported, no messenger, blocked current user, then a non-text line. Only
            // then is the manager asked.
            messageItem ?: return false
            if (isMultiForwardMessage == true) return false
            if (DeepLinkFeatureUtils.isDeepLinkEnabled().not()) return false
            if (messageItem.isLinkUnsupported()) return false
            val messengerInst = ZoomMessengerHolder.getZoomMessenger() ?: return false
            if (messengerInst.blockUserIsBlocked(currentUserId)) return false
            if (isTextLine != true) return false
            val deepLinkMgr = messengerInst.deepLinkManager
            // A missing deep-link manager also gives false. Otherwise the manager decides from the
            // item's own session id, message id and server-side time.
            return deepLinkMgr != null && deepLinkMgr.isLinkingEnable(
                messageItem.sessionId, messageItem.messageId, messageItem.serverSideTime
            )
        }

        /**
         * Returns false for a null message or when no deep-link manager exists; otherwise the
         * manager's check on the whole string decides.
         */
        fun isZoomLink(message: String?) : Boolean {
            message ?: return false
            val deepLinkV2Manager = ZoomMessengerHolder.getZoomMessenger()?.deepLinkManager ?: return false
            return deepLinkV2Manager.isZoomLink(message)
        }

        /**
         * Reads the support flag straight from the preview config, with no other checks.
         */
        fun isDeepLinkPreviewSupported(config: DeepLinkPreviewConfig): Boolean = config.isSupportDeepLinkPreview

        /**
         * 创建 [NewFeatureTip]
         */
        fun buildNewFeatureTip(resId: Int?, activity: Activity?, viewModel: DeepLinkViewModel?): NewFeatureTip? {
            // A null resId, activity or viewModel each give a null tip; resId and activity are
            // checked before the string lookup.
            resId ?: return null
            activity ?: return null
            val content = activity.getString(resId)
            return viewModel?.let {
                // When the view model asks for the icon, the text gains the marker and a one-entry
                // icon list. Otherwise the plain string is used with no icon list.
                val newFeatureTip = if (viewModel.shouldShowNewFeatureIcon()) {
                    val iconList = mutableListOf<NewFeatureIcon>()
                    val newFeatureIconRes = R.drawable.zm_ic_new_feature
                    // Width and height are read as resource dimensions and passed through
                    // DimensionUtils.convertDimension with the activity, and both go into the
                    // single NewFeatureIcon.
                    val iconWidth = DimensionUtils.convertDimension(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_witdh)
                    )
                    val iconHeight = DimensionUtils.convertDimension(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_height)
                    )
                    iconList.add(
                        NewFeatureIcon(
                            NEW_FEATURE_SUFFIX,
                            newFeatureIconRes,
                            iconWidth,
                            iconHeight
                        )
                    )
                    // The content and marker are joined by one space, e.g. "Copy link" becomes
                    // "Copy link ,[new-feature]".
                    val formatContent = String.format("%s %s", content, NEW_FEATURE_SUFFIX)
                    NewFeatureTip(
                        content = formatContent,
                        iconList = iconList,
                        tipStyle = 8
                    )
                } else {
                    // The tip style is the same in both branches; only the content and icon list
                    // differ.
                    NewFeatureTip(
                        content = content,
                        tipStyle = 8
                    )
                }
                newFeatureTip
            }
        }

        /**
         * 创建 [NewFeatureBanner]
         */
        fun buildNewFeatureBanner(resId: Int?, activity: Activity?, viewModel: DeepLinkViewModel?): NewFeatureBanner? {
            // Mirrors buildNewFeatureTip step for step, including the null checks and marker
            // handling, but builds a NewFeatureBanner with bannerStyle 3.
            resId ?: return null
            activity ?: return null
            val content = activity.getString(resId)
            return viewModel?.let {
                // The view model again decides whether the marker text and the one-entry icon list
                // are added.
                val newFeatureBanner = if (viewModel.shouldShowNewFeatureIcon()) {
                    val iconList = mutableListOf<NewFeatureIcon>()
                    val newFeatureIconRes = R.drawable.zm_ic_new_feature
                    val iconWidth = DimensionUtils.convertDimension(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_witdh)
                    )
                    val iconHeight = DimensionUtils.convertDimension(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_height)
                    )
                    iconList.add(
                        NewFeatureIcon(
                            NEW_FEATURE_SUFFIX,
                            newFeatureIconRes,
                            iconWidth,
                            iconHeight
                        )
                    )
                    // Same joining as in the tip, e.g. "Copy link" becomes "Copy link
                    // ,[new-feature]".
                    val formatContent = String.format("%s %s", content, NEW_FEATURE_SUFFIX)
                    NewFeatureBanner(
                        content = formatContent,
                        iconList = iconList,
                        bannerStyle = 3,
                    )
                } else {
                    // Without the icon, the banner keeps the plain resource string and the same
                    // bannerStyle.
                    NewFeatureBanner(
                        content = content,
                        bannerStyle = 3,
                    )
                }
                newFeatureBanner
            }
        }
    }

}
