package com.belrozo.videobox.model

import java.io.Serializable

/**
 * A folder of a chat's file storage. A plain chat search without third-party file integration marks
 * its root with isZoomNormalSearchWithout3rdPartyFileIntegration.
 */
data class ZmFolder(
    val id: String,
    val name: String? = null,
    val isZoomNormalSearchWithout3rdPartyFileIntegration: Boolean? = null,
) : Serializable
