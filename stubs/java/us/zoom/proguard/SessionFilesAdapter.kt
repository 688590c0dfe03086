// Stand-in for the meeting SDK's internal SessionFilesAdapter (SDK not available): one row per file
// (its name), or a cell per image in grid mode (view type 1); taps go to the listener.
package us.zoom.proguard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.mm.MMZoomFile

class SessionFilesAdapter(
    private val groupId: String,
    private val useGrid: Boolean,
    private val listener: OnItemActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val files = mutableListOf<MMZoomFile>()

    interface OnItemActionListener {
        fun onTimedChatHintClick()
        fun onFileLongClick(item: MMZoomFile): Boolean
        fun onFolderLongClick(item: ZmFolder): Boolean
        fun onFolderClick(item: ZmFolder)
        fun onFileClick(item: MMZoomFile)
    }

    fun setData(list: List<MMZoomFile>) {
        files.clear()
        files.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = if (useGrid) 1 else 0

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = files[position]
        val view = holder.itemView as TextView
        view.text = file.fileName ?: file.whiteboardTitle ?: ""
        view.setOnClickListener { listener.onFileClick(file) }
        view.setOnLongClickListener { listener.onFileLongClick(file) }
    }
}
