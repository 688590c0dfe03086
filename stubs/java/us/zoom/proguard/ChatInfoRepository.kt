// Stand-in for the meeting SDK's internal ChatInfoRepository (SDK not available): stores local info
// messages in a chat session; true when stored.
package us.zoom.proguard

interface ChatInfoRepository {
    fun insertInfoMessage(
        msgType: Int, sessionId: String, messageId: String, user: String, msgTime: Long,
        serverSideTime: Long, previousMessageTime: Long, message: String,
    ): Boolean

    fun insertRequestResultMessage(
        msgType: Int, sessionId: String, messageId: String, user: String, msgTime: Long,
        serverSideTime: Long, previousMessageTime: Long, message: String,
    ): Boolean
}
