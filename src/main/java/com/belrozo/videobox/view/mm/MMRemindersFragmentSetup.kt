/*
 * Extends MMRemindersFragment with a setup step that launches three independent coroutines in the
 * caller's scope. Each coroutine collects one view model flow and acts on the fragment's binding,
 * context or reminderDialog field.
 */
package com.belrozo.videobox.view.mm

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZmDialogUtils
import us.zoom.videomeetings.R

/**
 * Starts one collector per view model flow: scrolling the list, showing toasts
 * and telling the user how many reminded messages are no longer available.
 */
internal fun MMRemindersFragment.setupReminderFlows(scope: CoroutineScope) {
    scope.launch {
        viewModel.scrollToPosition().collect { position ->
            if (position >= 0) {
                binding.recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    scope.launch {
        viewModel.toastMessage().collect { messageRes ->
            ToastUtils.showToast(getString(messageRes), Toast.LENGTH_LONG)
        }
    }

    scope.launch {
        viewModel.dialogCount().collect { count ->
            if (count > 0 && context != null) {
                // The count is passed twice: once to choose the plural form and once as the format
                // argument.
                val msg = requireContext().resources.getQuantityString(
                    R.plurals.zm_mm_reminders_messages_no_longer_available_285622,
                    count,
                    count
                )
                // The previous dialog is dismissed before a new one is created, so repeated counts
                // leave only the latest dialog held in reminderDialog.
                reminderDialog?.dismiss()
                reminderDialog = ZmDialogUtils.createDialog(requireActivity(), msg)
            }
        }
    }
}
