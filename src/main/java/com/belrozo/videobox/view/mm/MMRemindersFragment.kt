package com.belrozo.videobox.view.mm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import us.zoom.core.event.IUIElement
import us.zoom.videomeetings.databinding.ZmMmRemindersBinding

/**
 * The list of the user's message reminders. Reminder events (ReminderMessageSink) are handed to the
 * view model, whose flows scroll the list, show toasts and report reminded messages that are gone.
 */
class MMRemindersFragment : Fragment(), IUIElement {

    val viewModel: MMRemindersViewModel by lazy {
        ViewModelProvider(this).get(MMRemindersViewModel::class.java)
    }

    lateinit var binding: ZmMmRemindersBinding

    var reminderDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZmMmRemindersBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupReminderFlows(viewLifecycleOwner.lifecycleScope)
    }

    fun handleReminderMessages(type: Int, texts: Array<String>, ids: IntArray) {
        viewModel.handleReminderMessages(type, texts, ids)
    }
}
