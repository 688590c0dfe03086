package com.belrozo.videobox.view.mm

/** The chat's file list; FileMenuItem is one entry of a file's long-press menu. */
class MMContentFilesListView {
    class FileMenuItem(val label: String, val action: Int) {
        var webFileId: String? = null

        override fun toString() = label
    }
}
