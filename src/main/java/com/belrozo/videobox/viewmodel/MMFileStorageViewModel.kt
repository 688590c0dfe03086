package com.belrozo.videobox.viewmodel

/** File storage state shared by the file screens; its companion names their error kinds. */
open class MMFileStorageViewModel {
    companion object {
        enum class CommonErrorType {
            NONE,
            AUTH_EXPIRED,
            NO_PERMISSION,
            UNKNOWN,
        }
    }
}
