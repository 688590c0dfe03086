/*
 * Backs a screen that edits the compose shortcuts of a chat session. It loads the saved shortcut
 * list from the shortcut service, turns each entry into a UI item, and publishes the lists and the
 * save and reset outcomes through LiveData. Loading, saving and resetting each launch a coroutine
 * in viewModelScope that collects a service flow and posts each emission, so the work stops when
 * the view model is cleared. A messenger listener is registered only while refreshComposeShortcuts
 * has active observers, and it turns change notifications into refresh requests keyed by session
 * id.
 */
package com.belrozo.videobox.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.SimpleZoomMessengerUIListener
import com.belrozo.videobox.ptapp.ZoomMessengerUIListenerMgr
import com.belrozo.videobox.view.adapter.composeBox.vos.LocalShortcutsOptItems
import com.belrozo.videobox.view.mm.MMMessageItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import us.zoom.proguard.ComposeShortcutServiceProvider
import us.zoom.proguard.ComposeShortcutUiItem
import us.zoom.proguard.ComposeShortcutsService
import us.zoom.proguard.ShortcutKeyFactory
import us.zoom.proguard.ShortcutOptItem

class CustomizeComposeShortcutsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created on first use by refreshComposeShortcuts, which passes it into ListenerLiveData; the
     * lazy delegate keeps a strong reference for the view model's lifetime.
     */
    private val mUICallbackListener: SimpleZoomMessengerUIListener by lazy {
        object : SimpleZoomMessengerUIListener() {


            override fun onNotifyChatAppsCustomizedComposeShortcutUpdated(
                sessionId: String?,
                threadId: String?
            ) {
                if (sessionId == null) {
                    return
                }
                // Observers of refreshComposeShortcuts receive (sessionId, -1) and can reload that
                // session's shortcuts.
                postRefreshResult(sessionId, -1)
            }
        }
    }

    private fun postRefreshResult(sessionId:String, shortcutsLayoutStyle: Int) {
        // postValue may run on any thread; if several pairs are posted before the main thread
        // runs, only the last is delivered.
        refreshComposeShortcuts.postValue(sessionId to shortcutsLayoutStyle)
    }

    val customizedComposeShortcutsLiveData: MutableLiveData<List<ComposeShortcutUiItem>> by lazy {
        MutableLiveData()
    }

    val mService: ComposeShortcutsService by lazy {
        ComposeShortcutServiceProvider.getInstance()
    }

    /**
     * Picks requestId2 when isMWSpin is true, otherwise requestId.
     */
    fun getRequestId2(isMWSpin: Boolean) : String {
        return if (isMWSpin) {
            mService.requestId2
        } else {
            mService.requestId
        }
    }

    fun hasCustomizedShortcuts(sessionId: String): Boolean {
        return mService.hasCustomizedShortcuts(sessionId)
    }

    /**
     * Each call starts a new collector, so every list the service emits is mapped again and
     * posted. Entries that cannot be resolved are dropped by mapNotNull rather than shown.
     */
    fun getShortcuts(sessionId: String, isGroup: Boolean, buddyMetaInfo: ZmBuddyMetaInfo? = null) {
        viewModelScope.launch {
            mService.getCustomizedShortcuts(sessionId, isGroup).map { list ->
                list.mapNotNull {
                    // Internal shortcuts are built locally from the factory. A null factory result
                    // or a null optItem drops the entry.
                    val item = if (it.data.isInternal) {
                        LocalShortcutsOptItems.create(
                            ShortcutKeyFactory.create(
                                it.data.shortcutId,
                                buddyMetaInfo
                            )
                        )?.let { items ->
                            items.optItem?.run {
                                // Writes the id onto the optItem returned by the factory, so that
                                // object is changed in place.
                                shortcutId = it.data.shortcutId
                                ComposeShortcutUiItem(
                                    optItem = this,
                                    isHide = it.data.isHide,
                                    isEnabled = it.isEnabled,
                                    isInternal = it.data.isInternal
                                )
                            }
                        }
                    } else {
                        val shortcutId = it.data.shortcutId
                        // Chat app shortcuts are looked up in the service; a null lookup drops the
                        // entry. indexOf returns the first equal element, so index 0 gives id
                        // 65536 and index 2 gives 65538.
                        mService.getOneChatAppShortcuts(shortcutId)?.let { chatShortcut ->
                            val createUIShortcut = ShortcutOptItem(
                                // chat app shortcuts get ids above 65536, by position in the list
                                id = 65536 + list.indexOf(it),
                                titleResId = 0,
                                iconResId = 0,
                                title = chatShortcut.robotName,
                                desc = mService.getRobotNameByJid(chatShortcut.robotJid),
                                shortcutId = it.data.shortcutId
                            )
                            ComposeShortcutUiItem(
                                optItem = createUIShortcut,
                                isHide = it.data.isHide,
                                isEnabled = it.isEnabled,
                                isInternal = it.data.isInternal
                            )

                        }
                    }
                    item
                }
            }.collect {
                customizedComposeShortcutsLiveData.postValue(it)
            }
        }


    }

    fun getBuddyMetaInfo(sessionId: String, isGroup: Boolean): ZmBuddyMetaInfo? {
        return mService.getBuddyMetaInfo(sessionId, isGroup)

    }

    fun getMessageItem(
        sessionId: String,
        threadId: String,
        isGroup: Boolean,
        kotlinBuddyInfo: ZmBuddyMetaInfo?,
        context: Context
    ): MMMessageItem? {
        return mService.getMessageItem(sessionId, threadId, isGroup, kotlinBuddyInfo, context)
    }

    val updateComposeShortcutsResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    fun updateScrollableCustomizedComposeShortcuts(
        shortcuts: List<ComposeShortcutUiItem>,
        requestId: String
    ) {

        viewModelScope.launch {
            val builder = IMProtos.ChatAppsCustomizedComposeShortcuts.newBuilder()
            // Only items whose isEnabled is false go into the saved configuration.
            val filterNot = shortcuts.filter {
                !it.isEnabled
            }
            builder.addAllCustomizedComposeShortcuts(
                filterNot.map {
                    // One kept item with a null or blank shortcut id cancels the coroutine and
                    // exits it. Nothing is sent and no result is posted.
                    if (it.optItem.shortcutId.isNullOrBlank()) {
                        cancel()
                        return@launch
                    }
                    IMProtos.CustomizedComposeShortcutItem.newBuilder()
                        .setShortcutId(it.optItem.shortcutId)
                        .setIsHide(it.isHide)
                        .setIsInternal(it.isInternal)
                        .build()
                }
            )
            val config = builder.build()
            mService.updateCustomizedComposeShortcuts(
                shortcutConfig = config,
                requestId = requestId
            ).collect {
                // Posts one success flag per emission of the update flow.
                updateComposeShortcutsResult.postValue(it.isSuccess)
            }

        }
    }

    val resetComposeShortcutResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val refreshComposeShortcuts: MutableLiveData<Pair<String, Int>> by lazy {
        // The listener is added and removed by this LiveData's active state, so refresh
        // notifications arrive only while something observes it.
        ListenerLiveData(
            WeakReference(
                mUICallbackListener
            )
        )
    }

    fun resetScrollableCustomizedComposeShortcuts() {
        viewModelScope.launch {
            mService.resetComposeShortcuts().collect { result ->
                resetComposeShortcutResult.postValue(result.isSuccess)
            }
        }
    }

    /**
     * MutableLiveData that registers the given listener with the listener manager when it gains
     * its first active observer and unregisters it when it loses the last one.
     */
    class ListenerLiveData<T>(mUICallbackListener: WeakReference<SimpleZoomMessengerUIListener>) :
        MutableLiveData<T>() {

        private val ref: WeakReference<SimpleZoomMessengerUIListener> = mUICallbackListener

        override fun onActive() {
            // If the reference has been cleared, nothing is registered and the LiveData still
            // becomes active.
            ref.get()?.run(
                ZoomMessengerUIListenerMgr.getInstance()::addListener
            )
            super.onActive()
        }

        override fun onInactive() {
            ref.get()?.run(
                ZoomMessengerUIListenerMgr.getInstance()::removeListener
            )
            super.onInactive()
        }

    }

}
