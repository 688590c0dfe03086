// Stand-in for the meeting SDK's internal DeepLinkRepository (SDK not available): the private-channel
// events (join requests, approvals, declines, members added) as flows; the messenger side emits into
// them.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

open class DeepLinkRepository {
    val requests = MutableSharedFlow<IMProtos.GroupCallBackInfo>(replay = 16)
    val approvals = MutableSharedFlow<IMProtos.GroupCallBackInfo>(replay = 16)
    val declines = MutableSharedFlow<IMProtos.GroupCallBackInfo>(replay = 16)
    val added = MutableSharedFlow<IMProtos.GroupCallBackInfo>(replay = 16)
    var initialized = false
        private set

    fun init() {
        initialized = true
    }

    fun release() {
        initialized = false
    }

    fun privateChannelRequestFlow(): Flow<IMProtos.GroupCallBackInfo> = requests
    fun privateChannelApproveFlow(): Flow<IMProtos.GroupCallBackInfo> = approvals
    fun privateChannelDeclineFlow(): Flow<IMProtos.GroupCallBackInfo> = declines
    fun privateChannelAddedFlow(): Flow<IMProtos.GroupCallBackInfo> = added
}
