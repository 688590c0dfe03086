package com.belrozo.videobox.repository.other

/** State of a loaded resource. */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR,
}
