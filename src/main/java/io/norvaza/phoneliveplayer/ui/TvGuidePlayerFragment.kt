/*
 * Shows a TV guide overlay for one live channel, hosted inside a parent fragment. The channel id
 * is stored in the arguments by create and passed to the view model's fetch. Every state the view
 * model emits then updates the title and logo, the loader, snackbar messages, the first-reminder
 * dialog and the program list. Long-pressing a program toggles a reminder, and trial accounts get
 * a subscribers-only dialog instead. Closing fades out the close button, then asks the parent,
 * through TvGuideController, to hide the guide.
 */
package io.norvaza.phoneliveplayer.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.core.adapter.AdapterItem
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.di.viewmodel.SavedStateViewModelFactory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.collectLatestWithRepeat
import io.norvaza.core.utils.getDimension
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.decorations.VerticalListItemDecoration
import io.norvaza.phonecoreui.extension.getDrawable
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonecoreui.utils.ImageUtils
import io.norvaza.phonecoreui.utils.animateAlpha
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phonecoreui.utils.showReminderFirstDialog
import io.norvaza.phoneliveplayer.R
import io.norvaza.phoneliveplayer.databinding.FragmentTvGuidePlayerBinding
import io.norvaza.phoneliveplayer.service.LivePlayerService
import io.norvaza.phoneliveplayer.ui.adapter.TvGuideProgramAdapter
import io.norvaza.phoneliveplayer.viewmodel.PlayerTvGuideFlowState
import io.norvaza.phoneliveplayer.viewmodel.PlayerTvGuideViewModel
import kotlinx.coroutines.flow.collectLatest

class TvGuidePlayerFragment : AbsFragment(R.layout.fragment_tv_guide_player) {
    private val binding by viewBinding(FragmentTvGuidePlayerBinding::bind)

    /**
     * The factory casts the application to MobileApplication to reach the live component, so any
     * other Application type fails here with a ClassCastException.
     */
    private val viewModel: PlayerTvGuideViewModel by viewModels {
        SavedStateViewModelFactory(this) {
            LivePlayerService.getLiveComponent(
                (requireActivity().application as MobileApplication).applicationProvider
            )
                .playerTvGuideViewModelFactory()
                .create(it)
        }
    }

    private val programAdapter = TvGuideProgramAdapter()

    /**
     * Null when the fragment was built without create, in which case initViewModels never calls
     * fetchData.
     */
    private val liveTvId get() = arguments?.getString(LIVE_TV_ID_ARG)

    private var liveScreenCallback: TvGuideController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the direct parent fragment is checked; if it does not implement TvGuideController,
        // the callback stays null and closing only fades the button.
        liveScreenCallback = parentFragment as? TvGuideController
    }

    override fun initViewModels() {
        // collectLatest cancels unfinished handling of an older state as soon as a newer one is
        // emitted.
        collectLatestWithRepeat(Lifecycle.State.CREATED) {
            viewModel.liveTvDetailsFlow.collectLatest { state ->
                updateUiState(state)
            }
        }
        liveTvId?.let { viewModel.fetchData(it) }
    }

    override fun initViews() {
        with(binding) {
            BrandingUtils.getColor()?.let { color ->
                loader.indeterminateDrawable.setTint(color)
            }
            closeButton.setOnClickListener {
                onBackWithAnimation()
            }
            closingArea.setOnClickListener { onBackWithAnimation() }
            setupRecyclerView()
            // Starts fully transparent so onResume can fade it in: it waits 400 ms, then animates
            // over 200 ms.
            closeButton.alpha = 0f
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the button reappears after the user returns to the screen.
        binding.closeButton.animateAlpha(1f, TIME_OF_HIDE_CLOSE_BUTTON, DELAY_TO_SHOW_CLOSE_BUTTON)
    }

    override fun onDetach() {
        super.onDetach()
        liveScreenCallback = null
    }

    private fun setupRecyclerView() {
        programAdapter.onLongClick = { channel ->
            if (isTrialAccount()) {
                showForSubscribersOnlyDialog(context)
            } else {
                // The callback passed here asks for POST_NOTIFICATIONS only on API 33 and above,
                // the first level where that runtime permission exists.
                viewModel.toggleReminder(channel) {
                    if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) {
                        activity?.let { activity ->
                            PermissionsUtil.requestPermission(
                                activity,
                                PermissionsUtil.Permission.POST_NOTIFICATIONS,
                            )
                        }
                    }
                }
            }
        }

        with(binding.programsRecyclerView) {
            disableTopFade()
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(
                VerticalListItemDecoration(
                    spaceTop = resources.getDimension(R.dimen.default_margin_small).toInt(),
                    spaceBottom = resources.getDimension(R.dimen.default_margin_small).toInt(),
                    spaceLastBottom = resources.getDimension(R.dimen.default_margin_omega_big).toInt(),
                ),
            )
            adapter = programAdapter
        }
    }

    private fun submitData(programs: List<ProgramUi>) {
        programAdapter.submitData(programs)
        with(binding.programsRecyclerView) {
            // With no children, nothing has been laid out yet, so only the first non-empty list
            // triggers the scroll. Later submissions keep the user's scroll position.
            if (childCount == 0) {
                // Nothing is laid out yet, so scroll once the list has been drawn
                post {
                    scrollToLiveProgram()
                }
            }
        }
    }

    private fun scrollToLiveProgram() {
        // Only the first live ContentItem is used, and the return leaves the whole method. If no
        // program is live, the list is not scrolled.
        programAdapter.currentList.forEachIndexed { index, channel ->
            (channel as? AdapterItem.ContentItem<*>)?.data?.let { program ->
                if (program is ProgramUi && program.isLive) {
                    setProgramInCenter(index)
                    return
                }
            }
        }
    }

    private fun setProgramInCenter(programIndex: Int) {
        val linearLayoutManager = binding.programsRecyclerView.layoutManager as? LinearLayoutManager
                ?: return
        val firstVisibleItemIndex = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemIndex = linearLayoutManager.findLastVisibleItemPosition()
        // Worked example: the first visible index is 0, the last is 6 and the live program is at
        // 20. Then (0 - 6) / 2 = -3, so centralItemIndex = 20 + 3 = 23 is passed to
        // scrollToPosition.
        val centralItemIndex = programIndex -
                (firstVisibleItemIndex - lastVisibleItemIndex) / 2
        linearLayoutManager.scrollToPosition(centralItemIndex)
    }

    private fun updateUiState(state: PlayerTvGuideFlowState) {
        // Handling runs in a fixed order: data first, then loader visibility, message, reminder
        // dialog and error.
        handleDate(state.liveTv, state.programs)
        binding.loader.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        handleMessage(state.message, state.iconMessage)
        // The dialog appears for every emitted state that has isFirstReminder set, not just once
        // per fragment.
        if (state.isFirstReminder) {
            showReminderFirstDialog(requireContext())
        }
        state.error?.let { handleError(it) }
    }

    private fun handleDate(liveTv: LiveTv?, programs: List<ProgramUi>?) {
        liveTv?.let { updateTitle(it) }
        programs?.let {
            // A null or empty program list leaves the adapter's current content as it is, so a
            // loading state does not clear the list.
            if (it.isNotEmpty()) {
                submitData(it)
            }
        }
    }

    private fun handleMessage(@StringRes stringRes: Int?, @DrawableRes iconRes: Int?) {
        // Without a message resource no snackbar is built. iconRes may be null and goes to
        // getDrawable unchanged.
        if (stringRes == null) return

        val message = resources.getString(stringRes)
        val drawable = getDrawable(iconRes)
        SnackBarUtils.Builder(requireContext()).setMessage(message).setDrawable(drawable).build()
    }

    private fun updateTitle(channel: LiveTv) {
        binding.titleTextView.text = channel.title
        val imageSize = getDimension(R.dimen.tv_guide_title_image_size)
        // The title is set even when the fragment has no context, and only the image load is
        // skipped.
        val context = context ?: return
        // Channels without an image URL get the bundled no-logo drawable in the same view.
        if (channel.imageUrl != null) {
            ImageUtils.loadWithTransparent(
                context = context,
                url = channel.imageUrl,
                view = binding.channelImage,
                defaultWidth = imageSize,
            )
        } else {
            ImageUtils.loadWithTransparent(
                context = context,
                id = R.drawable.ic_channel_without_logo,
                view = binding.channelImage,
            )
        }
    }

    private fun onBackWithAnimation() {
        // The parent is asked to hide the guide only after the 200 ms fade-out ends. Without a
        // parent callback, only the button fades.
        binding.closeButton.animateAlpha(
            alpha = 0f,
            onEndCallback = { liveScreenCallback?.hidePlayerTvGuideWithAnimation() },
            duration = TIME_OF_HIDE_CLOSE_BUTTON,
        )
    }

    companion object {
        private const val LIVE_TV_ID_ARG = "LIVE_TV_ID_ARG"
        private const val DELAY_TO_SHOW_CLOSE_BUTTON = 400L
        private const val TIME_OF_HIDE_CLOSE_BUTTON = 200L
        /**
         * Passing the id through arguments lets it survive fragment recreation, which a
         * constructor parameter would not.
         */
        fun create(liveTvId: String): TvGuidePlayerFragment {
            return TvGuidePlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(LIVE_TV_ID_ARG, liveTvId)
                }
            }
        }
    }
}
