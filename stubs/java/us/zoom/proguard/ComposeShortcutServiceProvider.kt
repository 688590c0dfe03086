// Stand-in for the meeting SDK's internal service locator of the compose-shortcuts service (SDK not
// available): one repository for the app.
package us.zoom.proguard

import com.belrozo.videobox.repository.CustomizeComposeShortcutsRepository

object ComposeShortcutServiceProvider {
    private val service: ComposeShortcutsService by lazy { CustomizeComposeShortcutsRepository() }

    @JvmStatic
    fun getInstance(): ComposeShortcutsService = service
}
