package com.belrozo.videobox.view.mm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Turns reminder events into UI effects: scroll to a position (ids[0]), toast string resources
 * (ids), or the count of reminded messages no longer available (one text per message).
 */
class MMRemindersViewModel : ViewModel() {

    companion object {
        const val TYPE_SCROLL = 0
        const val TYPE_TOAST = 1
        const val TYPE_UNAVAILABLE = 2
    }

    private val scroll = MutableSharedFlow<Int>(extraBufferCapacity = 16)
    private val toast = MutableSharedFlow<Int>(extraBufferCapacity = 16)
    private val unavailable = MutableSharedFlow<Int>(extraBufferCapacity = 16)

    fun scrollToPosition(): Flow<Int> = scroll

    fun toastMessage(): Flow<Int> = toast

    fun dialogCount(): Flow<Int> = unavailable

    fun handleReminderMessages(type: Int, texts: Array<String>, ids: IntArray) {
        when (type) {
            TYPE_SCROLL -> ids.firstOrNull()?.let { scroll.tryEmit(it) }
            TYPE_TOAST -> ids.forEach { toast.tryEmit(it) }
            TYPE_UNAVAILABLE -> unavailable.tryEmit(texts.size)
        }
    }
}
