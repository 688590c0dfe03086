package com.belrozo.videobox.view.mm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.ZoomMessengerHolder

/** Shows one shared file (its name here), opened in SimpleActivity for a result. */
class MMContentFileViewerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webFileId = arguments?.getString("zoomFileWebId")
        val file = webFileId?.let { ZoomMessengerHolder.getFileContentMgr()?.getFileWithWebFileID(it) }
        return TextView(requireContext()).apply { text = file?.fileName ?: "" }
    }

    companion object {
        @JvmStatic
        fun show(fragment: Fragment, sessionId: String, messageId: String, messageXmppId: String, messageTime: Long,
                 webFileId: String, requestCode: Int) {
            val args = Bundle()
            args.putString("sessionId", sessionId)
            args.putString("messageId", messageId)
            args.putString("zoomFileWebId", webFileId)
            SimpleActivity.show(fragment, MMContentFileViewerFragment::class.java.name, args, requestCode, false, 0)
        }
    }
}
