// Stand-in for the meeting SDK's internal ShortcutKeyFactory (SDK not available): the built-in
// shortcut for an id; the phone call one only for a buddy who can be called.
package us.zoom.proguard

import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.repository.bos.LocalFixedComposeShortcuts

object ShortcutKeyFactory {
    @JvmStatic
    fun create(shortcutId: String?, buddyMetaInfo: ZmBuddyMetaInfo?): LocalFixedComposeShortcuts? {
        val key = LocalFixedComposeShortcuts.values().firstOrNull { it.key == shortcutId } ?: return null
        if (key == LocalFixedComposeShortcuts.PHONE_CALL && buddyMetaInfo?.buddyExtendInfo?.canMakePhoneCall() != true) {
            return null
        }
        return key
    }
}
