package com.belrozo.videobox.view.mm

import java.io.Serializable

/** Filters of a content search: file type (0 any, 1 document, 2 image) and sender. */
data class MMSearchFilterParams(val fileType: Int = 0, val senderJid: String? = null) : Serializable {
    fun getFiltersCountText(): String {
        val count = (if (fileType != 0) 1 else 0) + (if (senderJid.isNullOrEmpty()) 0 else 1)
        return if (count == 0) "Filters" else "Filters ($count)"
    }
}
