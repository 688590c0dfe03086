/*
 * Shows the files, images or whiteboards shared in one chat session, or in one storage folder of
 * it, as a list or grid that loads page by page. On phones it runs inside SimpleActivity, and on
 * tablets it opens through TabletSessionFilesHelper. onCreateView reads the arguments and binds
 * the views. onViewCreated then sets the folder, mode and session id on MMSessionFilesViewModel
 * before the first loadFiles call, observes its LiveData and sort flow, and only after that builds
 * the RecyclerView, because setupRecyclerView reads the view model. User actions start screens
 * with request codes 130, 131 and 133, and onActivityResult routes their results back into the
 * view model or into sharing. The pending share, unshare and click ids are saved and restored with
 * the instance state.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.view.ZMSearchBar
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel
import com.belrozo.videobox.viewmodel.MMSessionFilesViewModel
import java.util.ArrayList
import java.util.Arrays
import kotlinx.coroutines.launch
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.BaseDialogFragment
import us.zoom.proguard.ContentNavigationUtils
import us.zoom.proguard.ContentSearchUtils
import us.zoom.proguard.ContextMenuDialog
import us.zoom.proguard.ContextMenuListAdapter
import us.zoom.proguard.DeviceUtils
import us.zoom.proguard.ExhaustiveUtils
import us.zoom.proguard.FileStorageErrorUtils
import us.zoom.proguard.FileViewerUtils
import us.zoom.proguard.GridSpaceItemDecoration
import us.zoom.proguard.IntentUtils
import us.zoom.proguard.MenuHeaderUtils
import us.zoom.proguard.MyNotesUtils
import us.zoom.proguard.Resource
import us.zoom.proguard.SearchFilterLauncher
import us.zoom.proguard.SessionFilesAdapter
import us.zoom.proguard.SessionIdListParser
import us.zoom.proguard.ShareFileHelper
import us.zoom.proguard.SortMenuItem
import us.zoom.proguard.StringUtils2
import us.zoom.proguard.TabletSessionFilesHelper
import us.zoom.proguard.TimeIntervalUtils
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.UrlLauncher
import us.zoom.proguard.WhiteboardUtils
import us.zoom.proguard.ZMAlertDialog
import us.zoom.proguard.ZoomMessengerHolder
import us.zoom.uicommon.adapter.ZMMenuAdapter
import us.zoom.uicommon.widget.view.ZMAlertView
import us.zoom.videomeetings.R

/**
 * A dialog fragment whose lateinit view fields are assigned in onCreateView and whose viewModel
 * and adapter fields are assigned in onViewCreated. Any callback that runs before those points
 * would hit uninitialized properties.
 */
class MMSessionFilesFragment : BaseDialogFragment() {
    
    /**
     * Bundle keys shared by the launch arguments, the share-selector arguments and the extras read
     * back in onActivityResult.
     */
    companion object {
        const val SESSION_ID = "sessionId"
        const val FILE_MODE = "fileMode"
        const val FILE_STORAGE_INFO = "fileStorageInfo"
        const val WB_LINK = "wblink"
        const val SHARE_FILE_ID = "shareFileId"
        
        /**
         * Opens this screen for a session. On tablets the raw values go straight to
         * TabletSessionFilesHelper and the bundle built here goes unused. On phones the bundle is
         * the argument set that onCreateView reads back through the same keys.
         */
        fun showSessionFiles(
            fragment: Fragment,
            sessionId: String,
            fileMode: Int,
            requestCode: Int,
            fileStorageInfo: ZmFolder? = null
        ) {
            // A blank id such as "" or "   " returns without opening anything.
            if (sessionId.isBlank()) return
            
            val args = Bundle()
            args.putString(SESSION_ID, sessionId)
            args.putInt(FILE_MODE, fileMode)
            // The folder is stored only when given, so at the top level getSerializable later
            // yields null and the screen acts as the session root.
            if (fileStorageInfo != null) {
                args.putSerializable(FILE_STORAGE_INFO, fileStorageInfo)
            }
            
            if (DeviceUtils.isTablet(VideoBoxApplication.getNonNullInstance())) {
                TabletSessionFilesHelper.show(
                    fragment.parentFragmentManager,
                    sessionId,
                    fileMode,
                    fileStorageInfo,
                    requestCode
                )
            } else {
                // SimpleActivity creates this fragment by class name with args, and requestCode
                // lets the calling fragment receive the result.
                SimpleActivity.show(
                    fragment,
                    MMSessionFilesFragment::class.java.name,
                    args,
                    requestCode,
                    true,
                    1
                )
            }
        }
    }
    
    // Cached sort popup
    private var sortPopup: ContextMenuDialog? = null
    
    // UI elements
    private lateinit var authFileStorageButton: TextView
    private lateinit var authenticateFileStorageLayout: ConstraintLayout
    private lateinit var authTypeTextView: TextView
    private lateinit var sortByButton: TextView
    private lateinit var filterButton: Button
    private lateinit var searchBar: ZMSearchBar
    private lateinit var sortFilterView: ConstraintLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var panelTimedChatHint: ZMAlertView
    private lateinit var loadingErrorTextView: TextView
    private lateinit var emptyTextView: TextView
    private lateinit var titleTextView: TextView
    
    // ViewModel
    private lateinit var viewModel: MMSessionFilesViewModel
    
    // Adapter
    private lateinit var adapter: SessionFilesAdapter
    
    // State variables  
    private var unshareReqId: String? = null
    /**
     * The three request and click ids survive recreation through onSaveInstanceState and the
     * restore step in onCreateView.
     */
    private var shareReqId: String? = null
    private var clickFileId: String? = null
    /**
     * Comes from FILE_MODE and defaults to 0. It picks the title, the empty text, whether the sort
     * and filter bar shows, and whether the first layout is a grid (mode 1).
     */
    private var fileMode = 0
    /**
     * Set by onAuthTypeChanged, and empty when the storage type has no name resource.
     */
    private var authStorageName = ""
    /**
     * Picks which preference key records a dismissed timed-chat hint, "timed_chat_mynote" or
     * "timed_chat".
     */
    private var isMyNotes = false
    
    // Decoration
    private val spaceItemDecoration = GridSpaceItemDecoration(10, 10)
    
    // Fragment arguments
    private lateinit var sessionId: String
    /**
     * Non-null when this instance browses a subfolder. It hides the search bar, replaces the title
     * and stops onFolderChanged from overriding the folder id.
     */
    private var fileStorageInfo: ZmFolder? = null

    // Loads more items once a fling has settled
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Starts at -1, so the first state change can never look like the end of a fling.
        private var lastState = -1
        
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            
            // Paging is checked only when a fling comes to rest. DRAGGING to SETTLING to IDLE
            // triggers it, but DRAGGING straight to IDLE (the finger lifted without a fling) does
            // not.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && 
                lastState == RecyclerView.SCROLL_STATE_SETTLING) {
                loadMoreIfNeeded(recyclerView)
            }
            lastState = newState
        }
    }

    /**
     * Each request code here matches a launcher in this fragment: 133 from openFilterDialog, 131
     * from shareFile and 130 from openFileViewer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            133 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val filtersParams = data.getSerializableExtra("filters_serializable")
                    if (filtersParams is MMSearchFilterParams) {
                        // A filter fileType of 2 switches to the grid, and any other value
                        // switches back to the list. The RecyclerView is rebuilt before the params
                        // reach the view model, so the file list observer, which reads the adapter
                        // field, fills the new adapter.
                        val paramsMimeType = if (filtersParams.fileType == 2) 1 else 0
                        setupRecyclerView(paramsMimeType == 1)
                        viewModel.setFilterParams(filtersParams)
                    }
                }
            }
            131 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Missing extras or an empty share file id ends handling, since the share
                    // cannot be completed.
                    val bundle = data.extras ?: return
                    val shareFileId = bundle.getString(SHARE_FILE_ID)
                    bundle.getString(WB_LINK)
                    if (shareFileId.isNullOrEmpty()) return
                    
                    // The chosen sessions arrive as one string. SessionIdListParser splits it, and
                    // an empty result shares nothing.
                    val selectedSessionIds = data.getStringExtra("selectedItem")
                    if (selectedSessionIds.isNullOrEmpty()) return
                    
                    val shareSessionList = SessionIdListParser.parse(selectedSessionIds)
                    if (shareSessionList.size > 0) {
                        shareFilesToSession(shareSessionList, shareFileId)
                    }
                }
            }
            130 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing action defaults to 0, which onFileActionResult ignores. Only
                    // action 1 with a non-blank web id removes the file from the list.
                    val action = data.getIntExtra("action", 0)
                    val webFileId = data.getStringExtra("zoomFileWebId")
                    onFileActionResult(action, webFileId)
                }
            }
        }
    }

    /**
     * Binds the views, reads the arguments, resolves whether the session is a channel, and sets
     * the mode-specific texts. It finishes the fragment early when the session id is blank.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zm_mm_file_content, container, false)
        
        // Initialize UI elements
        sortByButton = view.findViewById(R.id.sort_by_button)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        recyclerView = view.findViewById(R.id.rvItems)
        titleTextView = view.findViewById(R.id.txtTitle)
        searchBar = view.findViewById(R.id.edtSearch)
        filterButton = view.findViewById(R.id.filters_btn)
        authFileStorageButton = view.findViewById(R.id.authFileStorageButton)
        authenticateFileStorageLayout = view.findViewById(R.id.authenticateFileStorageLayout)
        authTypeTextView = view.findViewById(R.id.authTypeTextView)
        sortFilterView = view.findViewById(R.id.panel_listview_content_title)
        panelTimedChatHint = view.findViewById(R.id.panelTimedChatHint)
        loadingErrorTextView = view.findViewById(R.id.txtLoadingError)
        // The error text is HTML and doubles as the retry control wired in setupViews.
        loadingErrorTextView.text = HtmlCompat.fromHtml(
            getString(R.string.zm_lbl_content_load_error), 
            0
        )
        emptyTextView = view.findViewById(R.id.txtEmptyView)
        
        // Get arguments
        arguments?.let {
            // A missing id becomes "" so that the blank check further down can finish the screen.
            sessionId = it.getString(SESSION_ID) ?: ""
            fileMode = it.getInt(FILE_MODE, 0)
            fileStorageInfo = it.getSerializable(FILE_STORAGE_INFO) as ZmFolder?
        }
        
        // Check session type
        val zoomMessenger = ZoomMessengerHolder.getZoomMessenger()
        // Both flags only choose between the chat and channel wording of the empty text. A session
        // that is not found counts as a non-group chat.
        var isGroup = false
        var isChannel = false
        
        if (zoomMessenger != null && !StringUtils2.isEmptyOrNull(sessionId)) {
            val session = zoomMessenger.getSessionById(sessionId)
            isGroup = session != null && session.isGroup()
            if (isGroup) {
                val group = zoomMessenger.getGroupById(sessionId)
                // The group's isRoom being true selects the channel strings, and a null group
                // counts as a plain chat.
                isChannel = group?.isRoom == true
            }
        }
        
        isMyNotes = MyNotesUtils.isMyNotes(sessionId)
        
        // Set UI based on file mode
        when (fileMode) {
            0 -> {
                sortFilterView.visibility = View.VISIBLE
                titleTextView.setText(R.string.zm_mm_lbl_group_files)
                emptyTextView.setText(
                    if (isChannel) R.string.zm_lbl_session_content_no_result_for_file_in_channel_209757
                    else R.string.zm_lbl_session_content_no_result_for_file_in_chat_209757
                )
            }
            1 -> {
                sortFilterView.visibility = View.GONE
                titleTextView.setText(R.string.zm_mm_lbl_group_images)
                emptyTextView.setText(
                    if (isChannel) R.string.zm_lbl_session_content_no_result_for_image_in_channel_209757
                    else R.string.zm_lbl_session_content_no_result_for_image_in_chat_209757
                )
            }
            2 -> {
                sortFilterView.visibility = View.GONE
                titleTextView.setText(R.string.zm_mm_lbl_group_whiteboards_194181)
                emptyTextView.setText(
                    if (isChannel) R.string.zm_lbl_session_content_no_result_for_whiteboard_in_channel_209757
                    else R.string.zm_lbl_session_content_no_result_for_whiteboard_in_chat_209757
                )
            }
        }
        
        // The texts above are already set, but a blank id closes the screen before the saved state
        // and views are set up.
        if (sessionId.isBlank()) {
            finishFragment(false)
            return view
        }
        
        // Restore state
        if (savedInstanceState != null) {
            unshareReqId = savedInstanceState.getString("mUnshareReqId")
            shareReqId = savedInstanceState.getString("mShareReqId")
            clickFileId = savedInstanceState.getString("mClickFileId")
        }
        
        if (fileStorageInfo != null) {
            searchBar.visibility = View.GONE
        }
        
        // Inside a folder, the folder's own name replaces the mode title.
        fileStorageInfo?.name?.let { 
            titleTextView.text = it 
        }
        
        // Lets the links in the HTML hint text set by updateTimedChatHint respond to taps.
        panelTimedChatHint.setMovementMethod(LinkMovementMethod.getInstance())
        setupViews(view)
        
        // On tablets the screen shows a close button instead of back, and a white title bar with
        // primary text color.
        if (DeviceUtils.isTablet(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById<Button>(R.id.btnClose).visibility = View.VISIBLE
            view.findViewById<ImageButton>(R.id.btnBack).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.panelTitleBar)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.zm_white))
            titleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary))
        }
        
        return view
    }

    /**
     * Closes the sort popup so that it is not left showing while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        dismissSortPopup()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mUnshareReqId", unshareReqId)
        outState.putString("mShareReqId", shareReqId)
        outState.putString("mClickFileId", clickFileId)
    }

    /**
     * Clearing the reference makes showSortDialog always build a fresh popup.
     */
    private fun dismissSortPopup() {
        sortPopup?.dismiss()
        sortPopup = null
    }

    /**
     * Logs an open-content event only when the session can be found, passing whether it is a
     * group.
     */
    private fun trackOpenContent() {
        val zoomMessenger = ZoomMessengerHolder.getZoomMessenger()
        zoomMessenger?.getSessionById(sessionId)?.let {
            ZoomLogEventTracking.eventTrackOpenContent(it.isGroup())
        }
    }

    private fun trackWhiteboardPreview() {
        ZoomLogEventTracking.eventTrackWhiteboardPreview(9, 171)
    }

    /**
     * The folder, file mode and session id must reach the view model before
     * loadFiles("onViewCreated", true), because that first load relies on them. All observers use
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewModel = ViewModelProvider(this).get(MMSessionFilesViewModel::class.java)

        fileStorageInfo?.let {
            viewModel.setFolder(it)
        }
        viewModel.setFileMode(fileMode)
        viewModel.setSessionId(sessionId)
        viewModel.loadFiles("onViewCreated", true);

        // The root folder result decides, in onFolderChanged, which folder id later loads use.
        viewModel.getRootFolder().observe(viewLifecycleOwner) { onFolderChanged(it) }

        viewModel.getAuthStorageType().observe(viewLifecycleOwner) { onAuthTypeChanged(it) }

        // The sort type flow is collected only while the view is at least STARTED. Collection is
        // cancelled on stop and restarted on start, so the button always shows the latest value.
        viewLifecycleOwner
            .lifecycleScope
            .launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.getSortType().collect {
                        val target = sortByButton
                        val textInt =
                            when (it) {
                                // Each sort type maps to one visible label and one accessibility
                                // description, and the when covers all three values.
                                SearchContentResultSortType.MOST_RELEVANT -> {
                                    R.string.zm_lbl_search_sort_by_relevant_119637
                                }

                                SearchContentResultSortType.NAME_A_TO_Z -> {
                                    R.string.zm_search_sort_by_alphabetical_212554
                                }

                                SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                                    R.string.zm_search_sort_by_most_recently_added_212554
                                }
                            }
                        target.text = getString(textInt)
                        val contentDescriptionInt =
                            when (it) {
                                SearchContentResultSortType.MOST_RELEVANT -> {
                                    R.string.zm_lbl_search_sort_by_relevant_acc_text_212356
                                }

                                SearchContentResultSortType.NAME_A_TO_Z -> {
                                    R.string.zm_search_sort_by_alphabetical_acc_button_212554
                                }

                                SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                                    R.string.zm_search_sort_by_most_recently_added_acc_button_212554
                                }
                            }
                        target.contentDescription = getString(
                            contentDescriptionInt
                        )
                        ExhaustiveUtils.exhaustive(Unit)
                    }
                }
            }

        // A non-blank auth link shows the authentication banner; see onAuthStatusChanged.
        viewModel.getAuthLink().observe(viewLifecycleOwner) { onAuthStatusChanged(it) }

        viewModel.getFilterParams().observe(viewLifecycleOwner) { onFilterParamsChanged(it) }

        viewModel.getCommonError().observe(viewLifecycleOwner) { onAuthErrorChanged(it) }


        viewModel.getRefreshing().observe(viewLifecycleOwner) { onRefreshingChanged(it) }
        // The file list observer feeds the adapter, the spinner, and the empty and error views.
        viewModel.getFileList().observe(viewLifecycleOwner) { onFileListStateChanged(it) }
        // This has to run after the view model exists, since it reads getGroupId. Mode 1 starts as
        // a grid and the other modes as a list.
        setupRecyclerView(fileMode == 1)
        updateTimedChatHint()
    }

    /**
     * Maps each load state onto the views. LOADING keeps the spinner on and shows any partial
     * data. LOADING or SUCCESS with null or empty data shows the empty text. ERROR leaves the
     * adapter's current rows in place.
     */
    private fun onFileListStateChanged(resource: Resource<List<MMZoomFile>>) {
        when (resource.status) {
            Status.LOADING -> {
                swipeRefreshLayout.isRefreshing = true
                resource.data?.let { list -> adapter.setData(list) }
                loadingErrorTextView.visibility = View.GONE
                emptyTextView.visibility = if ((resource.data?.isEmpty() ?: true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }


            Status.SUCCESS -> {
                swipeRefreshLayout.isRefreshing = false
                resource.data?.let { list -> adapter.setData(list) }
                emptyTextView.visibility = if ((resource.data?.isEmpty() ?: true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                loadingErrorTextView.visibility = View.GONE
            }

            // A failed load shows a toast and the tappable error text, which calls loadFiles again
            // when clicked.
            Status.ERROR -> {
                swipeRefreshLayout.isRefreshing = false
                // load list error
                ToastUtils.showToast(
                    getString(R.string.zm_msg_error_message_unknown_error_212554),
                    Toast.LENGTH_LONG,
                    Gravity.CENTER
                )

                loadingErrorTextView.visibility = View.VISIBLE
                emptyTextView.visibility = View.GONE
            }
        }
        ExhaustiveUtils.exhaustive(Unit)
    }

    /**
     * A null value leaves the spinner as it is.
     */
    private fun onRefreshingChanged(refreshing: Boolean?) {
        swipeRefreshLayout.isRefreshing = refreshing ?: return
    }

    /**
     * Error types without a message resource return without a toast. The storage type is read at
     * call time to fill in the storage name.
     */
    private fun onAuthErrorChanged(errorType: MMFileStorageViewModel.Companion.CommonErrorType) {
        val stringInt= FileStorageErrorUtils
            .getErrorMessageRes(errorType) ?: return
        val errorText = FileStorageErrorUtils.getErrorMessage(
            requireContext(),
            stringInt,
            viewModel.getAuthStorageType().value
        )

        ToastUtils.showToast(errorText, Toast.LENGTH_LONG, Gravity.CENTER)
    }

    private fun onFilterParamsChanged(params: MMSearchFilterParams) {
        filterButton.text = params.getFiltersCountText()
    }

    private fun onAuthStatusChanged(authLink: String?) {
        // Any non-blank link means authentication is needed. For example, null or "  " hides the
        // banner.
        val needAuthenticate = authLink.isNullOrBlank().not()
        authenticateFileStorageLayout
            .visibility = if (needAuthenticate) View.VISIBLE else View.GONE
    }

    /**
     * A storage type without a name resource gives an empty name inside the "authenticate to view"
     * text.
     */
    private fun onAuthTypeChanged(storageType: Int) {
        val stringInt= FileStorageErrorUtils.getStorageNameRes(storageType)
        authStorageName = if (stringInt == null) "" else getString(stringInt)
        authTypeTextView.text =
            getString(
                R.string.zm_search_authenticate_to_view_212554,
                authStorageName
            )
    }

    /**
     * At the session root (fileStorageInfo null), a root folder with a non-blank id sets the
     * folder id for loading. Otherwise, when the folder's flag is exactly true, the folder id is
     * cleared. A null flag changes nothing, because of the "== true" comparison.
     */
    private fun onFolderChanged(rootFolder: ZmFolder?) {
        val folder = rootFolder ?: return
        val validFolderId = folder.id.isNotBlank()
        if (validFolderId && fileStorageInfo == null) {
            viewModel.setFolderId(rootFolder.id)
        } else if (folder.isZoomNormalSearchWithout3rdPartyFileIntegration == true) {
            viewModel.setFolderId(null)
        }
    }

    /**
     * Wires every click and refresh handler. Back and close both finish with true.
     */
    private fun setupViews(view: View) {
        view.findViewById<ImageButton>(R.id.btnBack).setOnClickListener(::onBackClicked)
        view.findViewById<Button>(R.id.btnClose).setOnClickListener(::onCloseClicked)
        // Dismissing the hint stores true under the key that updateTimedChatHint checks, so the
        // hint stays hidden on later visits.
        panelTimedChatHint.setVisibilityListener(object:ZMAlertView.VisibilityListener {
            override fun onDismiss() {
                PreferenceUtil.saveBooleanValue(if (isMyNotes) "timed_chat_mynote" else "timed_chat", true)
            }

        })
        loadingErrorTextView.setOnClickListener(::onErrorRetryClicked)
        searchBar.setOnClickListener(::onSearchClicked)
        sortByButton.setOnClickListener(::onSortClicked)
        filterButton.setOnClickListener(::onFilterClicked)
        authFileStorageButton.setOnClickListener(::onAuthFileStorageClicked)
        swipeRefreshLayout.setOnRefreshListener(::onRefresh)
    }


    private fun onAuthFileStorageClicked(view: View) {
        openAuthenticationLink()
    }

    /**
     * Does nothing when content search is disabled or the session id is empty. Otherwise it opens
     * the content search for this session.
     */
    private fun openSearch() {
        if(!ContentSearchUtils.isSearchEnabled()) {
            return
        }
        if (sessionId.isEmpty()) {
            return
        }
        ContentNavigationUtils.showContentSearch(this, 0, sessionId)
    }

    /**
     * Retry and pull-to-refresh both reload with true, while paging in loadMoreIfNeeded passes
     * false.
     */
    private fun onErrorRetryClicked(view: View) {
        viewModel.loadFiles("on error loading click", true)
    }

    private fun onSearchClicked(view: View) {
        openSearch()
    }

    private fun onSortClicked(view: View) {
        // The sort value can be null, and showSortDialog then shows nothing.
        showSortDialog(viewModel.getSortType().value)
    }

    private fun onFilterClicked(view: View) {
        openFilterDialog()
    }

    private fun onBackClicked(v: View) {
        finishFragment(true)
    }

    private fun onCloseClicked(v: View) {
        finishFragment(true)
    }



    private fun onRefresh() {
        viewModel.loadFiles("on refresh", true)
    }

    /**
     * Opens the filter screen with the current params under request 133. The result comes back to
     * onActivityResult.
     */
    private fun openFilterDialog() {
        val filterParams = viewModel.getFilterParams().value
        SearchFilterLauncher.show(
            this,
            133,
            0,
            sessionId,
            filterParams,
            MMSessionFilesFragment::class.java.name
        )
    }


    /**
     * Opens the auth link only when it is non-blank and the fragment is attached to a context.
     */
    private fun openAuthenticationLink() {
        val link = viewModel.getAuthLink().value
        if(link.isNullOrBlank()) {
            return
        }
        if (context == null) {
            return
        }
        UrlLauncher.openUrl(context, link)
    }


    /**
     * Shows the retention hint only if it was never dismissed, a storage interval exists, and that
     * interval is at most 0 years, 1 month and 30 days. For example, 0/1/30 shows the hint, while
     * 0/2/0 or 0/0/31 hides it.
     */
    private fun updateTimedChatHint() {

        // Hide the hint once it has been dismissed
        if (isMyNotes) {
            val timed: Boolean = PreferenceUtil.readBooleanValue("timed_chat_mynote",false)
            if (timed) {
                panelTimedChatHint.visibility = View.GONE
                return
            }
        } else {
            val timed: Boolean = PreferenceUtil.readBooleanValue("timed_chat",false)
            if (timed) {
                panelTimedChatHint.visibility = View.GONE
                return
            }
        }
        // With no context or no messenger, the method returns and the hint keeps its inflated
        // visibility.
        val context = context ?: return
        val changeSetting: String = getString(R.string.zm_zoom_change_settings)
        val learnMore: String = getString(R.string.zm_zoom_learn_more)
        val zoomMessenger = ZoomMessengerHolder.getZoomMessenger() ?: return
        val timeZone = zoomMessenger.getStorageTimeInterval(isMyNotes)
        if (timeZone == null) {
            panelTimedChatHint.visibility = View.GONE
            return
        }
        val number: String = TimeIntervalUtils.formatInterval(context, timeZone.year, timeZone.month, timeZone.day)
        if (timeZone.year > 0 || timeZone.month > 1 || timeZone.day > 30 ) {
            panelTimedChatHint.visibility = View.GONE
            return
        }
        // An option value of 1 selects the text that also carries the change-settings link. Any
        // other value uses the shorter text with only the learn-more link.
        if (zoomMessenger.editIMSettingGetOption() == 1 ) {
            panelTimedChatHint.setText(
                Html.fromHtml(
                    getString(
                        R.string.zm_mm_msg_timed_chat_215559,
                        number, changeSetting, learnMore
                    )
                )
            )
        } else {
            panelTimedChatHint.setText(
                Html.fromHtml(
                    getString(
                        R.string.zm_mm_msg_timed_chat2_215559,
                        number, learnMore
                    )
                )
            )
        }
        panelTimedChatHint.visibility = View.VISIBLE

    }

    /**
     * Builds a new adapter and layout manager on each call, with a listener that routes item
     * actions. It is called from onViewCreated and again whenever a filter result changes the grid
     * choice.
     */
    private fun setupRecyclerView(useGrid: Boolean = false) {
        val groupId = viewModel.getGroupId() ?: ""
        val itemClickListener = object : SessionFilesAdapter.OnItemActionListener {
            // Opens the timed-chat explanation dialog defined at the end of this class.
            override fun onTimedChatHintClick() {
                TimedChatDialogFragment().show(
                    getFragmentManagerByType(1),
                    "TimedChatFragment")
            }

            override fun onFileLongClick(item: MMZoomFile): Boolean {
                showFileMenu(item)
                return true;
            }

            // A folder long press is consumed but opens no menu.
            override fun onFolderLongClick(item: ZmFolder): Boolean {
                return true
            }

            // Opening a folder starts a new instance of this screen in mode 0 with request code 0,
            // passing the folder as its fileStorageInfo.
            override fun onFolderClick(item: ZmFolder) {
                showSessionFiles(this@MMSessionFilesFragment, sessionId, 0, 0, item)
            }

            // The checks run in order: a non-zero storage source (with an auth prompt when an auth
            // link is pending), then fileType 7 via its integration URL, then whiteboard previews,
            // and finally the file viewer by web id.
            override fun onFileClick(item: MMZoomFile) {
                if (item.fileStorageSource != 0) {
                    val needAuthenticate = viewModel.getAuthLink().value.isNullOrBlank().not()
                    if (needAuthenticate) {
                        // An unset storage type falls back to 1 for the storage name.
                        val authStorageType = viewModel.getAuthStorageType().value ?: 1
                        val storageName = FileStorageErrorUtils.getStorageNameRes(authStorageType)?.
                        let { id -> getString(id) }?: ""
                        val title = getString(R.string.zm_You_need_to_authenticate_to_212554, storageName)
                        val message = getString(R.string.zm_authenticate_to_212554, storageName)
                        val alertDialog =  ZMAlertDialog.Builder(requireContext())
                            .setTitle(title)
                            .setMessage(message)
                            .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                            .setPositiveButton(R.string.zm_search_authenticate_212554) { _, _ ->
                                onZoomFileIntegrationClicked(item.locationLink, true)
                            }.create()
                            alertDialog.show()
                            // The positive button is looked up after show(). A null result skips
                            // its accessibility description.
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let{
                                btn ->
                                btn.contentDescription =
                                    getString(R.string.zm_search_authenticate_link_212554)
                            }
                    } else {
                        onZoomFileIntegrationClicked(item.locationLink, true)
                    }
                } else if (item.fileType == 7) {
                    onZoomFileIntegrationClicked(item.fileIntegrationUrl)
                } else if (item.isWhiteboardPreview) {
                    WhiteboardUtils.openWhiteboard(context, item.whiteboardLink)
                    trackWhiteboardPreview()
                } else {
                    openFileViewer(item.webID)
                }
            }

        }
        adapter = SessionFilesAdapter(groupId, useGrid, itemClickListener)
        val layoutManager = getLayoutManager(useGrid)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // The spacing decoration is always removed first, so a grid carries exactly one copy of it
        // and a list carries none.
        if(useGrid) {
            recyclerView.removeItemDecoration(spaceItemDecoration)
            recyclerView.addItemDecoration(spaceItemDecoration)
        } else {
            recyclerView.removeItemDecoration(spaceItemDecoration)
        }

        // Removing the listener before adding it keeps repeated setup calls from registering it
        // twice.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * A list gets a LinearLayoutManager. A grid takes its span count from a resource, and any item
     * whose view type is not 1 fills a whole row. With 4 spans, type-1 items sit four to a row
     * while other rows span the full width.
     */
    private fun getLayoutManager(useGrid: Boolean = false): RecyclerView.LayoutManager {
        if(!useGrid) {
            return LinearLayoutManager(context)
        }
        val spanCount = resources
            .getInteger(us.zoom.videomeetings.R.integer.zm_content_max_images_each_line)
        val gridLayoutManager =  GridLayoutManager(context, spanCount).apply {

            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) != 1) spanCount else 1
                }
            })
        }
        return gridLayoutManager
    }

    /**
     * Requests the next page when the last item is visible and the data does not all fit on
     * screen. For example, 40 items, 12 attached children and last visible position 39 trigger
     * loadFiles with false. 10 items with 10 children never trigger it.
     */
    fun loadMoreIfNeeded(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        var lastVisibleItemPosition = 0
        if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span. After sorting, the final
            // element is the largest of them.
            val lastPositions = IntArray(layoutManager.spanCount)
            layoutManager.findLastVisibleItemPositions(lastPositions)
            Arrays.sort(lastPositions)
            lastVisibleItemPosition = lastPositions[lastPositions.size - 1]
        } else {
            // Any other layout manager is treated as a LinearLayoutManager.
            lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }
        if (layoutManager.childCount > 0
            && layoutManager.itemCount > layoutManager.childCount
            && lastVisibleItemPosition >= layoutManager.itemCount - 1
        ) {
            viewModel.loadFiles("reach end load more", false)
        }
    }

    /**
     * Builds a two-option sort popup. The first option is sort by name or sort by relevance,
     * depending on isSortByNameEnabled, and the second is most recently added. Each option stores
     * its enum ordinal as its action and is marked selected when it matches sortRule.
     */
    private fun showSortDialog(sortRule: SearchContentResultSortType?) {
        if(sortRule == null) {
            return
        }
        if(context == null) {
            return
        }
        val context = context
        val menuAdapter = ContextMenuListAdapter<SortMenuItem>(context)
        val sortOptions = mutableListOf<SortMenuItem>()

        val firstSortOption = if (viewModel.isSortByNameEnabled()) {
            // sort by name
            SortMenuItem(
                getString(R.string.zm_search_sort_by_alphabetical_212554),
                SearchContentResultSortType.NAME_A_TO_Z.ordinal,
                sortRule === SearchContentResultSortType.NAME_A_TO_Z,
                getString(R.string.zm_msg_selected_292937)
            )
        } else  {
            // sort by relevant
            SortMenuItem(
                getString(R.string.zm_lbl_search_sort_by_relevant_119637),
                SearchContentResultSortType.MOST_RELEVANT.ordinal,
                sortRule === SearchContentResultSortType.MOST_RELEVANT,
                getString(R.string.zm_msg_selected_292937)
            )
        }


        sortOptions += firstSortOption

        // add sort by most recently added
        sortOptions += SortMenuItem(
            getString(R.string.zm_search_sort_by_most_recently_added_212554),
            SearchContentResultSortType.MOST_RECENTLY_ADDED.ordinal,
            sortRule === SearchContentResultSortType.MOST_RECENTLY_ADDED,
            getString(R.string.zm_msg_selected_292937)
        )
        menuAdapter.addAll(sortOptions)
        // Any open popup is closed before the new one is created.
        dismissSortPopup()
        val fragmentContext: Context? = getContext()
        fragmentContext?.let {
            sortPopup = ContextMenuDialog.builder(it)
                .setHeaderView(MenuHeaderUtils.createHeaderView(it, null, getString(R.string.zm_lbl_sort_by_119637))).setMenuAdapter(
                    menuAdapter,
                    SortOptionClickListener(menuAdapter, this)
                ).build()


            // The popup is shown on the activity's fragment manager.
            sortPopup?.show(activity?.supportFragmentManager)
        }
    }

    /**
     * Turns the stored ordinal back into the enum through values(), so it depends on the same
     * ordering that showSortDialog used. For example, MOST_RECENTLY_ADDED.ordinal maps back to
     * MOST_RECENTLY_ADDED.
     */
    private fun applySortOption(sortOption: SortMenuItem) {
        val value = sortOption.action
        val mappedValue = when (SearchContentResultSortType.values().get(value)) {
            SearchContentResultSortType.MOST_RELEVANT ->
                SearchContentResultSortType.MOST_RELEVANT
            SearchContentResultSortType.MOST_RECENTLY_ADDED ->
                SearchContentResultSortType.MOST_RECENTLY_ADDED
            SearchContentResultSortType.NAME_A_TO_Z ->
                SearchContentResultSortType.NAME_A_TO_Z
        }
        ExhaustiveUtils.exhaustive(mappedValue).let {
            viewModel.setSortType(it)
        }
    }

    /**
     * A blank or null web id is ignored. Action 1 removes the file from the view model's list, and
     * other actions do nothing.
     */
    private fun onFileActionResult(action: Int, zoomFileWebId: String?) {
        if (zoomFileWebId == null || zoomFileWebId.isBlank()) {
            return
        }
        if (action == 1) {
            viewModel.removeFile(zoomFileWebId)
        }
        ExhaustiveUtils.exhaustive(Unit)
    }

    /**
     * The share file id and session id travel in args through the selector and return as extras
     * under request 131. The tenth argument is true only for files that are neither integration
     * files nor third-party storage files.
     */
    private fun shareFile(item: MMZoomFile) {
        val args: Bundle = Bundle()
        args.putString(MMSessionFilesFragment.SHARE_FILE_ID, item.webID)
        args.putString("sessionId", this.sessionId)
        val account = ZoomMessengerHolder.getShareSelectorFlag()
        ZoomLogEventTracking.eventTrackIntegrationFileShare(item.fileIntegrationType, false, item.fileIntegrationThirdFileStorage)
        ContentNavigationUtils.showShareFileSelector(
            this,
            MMSessionFilesFragment::class.java.name,
            args,
            false,
            false,
            account,
            0,
            item.isIntegrationType,
            131,
            !item.isIntegrationType && !item.fileIntegrationThirdFileStorage,
            false
        )
    }

    /**
     * Asks for confirmation first. An empty web id shows nothing, and only the delete button calls
     * deleteFile.
     */
    private fun showDeleteFileConfirm(webID: String) {
        if (StringUtils2.isEmptyOrNull(webID)) {
            return
        }
        ZMAlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_msg_delete_file_confirm_89710)
            .setMessage(R.string.zm_msg_delete_file_warning_89710)
            .setNegativeButton(R.string.zm_btn_cancel, null as DialogInterface.OnClickListener?)
            .setPositiveButton(R.string.zm_btn_delete,
                { d: DialogInterface, which: Int -> this.onDeleteConfirmed(webID, d, which) }).create()
            .show()
    }

    private fun onDeleteConfirmed(fileWebID: String, d: DialogInterface, which: Int) {
        viewModel.deleteFile(fileWebID)
    }

    /**
     * Builds the long-press menu. It returns early for a request still pending in
     * PendingFileTracker, a missing manager, messenger, own user or file object, or a blocked file
     * menu. Share (action 5) needs a web id, delete (1) also needs the file to be the user's own
     * with storage source 0, and copy link (6) is added for whiteboard previews. An empty list
     * shows no dialog.
     */
    private fun showFileMenu(item: MMZoomFile) {
       if (context == null) {
           return
       }
        if (item.isPending) {
            if (PendingFileTracker.getInstance().isRequestPending(item.reqId)) {
                return
            }
        }
        val mgr = ZoomMessengerHolder.getFileContentMgr() ?: return
        val zoomMessenger = ZoomMessengerHolder.getZoomMessenger() ?: return
        val buddy =   zoomMessenger.myself ?: return

        val file = mgr.getFileWithWebFileID(item.webID)
        if (file == null) {
            return
        }
        mgr.destroyFileObject(file)
        if (ZoomMessengerHolder.isFileMenuBlocked()) {
            return
        }
        val menuAdapter = ZMMenuAdapter<MMContentFilesListView.FileMenuItem>(context, false)
        val menuItems = ArrayList<MMContentFilesListView.FileMenuItem>()
        // share
        if (item.webID != null && item.webID.isNotEmpty()) {
            val shareAction =
                MMContentFilesListView.FileMenuItem(getString(R.string.zm_btn_share), 5)
            shareAction.webFileId = item.webID
            menuItems.add(shareAction)
        }

        // Ownership is decided by comparing the current user's jid with the file's owner jid.
        val isSelf = StringUtils2.isSameString(buddy.jid, item.ownerJid)
        val isLocal = item.fileStorageSource == 0

        if (item.webID != null && item.webID.isNotEmpty() && isSelf && isLocal) {
            val deleteAction = MMContentFilesListView.FileMenuItem(getString(R.string.zm_btn_delete), 1)
            deleteAction.webFileId = item.webID
            menuItems.add(deleteAction)
        }
        if (item.isWhiteboardPreview) {
            val copyLinkAction =
                MMContentFilesListView.FileMenuItem(getString(R.string.zm_mm_copy_link_68764), 6)
            menuItems.add(copyLinkAction)
        }
        if (menuItems.size == 0) {
            return
        }
        menuAdapter.addAll(menuItems)
        context?.let {
            ZMAlertDialog.Builder(it)
                .setAdapter(menuAdapter) {
                    dialog: DialogInterface, which: Int -> onFileMenuItemClick(menuAdapter, this, item, dialog, which)
                }
                .create().show()
        }
    }

    private fun onFileMenuItemClick(
        adapter: ZMMenuAdapter<*> ,
        fragment: MMSessionFilesFragment,
        item: MMZoomFile,
        dialog: DialogInterface,
        which: Int) {
        // which is the tapped row's index in menuAdapter, and its action code is one of those set
        // in showFileMenu.
        val action = (adapter.getItem(which) as MMContentFilesListView.FileMenuItem).action
        fragment.handleFileMenuAction(action, item)
    }

    /**
     * The action codes match the ones set in showFileMenu: 1 asks to delete, 5 shares and 6 copies
     * the whiteboard link.
     */
    private fun handleFileMenuAction(action: Int, item: MMZoomFile) {
        when (action) {
            1 -> showDeleteFileConfirm(item.webID)
            5 -> shareFile(item)
            6 -> copyWhiteboardLink(item)
        }
        ExhaustiveUtils.exhaustive(Unit)
        return
    }

    /**
     * The toast appears only when copyText reports success.
     */
    private fun copyWhiteboardLink(file: MMZoomFile) {
        val link = file.whiteboardLink
        if (ZmMimeTypeUtils.copyText(context, link)) {
            ToastUtils.showToast(
                getString(R.string.zm_msg_link_copied_to_clipboard_91380),
                Toast.LENGTH_LONG,
                Gravity.CENTER
            )
        }
    }

    /**
     * Shares the chosen file to every session in the list, tagging the request with code 132.
     */
    private fun shareFilesToSession(shareSessionList: ArrayList<String>, shareFileId: String) {
        var manager = getFragmentManagerByType(1)
        ShareFileHelper.shareFileToSessions(
            manager,
            shareSessionList,
            shareFileId,
            "",
            sessionId,
            null,
            this,
            132
        )
    }

    /**
     * Opens the viewer under request 130, whose result may remove the file in onActivityResult. An
     * empty id or a file that FileViewerUtils cannot open returns without logging the open-content
     * event.
     */
    private fun openFileViewer(webFileId: String) {
        if (webFileId.isEmpty()) {
            return
        }
        if (!FileViewerUtils.canOpenFile(activity, webFileId)) {
            return
        }
        MMContentFileViewerFragment.show(
            this,
            sessionId,
            "",
            "",
            0L,
            webFileId,
            130
        )
        trackOpenContent()
    }

    /**
     * Blank URLs are ignored. Storage items go through buildStorageUrl first, and integration
     * links open unchanged.
     */
    private fun onZoomFileIntegrationClicked(url: String?, fromZoomStorage: Boolean = false) {
        if (url.isNullOrBlank()) {
            return
        }
        val setUrl = if (fromZoomStorage) {
            viewModel.buildStorageUrl(url)
        } else {
            url
        }

        UrlLauncher.openUrl(activity, setUrl)
    }


    /**
     * Only a context-menu click acts: it looks up the tapped SortMenuItem and passes it to
     * applySortOption. A null item is ignored, and the selection and action callbacks are empty.
     */
    class SortOptionClickListener(private val menuAdapter: ContextMenuListAdapter<SortMenuItem>, private val fragment: MMSessionFilesFragment): ContextMenuDialog.OnMenuItemClickListener {
        override fun onItemSelected(i: Int) {

        }

        override fun onItemAction(view: View?, i: Int, charSequence: CharSequence?, obj: Any?) {

        }

        override fun onContextMenuClick(view: View, i: Int) {
            val item = menuAdapter.getItem(i)
            if(item != null) {
                fragment.applySortOption(item)
            }
        }

    }
    /**
     * Explains timed chat. Tapping outside does not close the dialog, OK only dismisses it, and
     * learn more opens a link in another app.
     */
    class TimedChatDialogFragment : BaseDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = ZMAlertDialog.Builder(requireActivity())
            builder.setMessage(R.string.zm_mm_msg_timed_chat3_33479)
                .setPositiveButton(R.string.zm_mm_msg_timed_chat_ok_33479, ::onNoopClicked).setNegativeButton(
                    R.string.zm_mm_msg_timed_chat_learn_more_33479, ::onLearnMoreClicked
                )
            val dialog: Dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
        }

        private fun onNoopClicked(dialog: DialogInterface, which: Int) {

        }

        private fun onLearnMoreClicked(dialog: DialogInterface, which: Int) {

            // The learn-more URL comes from a string resource and is opened with a VIEW intent
            // through IntentUtils.startActivitySafely.
            val learnMoreUrl: Uri = Uri.parse(getString(R.string.zm_zoom_learn_more))
            val intent = Intent("android.intent.action.VIEW", learnMoreUrl)
            IntentUtils.startActivitySafely(activity, intent)
        }
    }


}
