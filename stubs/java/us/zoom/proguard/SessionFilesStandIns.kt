// Stand-ins for the meeting SDK's internal helpers of the session-files screen (SDK not available):
// Resource, SortMenuItem, ExhaustiveUtils, SessionIdListParser, MyNotesUtils, TimeIntervalUtils,
// FileStorageErrorUtils, FileViewerUtils, IntentUtils, UrlLauncher, WhiteboardUtils, MenuHeaderUtils,
// ContentSearchUtils, ContentNavigationUtils, SearchFilterLauncher, ShareFileHelper,
// TabletSessionFilesHelper, GridSpaceItemDecoration. The SDK's own search, filter and share-selector
// screens are not part of this app: their launchers only log.
package us.zoom.proguard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.view.mm.MMSearchFilterParams
import com.belrozo.videobox.view.mm.MMSessionFilesFragment
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel
import us.zoom.videomeetings.R

data class Resource<T>(val status: Status, val data: T?)

data class SortMenuItem(val label: String, val action: Int, val isSelected: Boolean, val selectedDescription: String) {
    override fun toString() = if (isSelected) "$label ($selectedDescription)" else label
}

object ExhaustiveUtils {
    @JvmStatic
    fun <T> exhaustive(value: T): T = value
}

object SessionIdListParser {
    /** Session ids separated by commas, blanks dropped. */
    @JvmStatic
    fun parse(ids: String): ArrayList<String> = ArrayList(ids.split(',').map { it.trim() }.filter { it.isNotEmpty() })
}

object MyNotesUtils {
    /** My Notes is the chat with oneself. */
    @JvmStatic
    fun isMyNotes(sessionId: String?): Boolean {
        val me = ZoomMessengerHolder.getZoomMessenger()?.myself?.jid ?: return false
        return sessionId == me
    }
}

object TimeIntervalUtils {
    @JvmStatic
    fun formatInterval(context: Context, year: Int, month: Int, day: Int): String = when {
        year > 0 -> if (year == 1) "1 year" else "$year years"
        month > 0 -> if (month == 1) "1 month" else "$month months"
        else -> if (day == 1) "1 day" else "$day days"
    }
}

object FileStorageErrorUtils {
    @JvmStatic
    fun getErrorMessageRes(type: MMFileStorageViewModel.Companion.CommonErrorType): Int? = when (type) {
        MMFileStorageViewModel.Companion.CommonErrorType.NONE -> null
        MMFileStorageViewModel.Companion.CommonErrorType.AUTH_EXPIRED -> R.string.zm_file_storage_auth_expired
        MMFileStorageViewModel.Companion.CommonErrorType.NO_PERMISSION -> R.string.zm_file_storage_no_permission
        MMFileStorageViewModel.Companion.CommonErrorType.UNKNOWN -> R.string.zm_msg_error_message_unknown_error_212554
    }

    @JvmStatic
    fun getErrorMessage(context: Context, messageRes: Int, storageType: Int?): String {
        val name = storageType?.let { getStorageNameRes(it) }?.let { context.getString(it) } ?: ""
        return context.getString(messageRes, name)
    }

    /** Files kept in the chat itself (type 0) have no storage name; others are an outside file storage. */
    @JvmStatic
    fun getStorageNameRes(type: Int): Int? = if (type > 0) R.string.zm_file_storage_name else null
}

object FileViewerUtils {
    @JvmStatic
    fun canOpenFile(activity: Activity?, webFileId: String): Boolean =
        activity != null && ZoomMessengerHolder.getFileContentMgr()?.getFileWithWebFileID(webFileId) != null
}

object IntentUtils {
    @JvmStatic
    fun startActivitySafely(context: Context?, intent: Intent): Boolean {
        context ?: return false
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}

object UrlLauncher {
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (url.isNullOrBlank()) return
        IntentUtils.startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

object WhiteboardUtils {
    @JvmStatic
    fun openWhiteboard(context: Context?, link: String?) = UrlLauncher.openUrl(context, link)
}

object MenuHeaderUtils {
    @JvmStatic
    fun createHeaderView(context: Context, icon: Any?, title: String): View = TextView(context).apply {
        text = title
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}

object ContentSearchUtils {
    @JvmStatic
    fun isSearchEnabled() = false
}

object ContentNavigationUtils {
    @JvmStatic
    fun showContentSearch(fragment: Fragment, type: Int, sessionId: String) {
        Log.i("ContentNavigationUtils", "content search of $sessionId is not available")
    }

    @JvmStatic
    fun showShareFileSelector(fragment: Fragment, from: String, args: Bundle, a: Boolean, b: Boolean, account: Int,
                              mode: Int, isIntegration: Boolean, requestCode: Int, c: Boolean, d: Boolean) {
        Log.i("ContentNavigationUtils", "share selector is not available")
    }
}

object SearchFilterLauncher {
    @JvmStatic
    fun show(fragment: Fragment, requestCode: Int, type: Int, sessionId: String, params: MMSearchFilterParams?, from: String) {
        Log.i("SearchFilterLauncher", "search filters are not available")
    }
}

object ShareFileHelper {
    /** Shares the file into each session. */
    @JvmStatic
    fun shareFileToSessions(manager: FragmentManager?, sessions: List<String>, webFileId: String, message: String,
                            fromSessionId: String, extra: Any?, fragment: Fragment, requestCode: Int) {
        val mgr = ZoomMessengerHolder.getFileContentMgr() ?: return
        sessions.forEach { mgr.shareFile(webFileId, it) }
    }
}

object TabletSessionFilesHelper {
    @JvmStatic
    fun show(manager: FragmentManager, sessionId: String, fileMode: Int, folder: ZmFolder?, requestCode: Int) {
        val fragment = MMSessionFilesFragment()
        fragment.arguments = Bundle().apply {
            putString(MMSessionFilesFragment.SESSION_ID, sessionId)
            putInt(MMSessionFilesFragment.FILE_MODE, fileMode)
            folder?.let { putSerializable(MMSessionFilesFragment.FILE_STORAGE_INFO, it) }
        }
        fragment.show(manager, MMSessionFilesFragment::class.java.name)
    }
}

class GridSpaceItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2)
    }
}
