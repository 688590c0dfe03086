// Stand-ins for the meeting SDK's internal encrypted-voicemail list items (SDK not available): each
// item's view type is the layout its row uses.
package us.zoom.proguard

import us.zoom.videomeetings.R

abstract class BaseEncryptVoicemailItem {
    abstract fun getViewType(): Int
}

class EncryptVoicemailTitleItem(private val title: String) : BaseEncryptVoicemailItem() {
    override fun getViewType() = R.layout.zm_item_encrypt_data_title_item
    fun getTitle() = title
}

class EncryptVoicemailPromptItem(private val prompt: String) : BaseEncryptVoicemailItem() {
    override fun getViewType() = R.layout.zm_item_encrypt_data_prompt_item
    fun getPrompt() = prompt
}

class EncryptVoicemailLabelItem(private val label: String) : BaseEncryptVoicemailItem() {
    override fun getViewType() = R.layout.zm_item_encrypt_data_label_item
    fun getLabel() = label
}

/** A device or identity row; a null checked state means it cannot be selected. */
class EncryptVoicemailIdentityItem(
    private val iconRes: Int,
    private val title: String,
    private val subTitle: String?,
    private var checked: Boolean?,
) : BaseEncryptVoicemailItem() {
    override fun getViewType() = R.layout.zm_item_encrypt_data_identity_item
    fun getIconRes() = iconRes
    fun getTitle() = title
    fun getSubTitle() = subTitle
    fun getChecked() = checked
    fun setChecked(value: Boolean) {
        checked = value
    }
}

class EncryptVoicemailLoadingItem : BaseEncryptVoicemailItem() {
    override fun getViewType() = R.layout.zm_item_encrypt_data_loading_item
}

class EncryptDataFingerPrintItem(private val fingerPrint: String) : BaseEncryptVoicemailItem() {
    override fun getViewType() = R.layout.zm_item_encrypt_data_fingerprint_item
    fun getFingerPrint() = fingerPrint
}
