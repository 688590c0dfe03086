package com.belrozo.videobox.repository.bos

/**
 * The built-in compose-box shortcuts, in the order they are shown; the phone call one only where a
 * call can be made.
 */
enum class LocalFixedComposeShortcuts(val key: String, val title: String) {
    IMAGE("image", "Image"),
    FILE("file", "File"),
    VOICE_MESSAGE("voice_message", "Voice message"),
    PHONE_CALL("phone_call", "Phone call");

    companion object {
        @JvmStatic
        fun getFixedShortcuts(canMakePhoneCall: Boolean): List<LocalFixedComposeShortcuts> =
            values().filter { it != PHONE_CALL || canMakePhoneCall }
    }
}
