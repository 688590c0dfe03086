package com.belrozo.videobox.ptapp

import android.util.Log

/** Usage events of the chat screens; written to the log. */
object ZoomLogEventTracking {
    private const val TAG = "ZoomLogEventTracking"

    @JvmStatic
    fun eventTrackOpenContent(isGroup: Boolean) {
        Log.i(TAG, "open content, group=$isGroup")
    }

    @JvmStatic
    fun eventTrackWhiteboardPreview(location: Int, event: Int) {
        Log.i(TAG, "whiteboard preview $location/$event")
    }

    @JvmStatic
    fun eventTrackIntegrationFileShare(integrationType: Int, fromSearch: Boolean, thirdFileStorage: Boolean) {
        Log.i(TAG, "share file, integration=$integrationType third=$thirdFileStorage")
    }
}
