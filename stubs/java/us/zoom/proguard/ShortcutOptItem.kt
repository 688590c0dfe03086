// Stand-in for the meeting SDK's internal ShortcutOptItem (SDK not available): one compose-box
// shortcut entry as shown.
package us.zoom.proguard

data class ShortcutOptItem(
    val id: Int,
    val titleResId: Int,
    val iconResId: Int,
    val title: String? = null,
    val desc: String? = null,
    var shortcutId: String? = null,
)
