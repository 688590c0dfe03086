package com.belrozo.videobox.view.adapter.composeBox.vos

import com.belrozo.videobox.repository.bos.LocalFixedComposeShortcuts
import us.zoom.proguard.ShortcutOptItem

/**
 * The shown entry of a built-in compose-box shortcut (ids 1.. in the built-in order).
 */
class LocalShortcutsOptItems private constructor(val optItem: ShortcutOptItem?) {
    companion object {
        @JvmStatic
        fun create(key: LocalFixedComposeShortcuts?): LocalShortcutsOptItems? {
            key ?: return null
            return LocalShortcutsOptItems(ShortcutOptItem(id = key.ordinal + 1, titleResId = 0, iconResId = 0, title = key.title))
        }
    }
}
