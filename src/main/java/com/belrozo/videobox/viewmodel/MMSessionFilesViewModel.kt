package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.view.mm.MMSearchFilterParams
import com.belrozo.videobox.view.mm.MMZoomFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.proguard.Resource
import us.zoom.proguard.ZoomMessengerHolder

/**
 * The files of one chat session for the session-files screen: all files (mode 0), images (1) or
 * whiteboards (2), filtered by file type and sender and sorted by name or newest first. Files
 * kept in a third-party storage need that storage's sign-in link (authLink) first.
 */
class MMSessionFilesViewModel : ViewModel() {
    private var sessionId = ""
    private var fileMode = 0
    private var folder: ZmFolder? = null
    private var folderId: String? = null
    private val sortType = MutableStateFlow(SearchContentResultSortType.MOST_RECENTLY_ADDED)
    private val rootFolder = MutableLiveData<ZmFolder?>()
    private val authStorageType = MutableLiveData(0)
    private val authLink = MutableLiveData<String?>()
    private val filterParams = MutableLiveData(MMSearchFilterParams())
    private val commonError = MutableLiveData<MMFileStorageViewModel.Companion.CommonErrorType>()
    private val refreshing = MutableLiveData(false)
    private val fileList = MutableLiveData<Resource<List<MMZoomFile>>>()

    fun setFolder(folder: ZmFolder) {
        this.folder = folder
        folderId = folder.id
    }

    fun setFileMode(mode: Int) {
        fileMode = mode
    }

    fun setSessionId(id: String) {
        sessionId = id
    }

    fun setFolderId(id: String?) {
        folderId = id
    }

    fun getRootFolder(): LiveData<ZmFolder?> = rootFolder
    fun getAuthStorageType(): LiveData<Int> = authStorageType
    fun getAuthLink(): LiveData<String?> = authLink
    fun getFilterParams(): LiveData<MMSearchFilterParams> = filterParams
    fun getCommonError(): LiveData<MMFileStorageViewModel.Companion.CommonErrorType> = commonError
    fun getRefreshing(): LiveData<Boolean> = refreshing
    fun getFileList(): LiveData<Resource<List<MMZoomFile>>> = fileList
    fun getSortType(): StateFlow<SearchContentResultSortType> = sortType

    fun getGroupId(): String? =
        sessionId.takeIf { ZoomMessengerHolder.getZoomMessenger()?.getSessionById(it)?.isGroup == true }

    fun isSortByNameEnabled() = true

    fun setSortType(type: SearchContentResultSortType) {
        sortType.value = type
        loadFiles("sort changed", true)
    }

    fun setFilterParams(params: MMSearchFilterParams) {
        filterParams.value = params
        loadFiles("filter changed", true)
    }

    /** Reloads the whole list (the files are local, so "more" has nothing to add). */
    fun loadFiles(reason: String, refresh: Boolean) {
        val mgr = ZoomMessengerHolder.getFileContentMgr()
        if (mgr == null || sessionId.isBlank()) {
            fileList.value = Resource(Status.ERROR, fileList.value?.data)
            return
        }
        val type = filterParams.value?.fileType ?: 0
        val sender = filterParams.value?.senderJid
        var files = mgr.getSessionFiles(sessionId).filter {
            (sender.isNullOrEmpty() || it.ownerJid == sender) && when (fileMode) {
                1 -> it.fileType == 2
                2 -> it.isWhiteboardPreview
                else -> !it.isWhiteboardPreview && (type == 0 || it.fileType == type)
            }
        }
        files = when (sortType.value) {
            SearchContentResultSortType.NAME_A_TO_Z -> files.sortedBy { it.fileName?.lowercase() }
            else -> files.sortedByDescending { it.timeStamp }
        }
        fileList.value = Resource(Status.SUCCESS, files)
    }

    fun removeFile(webFileId: String) {
        val current = fileList.value?.data ?: return
        fileList.value = Resource(Status.SUCCESS, current.filter { it.webID != webFileId })
    }

    fun deleteFile(webFileId: String) {
        if (ZoomMessengerHolder.getFileContentMgr()?.deleteFile(webFileId) == true) {
            removeFile(webFileId)
        } else {
            commonError.value = MMFileStorageViewModel.Companion.CommonErrorType.UNKNOWN
        }
    }

    fun buildStorageUrl(url: String): String = url
}
