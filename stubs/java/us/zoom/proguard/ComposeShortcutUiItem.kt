// Stand-in for the meeting SDK's internal ComposeShortcutUiItem (SDK not available): a shortcut entry
// with its hidden, enabled and built-in flags.
package us.zoom.proguard

data class ComposeShortcutUiItem(
    val optItem: ShortcutOptItem,
    val isHide: Boolean,
    val isEnabled: Boolean,
    val isInternal: Boolean,
)
