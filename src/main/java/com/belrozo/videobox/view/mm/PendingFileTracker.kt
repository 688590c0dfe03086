package com.belrozo.videobox.view.mm

/** Requests (uploads, shares) still running, by request id. */
class PendingFileTracker private constructor() {
    private val pending = mutableSetOf<String>()

    fun add(reqId: String) {
        pending += reqId
    }

    fun isRequestPending(reqId: String?): Boolean = reqId != null && reqId in pending

    companion object {
        private val instance = PendingFileTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
