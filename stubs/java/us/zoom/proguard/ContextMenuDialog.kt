// Stand-in for the meeting SDK's internal ContextMenuDialog (SDK not available): a list dialog with a
// header; a tap on a row goes to the listener's onContextMenuClick.
package us.zoom.proguard

import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

class ContextMenuDialog private constructor(private val builder: Builder) {
    private var dialog: AlertDialog? = null

    interface OnMenuItemClickListener {
        fun onItemSelected(i: Int)
        fun onItemAction(view: View?, i: Int, charSequence: CharSequence?, obj: Any?)
        fun onContextMenuClick(view: View, i: Int)
    }

    fun show(manager: FragmentManager?) {
        val d = AlertDialog.Builder(builder.context)
            .setCustomTitle(builder.header)
            .setAdapter(builder.adapter) { _, which ->
                val row = dialog?.listView?.getChildAt(which) ?: View(builder.context)
                builder.listener?.onContextMenuClick(row, which)
            }
            .create()
        dialog = d
        d.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun isShowing() = dialog?.isShowing == true

    class Builder(val context: Context) {
        var header: View? = null
        var adapter: BaseAdapter? = null
        var listener: OnMenuItemClickListener? = null

        fun setHeaderView(view: View) = apply { header = view }

        fun setMenuAdapter(adapter: BaseAdapter, listener: OnMenuItemClickListener) = apply {
            this.adapter = adapter
            this.listener = listener
        }

        fun build() = ContextMenuDialog(this)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}
