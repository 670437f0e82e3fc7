/*
 * Shows the user's reminders in a sticky-header list and refreshes them once a minute while the
 * screen is resumed. The list can be opened for program info, a reminder can be removed with a
 * long press, and all reminders can be cleared from the toolbar. State from
 * ReminderViewModel.uiStateFlow goes to setupView, which passes the list to submitData and shows
 * loading, snackbar messages and errors. TimerViewModel drives the refreshes: the timer starts in
 * onResume, stops in onPause, and is set again after each finish that triggers an update. The
 * toolbar reads clearAllRemindersButtonEnabled, which submitData sets, and scrollToAiringPending
 * carries the one-time scroll request from setupRecyclerView to the first non-empty list.
 */
package io.norvaza.playberry.ui.fragment.home.reminder

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brandongogetap.stickyheaders.StickyLayoutManager
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.between
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.viewmodel.TimerViewModel
import io.norvaza.core.viewmodel.reminder.ReminderState
import io.norvaza.core.viewmodel.reminder.ReminderViewModel
import io.norvaza.data.ReminderWithDateUIModel
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.phonecoreui.extension.getDrawable
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.extension.showNetworkError
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentRemindersBinding
import io.norvaza.playberry.ui.adapter.ProgramAdapter
import io.norvaza.playberry.ui.dialog.ProgramInfoBottomSheetFragment
import io.norvaza.playberry.ui.fragment.base.NetworkDisconnectedCallback
import io.norvaza.playberry.ui.widget.BackButtonTopBar
import io.norvaza.playberry.utils.objects.PlayerUtils
import io.norvaza.playberry.utils.objects.showReminderClearAll
import java.util.Calendar
import java.util.concurrent.TimeUnit

class RemindersFragment :
    AbsFragment(R.layout.fragment_reminders), NetworkDisconnectedCallback {

    companion object {
        fun create() = RemindersFragment()

        /**
         * Refresh period, used both to start the timer in onResume and to set it again after each
         * finished run.
         */
        private val UPDATE_TIME = Time(1, TimeUnit.MINUTES)
        /**
         * Fragment tag under which the program info bottom sheet is shown.
         */
        private const val TAG = "Reminder info"
    }


    private val viewModel: ReminderViewModel by viewModels(factoryProducer = { appViewModelFactory })
    private val timerViewModel: TimerViewModel by viewModels(factoryProducer = { appViewModelFactory })
    private val viewBinding: FragmentRemindersBinding by viewBinding(FragmentRemindersBinding::bind)

    /**
     * Created with the fragment rather than its view, so after the view is recreated it still
     * holds the last list that was submitted.
     */
    private val programAdapter: ProgramAdapter<ReminderWithDateUIModel.ReminderUi> = ProgramAdapter()

    /**
     * Compose state read by the toolbar's trailing icon, so each write recomposes the toolbar and
     * enables or disables clear-all.
     */
    private var clearAllRemindersButtonEnabled by mutableStateOf(true)

    /**
     * Set in setupRecyclerView and cleared by the first non-empty list, so the list scrolls to an
     * airing program once per view setup, not on every one-minute refresh.
     */
    private var scrollToAiringPending = false

    override fun initViewModels() {
        collectLatestWithRepeat(Lifecycle.State.STARTED) {
            viewModel.uiStateFlow.collect { setupView(state = it) }
        }
        collectLatestWithRepeat(Lifecycle.State.STARTED) {
            timerViewModel.timerData.asFlow().collect {
                // Only a finished timer triggers a refresh. The timer is set again inside the
                // network check, so if the device is offline at that moment no new timer starts
                // and refreshes stop until the next onResume.
                if (it.state == TimerViewModel.State.FINISHED) {
                    ifNetworkConnected {
                        viewModel.update()
                        timerViewModel.setTimer(UPDATE_TIME)
                    }
                }
            }
        }
    }

    override fun initViews() {
        with(viewBinding) {
            // The toolbar composition is tied to the view's lifecycle, so it is disposed when the
            // view is destroyed.
            toolbar.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            toolbar.setContent {
                BackButtonTopBar(
                    title = toolbar.resources.getString(R.string.my_reminders),
                    showTrailingIcon = true,
                    trailingIconEnabled = clearAllRemindersButtonEnabled,
                    onBackButtonClick = { activity?.onBackPressed() },
                    onTrailingIconClick = {
                        ifNetworkConnected {
                            showReminderClearAll(requireContext(),
                                onAgree = { ifNetworkConnected { viewModel.clearAllReminders() } }
                            )
                        }
                    },
                    showTrialButton = isTrialAccount()
                )
            }
        }
        setupEmptyLayoutView()
        setupRecyclerView()
    }

    private fun setupView(state: ReminderState) {
        state.reminders?.also {
            submitData(it)
        }
        handleLoading(state.isLoading)
        state.message?.also {
            // message is a string resource id; the snackbar pairs it with the drawable named by
            // iconMessage.
            val message = getString(it)
            val drawable = getDrawable(state.iconMessage)
            SnackBarUtils.Builder(requireContext()).apply {
                setMessage(message)
                setDrawable(drawable)
            }.build()
        }
        state.error?.also {
            // Errors go to the base fragment's handleError.
            handleError(it)
        }
    }

    override fun onStart() {
        super.onStart()
        ifNetworkConnected {
            // Refreshing on start shows current data as soon as the user returns, instead of a
            // minute later; onResume then schedules the next refresh.
            viewModel.update()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with cancelTimer in onPause, so no refresh runs while the fragment is paused.
        timerViewModel.setTimer(UPDATE_TIME)
    }

    override fun onPause() {
        super.onPause()
        timerViewModel.cancelTimer()
    }


    override fun setNetworkDisconnect() {
        showNetworkError()
    }

    private fun setupEmptyLayoutView() {
        viewBinding.emptyLayout.run {
            emptyImageView.setImageResource(R.drawable.ic_bell_fill)
            titleEmptyTextView.text =
                resources.getString(R.string.message_empty_reminders)

            // The empty state offers no navigation action.
            navigateBtn.visibility = View.GONE

        }
    }

    private fun setupRecyclerView() {
        with(programAdapter) {
            // The channel is looked up by liveTvId before the sheet is built; if create returns
            // null, no sheet is shown.
            onClick = {
                viewModel.getLiveTvById(it.liveTvId) { liveTv ->
                    ProgramInfoBottomSheetFragment.create(it)?.apply {
                        // For example, a reminder for 20:00–21:00 opened at 20:30 gets a watch
                        // action, while the same reminder opened at 19:55 gets a sheet with
                        // watchCallback left null.
                        val currentTime = Calendar.getInstance().time
                        // Watching is only offered while the program is on air
                        watchCallback = (
                            if (currentTime.between(it.startTime, it.stopTime)) {
                                {
                                    // Plays a one-channel list starting at index 0, which is the
                                    // looked-up channel.
                                    PlayerUtils.play(
                                        activity as AbsActivity,
                                        playObject = LiveTvPlayObject(listOf(liveTv), 0),
                                        this@RemindersFragment.isTrialAccount()
                                    )
                                    // Closes the sheet once playback has been started.
                                    this.dismiss()
                                }
                            } else null
                        )
                        show(this@RemindersFragment.childFragmentManager, TAG)
                    }
                }
            }
            // A long press removes the reminder, but only when the network is connected.
            onLongClick = { programUi ->
                ifNetworkConnected {
                    viewModel.removeReminder(programUi)
                }
            }
        }
        viewBinding.recyclerView.apply {
            // The layout manager is given the adapter so it can find the sticky header items.
            layoutManager = StickyLayoutManager(context, programAdapter)
            addItemDecoration(
                VerticalListItemDecoration(
                    spaceTop = context.resources.getDimension(R.dimen.default_margin).toInt()
                )
            )
            adapter = programAdapter
            // Saved scroll state is restored only after the adapter holds items, so an empty first
            // frame does not use it up.
            adapter?.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // This runs during view setup, over whatever data the adapter holds then, and again for
            // the first non-empty list submitted afterwards. When several programs are on air, the
            // last one is the one scrolled to.
            scrollToAiringPending = true
            programAdapter.currentData.forEachIndexed { index, it ->
                val currentTime = Calendar.getInstance().time
                if (currentTime.between(it.startTime, it.stopTime)) {
                    scrollToPosition(index)
                }
            }
        }
    }

    private fun submitData(list: List<ReminderWithDateUIModel.ReminderUi>) {
        // The list is first treated as non-empty; the check after submitting switches to the empty
        // layout and a disabled clear-all only for an empty list.
        viewBinding.emptyLayout.emptyFragmentLayout.visibility = View.GONE
        setEnabledMainButton(true)
        // Once the adapter holds a list, a new one is diffed off the main thread, so the scroll
        // waits until the list is committed.
        val recyclerView = viewBinding.recyclerView
        programAdapter.submitData(list) {
            if (scrollToAiringPending && list.isNotEmpty()) {
                scrollToAiringPending = false
                val currentTime = Calendar.getInstance().time
                // For example, with B at 20:00–21:00 at index 1 and C at 20:30–22:00 at index 2,
                // at 20:45 both match and the last call, scrollToPosition(2), is the one that
                // takes effect.
                list.forEachIndexed { index, it ->
                    if (currentTime.between(it.startTime, it.stopTime)) {
                        recyclerView.scrollToPosition(index)
                    }
                }
            }
        }
        if (list.isEmpty()) {
            viewBinding.emptyLayout.emptyFragmentLayout.visibility = View.VISIBLE
            setEnabledMainButton(false)

        }
    }

    private fun setEnabledMainButton(enable: Boolean) {
        // Writing this state recomposes the toolbar content set in initViews.
        clearAllRemindersButtonEnabled = enable
    }
}
