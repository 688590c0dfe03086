// Stand-in for the meeting SDK's internal CustomizedShortcutItem (SDK not available): a shortcut and
// whether it is enabled.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

data class CustomizedShortcutItem(val data: IMProtos.CustomizedComposeShortcutItem, val isEnabled: Boolean)
