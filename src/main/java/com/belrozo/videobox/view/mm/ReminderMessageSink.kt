/*
 * An event action that forwards its stored type, texts and ids to handleReminderMessages when run
 * against an MMRemindersFragment, and ignores any other UI element.
 */
package com.belrozo.videobox.view.mm

import us.zoom.core.event.EventAction
import us.zoom.core.event.IUIElement

class ReminderMessageSink(
    private val type: Int,
    private val texts: Array<String>,
    private val ids: IntArray
) : EventAction("SINK_REMINDER_MESSAGE") {

    override fun run(ui: IUIElement) {
        if (ui is MMRemindersFragment) {
            ui.handleReminderMessages(type, texts, ids)
        }
    }
}
