/*
 * Shows a live TV channel's detail screen: logo, the program now airing, a sticky-header schedule
 * list, a watch button and a favorite toggle. State comes from DetailsLiveTvViewModel's
 * liveTvDetailsFlow, collected while the view is started. Each emission goes through
 * updateUiState, which rebuilds the channel section, the current-program header and the list. The
 * watch button and a live item's bottom sheet both run the shared watchAction closure, which
 * setupLiveTv replaces whenever a state carries a channel. Long-pressing a program asks the view
 * model to update its reminder, detouring through system notification settings on Android 13+ when
 * permission is missing; lastProgramUi holds that program until onStart finds the permission
 * granted.
 */
package io.norvaza.playberry.ui.fragment.home.livetv

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brandongogetap.stickyheaders.StickyLayoutManager
import io.norvaza.analytics.logStartedViewingChannel
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.details.DetailsLiveTvFlowState
import io.norvaza.core.viewmodel.details.DetailsLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.phonecoreui.extension.getDrawable
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.phonecoreui.utils.animateScaleUp
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showNotificationPermissionDialog
import io.norvaza.phonecoreui.utils.showReminderFirstDialog
import io.norvaza.playberry.R
import io.norvaza.playberry.databinding.FragmentChannelDetailsBinding
import io.norvaza.playberry.ui.adapter.ProgramAdapter
import io.norvaza.playberry.ui.dialog.ProgramInfoBottomSheetFragment
import io.norvaza.playberry.ui.widget.BackButtonTopBar
import io.norvaza.playberry.utils.objects.PlayerUtils
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChannelDetails : AbsFragment(R.layout.fragment_channel_details) {

    /**
     * Scoped to this fragment, while favoriteViewModel below is scoped to the hosting activity.
     */
    internal val viewModel: DetailsLiveTvViewModel by viewModels { appViewModelFactory }
    internal val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }
    private val viewBinding: FragmentChannelDetailsBinding by viewBinding(FragmentChannelDetailsBinding::bind)

    /**
     * Program whose reminder update waits on notification permission; set in the dialog's onAgree,
     * then applied and cleared in onStart once the permission is present.
     */
    private var lastProgramUi: ProgramUi? = null

    /**
     * Read once from the arguments; when create was called without an id this is null and onStart
     * never requests an update.
     */
    private val liveTvId: String? by lazy { arguments?.getString(ARG_LIVE_TV_ID) }
    private val programAdapter: ProgramAdapter<ProgramUi> = ProgramAdapter()
    /**
     * Starts as a no-op, so tapping watch before the first state with a channel does nothing.
     */
    internal var watchAction: (() -> Unit) = {}
    /**
     * Limits the jump to the live program to the first list submission, so later emissions leave
     * the user's scroll position alone.
     */
    private var isFirstSubmit: Boolean = true

    /**
     * Read from the arguments on every access; false when there are no arguments.
     */
    internal val isContentUnavailable: Boolean
        get() = arguments?.getBoolean(ARG_IS_CONTENT_UNAVAILABLE) ?: false

    /**
     * Both coordinates fall back to -1f when arguments are missing and feed the scale-up animation
     * in onViewCreated.
     */
    private val xCoordinate: Float
        get() = arguments?.getFloat(X_COORDINATE_ARG) ?: -1f
    private val yCoordinate: Float
        get() = arguments?.getFloat(Y_COORDINATE_ARG) ?: -1f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Animates the view in from the touch point passed to create.
        view.animateScaleUp(xCoordinate, yCoordinate)
    }

    override fun initViewModels() {
        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels on
        // stop, so updates never touch a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.liveTvDetailsFlow.collectLatest { updateUiState(it) }
            }
        }
    }

    override fun initViews() = with(viewBinding) {
        // The toolbar composition is tied to the view's lifecycle rather than the fragment's own.
        toolbar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        // The toolbar collects the same flow on its own, so its title tracks state independently
        // of updateUiState.
        toolbar.setContent {
            val title by viewModel.liveTvDetailsFlow.collectAsStateWithLifecycle()
            BackButtonTopBar(
                title = title.topBarTitle,
                onBackButtonClick = { this@ChannelDetails.activity?.onBackPressed() }
            )
        }

        // Branding is applied only when a brand color is set; otherwise the layout's own colors
        // stay.
        BrandingUtils.color?.let { color ->
            TextViewCompat.setCompoundDrawableTintList(liveText, ColorStateList.valueOf(color))
            liveText.setTextColor(color)
        }
        // The lambda reads watchAction at click time, so it runs the latest closure set by
        // setupLiveTv rather than the initial no-op.
        watch.setOnClickListener { watchAction() }
        setupRecyclerView()

        // Only the look changes here; the click still runs watchAction, which passes
        // isContentUnavailable on to PlayerUtils.play.
        if (isContentUnavailable) {
            watch.background = ContextCompat.getDrawable(watch.context, R.drawable.gray_background_primary_ripple)
            watch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_watch_button, 0, 0, 0)
        }
    }

    /**
     * The channel section is set first; the header and list are rebuilt only when both the channel
     * and its programs are present, so programs without a channel are ignored. Loading, dialog,
     * message and error handling run on every emission regardless.
     */
    internal fun updateUiState(liveTvDetailsFlowState: DetailsLiveTvFlowState) = with(viewBinding) {
        liveTvDetailsFlowState.liveTv?.let { liveTv ->
            setupLiveTv(liveTv)
            liveTvDetailsFlowState.programs?.let { programs ->
                setupProgramDetails(liveTv, programs)
                submitData(liveTv, programs)
            }
        }
        handleLoading(liveTvDetailsFlowState.isLoading)
        // Shown on every emission whose state has isFirstReminder set.
        if (liveTvDetailsFlowState.isFirstReminder) showReminderFirstDialog(requireContext())
        liveTvDetailsFlowState.message?.let { message ->
            SnackBarUtils.Builder(requireContext()).apply {
                setMessage(resources.getString(message))
                setDrawable(getDrawable(liveTvDetailsFlowState.iconMessage))
            }.build()
        }
        liveTvDetailsFlowState.error?.let { handleError(it) }
    }

    private fun setupLiveTv(liveTv: LiveTv) = with(viewBinding) {
        // The closure captures this emission's channel and plays a one-item list starting at index
        // 0; the settings callback lets the player allow mobile data through the view model. The
        // viewing event is logged after the play call.
        watchAction = {
            val playerObject = LiveTvPlayObject(listOf(liveTv), 0)
            PlayerUtils.play(
                activity = activity as AbsActivity,
                playObject = playerObject,
                isContentUnavailable = isContentUnavailable,
                updateSettingsCallback = { viewModel.allowMobileDataUsage() }
            )
            logStartedViewingChannel(liveTv.id, viewModel.currentUserId, viewModel.currentProfileBackendId)
        }
        // Reassigned on each emission so the listener always acts on the latest channel object.
        iconFavorite.setOnClickListener {
            ifNetworkConnected {
                if (isTrialAccount()) {
                    showForSubscribersOnlyDialog(it)
                } else {
                    // The view model toggles the stored favorite, and the local flag is flipped
                    // right after so the icon and snackbar show the new state at once; this
                    // changes the LiveTv object held by the state.
                    favoriteViewModel.toggleFavorite(liveTv)
                    liveTv.isFavorite = !liveTv.isFavorite
                    setupFavoriteIcon(liveTv)
                    showFavoriteSnackBar(liveTv)
                    // Becoming a favorite drops any pending entry under this key; losing it saves
                    // the channel under the key in LifecycleBuffer.
                    when (liveTv.isFavorite) {
                        true -> LifecycleBuffer[this@ChannelDetails].remove("LIVE_TV_FAVORITE_REMOVE_ITEM")
                        false -> LifecycleBuffer[this@ChannelDetails].save("LIVE_TV_FAVORITE_REMOVE_ITEM", listOf(liveTv))
                    }
                }
            }
        }

        setupDetails(liveTv)
        setupFavoriteIcon(liveTv)
    }

    private fun setupDetails(liveTv: LiveTv) = with(viewBinding) {
        // Null when the fragment is detached; in that case the context check below skips image
        // loading entirely.
        val imageSize = context?.resources?.getDimensionPixelSize(R.dimen.icon_huge)
        context?.let {
            // Falls back to the bundled no-logo drawable when the channel has no image URL.
            liveTv.imageUrl
                ?.let { imageUrl ->
                    ImageUtils.loadWithTransparent(it, imageUrl, channelImage, imageSize)
                }
                ?: ImageUtils.loadWithTransparent(it, R.drawable.ic_channel_without_logo, channelImage)
        }
        // Selecting the title after MARQUEE_DELAY (1500 ms) is what a marquee TextView needs to
        // begin scrolling.
        launchWithDelay(MARQUEE_DELAY) { viewBinding.nowProgramTitle.isSelected = true }
    }

    private fun setupProgramDetails(
        liveTv: LiveTv,
        programs: List<ProgramUi>
    ) = with(viewBinding) {
        val visibility: Int
        // Takes the first program marked live; when none is, the channel title is shown and the
        // time line is hidden.
        val currentProgram = programs.find { it.isLive }
        if (currentProgram != null) {
            nowProgramTitle.text = currentProgram.programTitle
            val startTime = TimeUtils.getTimeString(currentProgram.startTime)
            val stopTime = TimeUtils.getTimeString(currentProgram.stopTime)
            // For start "10:00" and stop "11:00" the time string gets both; only when both are
            // null or empty does it show no_info, so one missing side still uses the time format.
            programTime.text = when {
                startTime.isNullOrEmpty() && stopTime.isNullOrEmpty() -> context?.getString(R.string.no_info)
                else -> context?.getString(R.string.time, startTime, stopTime)
            }
            visibility = View.VISIBLE
        } else {
            nowProgramTitle.text = liveTv.title
            // Filled with the current time even though programTime is set to GONE in this branch.
            programTime.text = context?.getString(
                R.string.time_to_infinity,
                TimeUtils.getTimeString(Calendar.getInstance().time)
            )
            visibility = View.GONE
        }

        // The live label and the time line always share one visibility.
        liveText.visibility = visibility
        programTime.visibility = visibility
    }

    /**
     * Uses requireContext, so it throws if called after the fragment is detached.
     */
    internal fun setupFavoriteIcon(liveTv: LiveTv) {
        viewBinding.iconFavorite.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (liveTv.isFavorite) R.drawable.ic_star else R.drawable.ic_star_border
            )
        )
    }

    private fun setupRecyclerView() {
        programAdapter.apply {
            // The bottom sheet may not be created, in which case nothing is shown; only live
            // programs get a watch callback, which plays and then closes the sheet.
            onClick = { programUi ->
                ProgramInfoBottomSheetFragment.create(programUi)?.let { bottomSheetFragment ->
                    bottomSheetFragment.watchCallback = (
                        if (programUi.isLive) {
                            {
                                watchAction()
                                bottomSheetFragment.dismiss()
                            }
                        } else {
                            null
                        }
                    )
                    bottomSheetFragment.isContentUnavailable = isContentUnavailable
                    bottomSheetFragment.show(childFragmentManager, TAG)
                }
            }
            // Trial accounts get the subscribers-only dialog instead of a reminder change.
            onLongClick = {
                if (isTrialAccount()) {
                    showForSubscribersOnlyDialog(context)
                } else {
                    onProgramLongClick(programUi = it)
                }
            }
        }
        viewBinding.recyclerView.apply {
            // The sticky layout manager takes the adapter itself to find header items.
            layoutManager = StickyLayoutManager(context, programAdapter)
            addItemDecoration(
                VerticalListItemDecoration(
                    spaceTop = context.resources.getDimension(R.dimen.default_margin).toInt()
                )
            )
            adapter = programAdapter
            // PREVENT_WHEN_EMPTY holds back scroll restoration until the adapter has items, since
            // data arrives after the view is built.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    private fun onProgramLongClick(programUi: ProgramUi) {
        // jobDone is true only on Android 13+, for a program with no reminder yet, when the
        // activity is present and its block yields non-null; then the update either happens
        // directly or waits for permission. Removing a reminder, older Android, or a missing
        // activity falls through to the direct update below.
        val jobDone = when {
            !programUi.isReminder && isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU) -> {
                activity?.let { activity ->
                    when {
                        PermissionsUtil
                            .hasPermission(activity, PermissionsUtil.Permission.POST_NOTIFICATIONS) ->
                            viewModel.updateReminder(programUi)
                        else -> {
                            // On agree, the program is stored and the app's notification settings
                            // page opens; onStart applies the reminder on return if permission was
                            // granted.
                            showNotificationPermissionDialog(
                                context = activity,
                                title = getString(R.string.notification_permission_title),
                                onAgree = {
                                    lastProgramUi = programUi
                                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                                    startActivity(intent)
                                }
                            )
                        }
                    }
                } != null
            }
            else -> false
        }
        if (!jobDone) viewModel.updateReminder(programUi)
    }

    private fun submitData(liveTv: LiveTv, programs: List<ProgramUi>) {
        // With no programs, the list gets a single placeholder item built from the channel's id
        // and title, a no_info string and the current time.
        val listToSubmit = when {
            programs.isEmpty() -> listOf(
                ProgramUi(
                    liveTv.id,
                    "",
                    null,
                    liveTv.title,
                    resources.getString(R.string.no_info),
                    Calendar.getInstance().time,
                    null,
                    true,
                    null
                )
            )
            else -> programs
        }
        programAdapter.submitData(listToSubmit)
        if (isFirstSubmit) {
            // If the live item is at index 3 of 10 the list scrolls to 4; at the last index 9, 10
            // is out of range so it stays at 9. Every live item triggers a scroll, so the last one
            // wins.
            programAdapter.currentData.forEachIndexed { index, programUi ->
                if (programUi.isLive) {
                    // Scroll one item past the live program when that position exists
                    val position = (index + 1).takeIf { it in programAdapter.currentData.indices } ?: index
                    viewBinding.recyclerView.scrollToPosition(position)
                }
            }
            // Cleared even when no live item was found, so no later submission scrolls.
            isFirstSubmit = false
        }
    }

    override fun onStart() {
        super.onStart()

        // The details are refreshed only when stackPosition is TOP.
        if (stackPosition == StackPosition.TOP) {
            liveTvId?.let { viewModel.update(it) }
        }
        // On Android 13+ with notification permission granted, a pending reminder is applied and
        // cleared; if permission is still denied, lastProgramUi is kept for the next start.
        activity?.takeIf { isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU) }
            ?.takeIf {
                PermissionsUtil.hasPermission(
                    it,
                    PermissionsUtil.Permission.POST_NOTIFICATIONS
                )
            }
            ?.let {
                lastProgramUi?.let { viewModel.updateReminder(it) }
                lastProgramUi = null
            }
    }

    companion object {
        /**
         * Fragment tag used when showing the program info bottom sheet.
         */
        private const val TAG = "Program info"
        private const val ARG_LIVE_TV_ID = "LIVE_TV_ID"
        private const val ARG_IS_CONTENT_UNAVAILABLE = "ARG_IS_CONTENT_UNAVAILABLE"
        private const val X_COORDINATE_ARG = "X_COORDINATE_ARG"
        private const val Y_COORDINATE_ARG = "Y_COORDINATE_ARG"
        private const val MARQUEE_DELAY = 1500L

        /**
         * Packs all four values into the arguments bundle; liveTvId may be null.
         */
        fun create(
            liveTvId: String? = null,
            isContentUnavailable: Boolean,
            touchXCoordinate: Float,
            touchYCoordinate: Float
        ): ChannelDetails {
            val fragment = ChannelDetails()
            fragment.arguments =
                Bundle().apply {
                    putString(ARG_LIVE_TV_ID, liveTvId)
                    putBoolean(ARG_IS_CONTENT_UNAVAILABLE, isContentUnavailable)
                    putFloat(X_COORDINATE_ARG, touchXCoordinate)
                    putFloat(Y_COORDINATE_ARG, touchYCoordinate)
                }
            return fragment
        }
    }
}
