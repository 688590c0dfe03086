/*
 * Shows a list of voicemail-encryption entries in a RecyclerView, with each row being a title,
 * prompt, label, identity, loading spinner or fingerprint. Each item reports its own view type,
 * and that value is a layout resource id. The nested creator inflates that layout and builds the
 * matching holder, and binding then passes the item to that holder, which logs and skips items of
 * the wrong kind. Identity rows read the adapter's selectable flag and checked-change listener
 * when they are tapped, not when they are bound. Loading rows start their animation on bind and
 * stop it when recycled.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.BaseEncryptVoicemailItem
import us.zoom.proguard.BaseRecyclerViewAdapter
import us.zoom.proguard.EncryptDataFingerPrintItem
import us.zoom.proguard.EncryptVoicemailIdentityItem
import us.zoom.proguard.EncryptVoicemailLabelItem
import us.zoom.proguard.EncryptVoicemailLoadingItem
import us.zoom.proguard.EncryptVoicemailPromptItem
import us.zoom.proguard.EncryptVoicemailTitleItem
import us.zoom.proguard.ErrorReporter
import us.zoom.videomeetings.R

class ZMEncryptDataAdapter(
    context: Context
) : BaseRecyclerViewAdapter<BaseEncryptVoicemailItem>(context) {

    companion object {

        /**
         * Tag passed to ZMLog when a holder is bound with an item of the wrong kind.
         */
        private const val TAG = "PBXEncryptVoicemailAdapter"
    }

    /**
     * Maps a view type to a holder factory, so adding a new row kind means adding a layout entry
     * there.
     */
    private val viewHolderCreator: PBXEncryptVoicemailViewHolderCreator =
        PBXEncryptVoicemailViewHolderCreator()

    // When false, tapping an identity item does not toggle its check box.
    private var selectable = true

    /**
     * Called after a tap has already updated the item, with the new checked state; null means taps
     * toggle silently.
     */
    private var checkedChangeListener: ((EncryptVoicemailIdentityItem, Boolean) -> Unit)? = null

    /**
     * Identity rows read this when clicked, so changing it affects rows already on screen without
     * a rebind.
     */
    fun setSelectable(value: Boolean) {
        selectable = value
    }

    fun isSelectable(): Boolean {
        return selectable
    }

    fun setOnItemCheckedChangeListener(listener: ((EncryptVoicemailIdentityItem, Boolean) -> Unit)?) {
        this.checkedChangeListener = listener
    }

    fun getOnItemCheckedChangeListener(): ((EncryptVoicemailIdentityItem, Boolean) -> Unit)? {
        return checkedChangeListener
    }

    /**
     * Stops a loading drawable when its row leaves the screen, since bind only ever starts it.
     */
    override fun onViewRecycled(holder: BaseRecyclerViewAdapter.BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is LoadingViewHolder) {
            holder.stopAnimation()
        }
    }

    /**
     * Every item's view type must be a layout id known to the creator's map, or onCreateViewHolder
     * falls back to a plain holder.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].getViewType()
    }

    /**
     * The only holder not of this type is the fallback from onCreateViewHolder, so a report here
     * means an item returned an unknown view type.
     */
    override fun onBindViewHolder(holder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {
        if (holder is BaseEncryptVoicemailViewHolder) {
            holder.bind(mData[position], position)
        } else {
            ErrorReporter.report(
                IllegalArgumentException(
                    "[EncryptVoicemailAdapter] onBindViewHolder, not BaseEncryptVoicemailViewHolder."
                )
            )
        }
    }

    /**
     * An unknown view type gives a BaseViewHolder(null) rather than null, which the Kotlin return
     * type does not allow.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.BaseViewHolder {
        return viewHolderCreator.createViewHolder(mContext, parent, viewType)
            ?: BaseRecyclerViewAdapter.BaseViewHolder(null)
    }

    /**
     * Common parent that lets onBindViewHolder pass any item to any row; each subclass checks the
     * item's real kind itself.
     */
    abstract class BaseEncryptVoicemailViewHolder(itemView: View) :
        BaseRecyclerViewAdapter.BaseViewHolder(itemView) {

        abstract fun bind(item: BaseEncryptVoicemailItem, position: Int)
    }

    inner class TitleViewHolder(itemView: View) : BaseEncryptVoicemailViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)

        override fun bind(item: BaseEncryptVoicemailItem, position: Int) {
            if (item !is EncryptVoicemailTitleItem) {
                ZMLog.e(TAG, "[EncryptVoicemailTitleViewHolder] bindView, not EncryptVoicemailTitleItem.")
                return
            }

            titleView.text = item.getTitle()
        }
    }

    inner class PromptViewHolder(itemView: View): BaseEncryptVoicemailViewHolder(itemView) {

        private val promptView: TextView = itemView.findViewById(R.id.prompt)

        override fun bind(item: BaseEncryptVoicemailItem, position: Int) {
            if (item !is EncryptVoicemailPromptItem) {
                ZMLog.e(TAG, "[EncryptVoicemailPromptViewHolder] bindView, not EncryptVoicemailPromptItem.")
                return
            }

            promptView.text = item.getPrompt()
        }
    }

    inner class LabelViewHolder(itemView: View): BaseEncryptVoicemailViewHolder(itemView) {

        private val labelView: TextView = itemView.findViewById(R.id.label)

        override fun bind(item: BaseEncryptVoicemailItem, position: Int) {
            if (item !is EncryptVoicemailLabelItem) {
                ZMLog.e(TAG, "[EncryptVoicemailLabelViewHolder] bindView, not EncryptVoicemailLabelItem.")
                return
            }

            labelView.text = item.getLabel()
        }
    }

    inner class IdentityViewHolder(itemView: View): BaseEncryptVoicemailViewHolder(itemView) {

        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

        private val iconView: ImageView = itemView.findViewById(R.id.itemIcon)

        private val titleView: TextView = itemView.findViewById(R.id.itemTitle)

        private val subTitleView: TextView = itemView.findViewById(R.id.itemSubTitle)

        private val subTitleGroup: Group = itemView.findViewById(R.id.gpSubTitle)

        /**
         * If the item is of another kind, the row keeps whatever it showed before.
         */
        override fun bind(item: BaseEncryptVoicemailItem, position: Int) {
            if (item !is EncryptVoicemailIdentityItem) {
                ZMLog.e(TAG, "[EncryptVoicemailItemViewHolder] bindView, not EncryptVoicemailIdentityItem.")
                return
            }

            // A null checked state means the row cannot be chosen, so the box is hidden and any
            // click listener left by the view's previous item is removed.
            if (item.getChecked() == null) {
                checkBox.visibility = View.GONE
                itemView.setOnClickListener(null)
            } else {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = item.getChecked()!!
                // The listener holds this item, and a rebind of the recycled view replaces it, so
                // a tap always reaches the item currently shown.
                itemView.setOnClickListener {
                    if (!isSelectable()) {
                        return@setOnClickListener
                    }
                    // Flips the box, writes the result back to the item so a later rebind restores
                    // it, then notifies; for example, unchecked becomes true, the item is set
                    // true, and the listener gets (item, true).
                    checkBox.isChecked = !checkBox.isChecked
                    item.setChecked(checkBox.isChecked)
                    getOnItemCheckedChangeListener()?.invoke(item, checkBox.isChecked)
                }
            }

            iconView.setImageResource(item.getIconRes())

            titleView.text = item.getTitle()

            // The text is set even when null, and the group below hides the subtitle views in that
            // case.
            subTitleView.text = item.getSubTitle()
            if (item.getSubTitle() == null) {
                subTitleGroup.visibility = View.GONE
            } else {
                subTitleGroup.visibility = View.VISIBLE
            }
        }
    }

    inner class LoadingViewHolder(itemView: View) : BaseEncryptVoicemailViewHolder(itemView) {

        private val loadingView: ImageView = itemView.findViewById(R.id.ivListLoading)

        override fun bind(item: BaseEncryptVoicemailItem, position: Int) {
            if (item !is EncryptVoicemailLoadingItem) {
                ZMLog.e(TAG, "[EncryptVoicemailLoadingViewHolder] bindView, not EncryptVoicemailTitleItem.")
                return
            }

            // Runs on every bind, which includes a recycled loading row that is bound again.
            startAnimation()
        }

        fun startAnimation() {
            // A drawable that is not Animatable leaves both this and stopAnimation doing nothing.
            if (loadingView.drawable is Animatable) {
                (loadingView.drawable as Animatable).start()
            }
        }

        fun stopAnimation() {
            if (loadingView.drawable is Animatable) {
                (loadingView.drawable as Animatable).stop()
            }
        }
    }

    inner class FingerPrintViewHolder(itemView: View) :
        BaseEncryptVoicemailViewHolder(itemView) {

        private val fingerPrintView: TextView = itemView.findViewById(R.id.tvFingerPrint)

        override fun bind(item: BaseEncryptVoicemailItem, position: Int) {
            if (item !is EncryptDataFingerPrintItem) {
                ZMLog.e(
                    TAG,
                    "[EncryptVoicemailFingerPrintViewHolder] bindView, " +
                            "not EncryptDataFingerPrintItem."
                )
                return
            }

            // The fingerprint is inserted into a localized format string as its argument, not
            // shown on its own.
            fingerPrintView.text = mContext.getString(
                R.string.zm_encrypt_data_fingerprint_386885, item.getFingerPrint()
            )
        }
    }

    /**
     * Declared inner so its factories can build the adapter's inner holder classes.
     */
    inner class PBXEncryptVoicemailViewHolderCreator {

        // The layout id doubles as the view type.
        private val viewHolderMap =
            mapOf<Int, (View) -> BaseEncryptVoicemailViewHolder>(
                R.layout.zm_item_encrypt_data_title_item to { view -> createTitleViewHolder(view) },
                R.layout.zm_item_encrypt_data_prompt_item to { view -> createPromptViewHolder(view) },
                R.layout.zm_item_encrypt_data_label_item to { view -> createLabelViewHolder(view) },
                R.layout.zm_item_encrypt_data_identity_item to { view -> createIdentityViewHolder(view) },
                R.layout.zm_item_encrypt_data_loading_item to { view -> createLoadingViewHolder(view) },
                R.layout.zm_item_encrypt_data_fingerprint_item to { view ->
                    createFingerPrintViewHolder(
                        view
                    )
                },
            )

        /**
         * Returns null without inflating anything when the view type has no factory.
         */
        fun createViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): BaseEncryptVoicemailViewHolder? {
            // The view type is passed to the inflater as the layout id, with attachToRoot false
            // because RecyclerView attaches the row itself.
            return viewHolderMap[viewType]?.run {
                val itemView = LayoutInflater.from(context).inflate(
                    viewType, parent, false
                )
                // Calls the factory that the map lookup found, passing the newly inflated view.
                invoke(itemView)
            }
        }

        private fun createTitleViewHolder(view: View): TitleViewHolder {
            return TitleViewHolder(view)
        }

        private fun createPromptViewHolder(view: View): PromptViewHolder {
            return PromptViewHolder(view)
        }

        private fun createLabelViewHolder(view: View): LabelViewHolder {
            return LabelViewHolder(view)
        }


        private fun createIdentityViewHolder(view: View): IdentityViewHolder {
            return IdentityViewHolder(view)
        }

        private fun createLoadingViewHolder(view: View): LoadingViewHolder {
            return LoadingViewHolder(view)
        }

        private fun createFingerPrintViewHolder(view: View): FingerPrintViewHolder {
            return FingerPrintViewHolder(view)
        }
    }
}
