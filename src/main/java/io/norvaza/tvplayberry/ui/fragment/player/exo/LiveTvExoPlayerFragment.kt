/*
 * Plays live TV channels in an ExoPlayer-based fragment, lets the user switch channels, and keeps
 * the current program title up to date. create fills the channel list and start index, and
 * updateAndPlay either plays a channel directly or asks mediaViewModel to fetch it first, with the
 * fetched channel coming back through itemLiveData into onLiveTv. onLiveTv drops programs that
 * have ended, requests the program guide and starts playback. The guide comes back through
 * channelLiveData into updateLiveTvEpg, which rebuilds the program list and starts a timer that
 * moves the subtitle to the next program when the current one ends. A channel watched for 30
 * seconds is added to recents, and an API error moves on to the neighbouring channel.
 */
package io.norvaza.tvplayberry.ui.fragment.player.exo

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ui.PlayerView
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.AnimationUtils
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.widget.VerticalIconText

class LiveTvExoPlayerFragment : AbsExoPlayerFragment(false) {
    /**
     * Channels the user can switch between, in D-pad order; playedIndex points into this list.
     */
    private val liveTvs = mutableListOf<LiveTv>()

    private var currentLiveTv: LiveTv? = null

    private var liveTvCategory: String? = null
    private var playedIndex = 0
    /**
     * Holds the index played before the last switch, so handleError can tell which direction the
     * user was moving.
     */
    private var previousPlayedIndex = 0
    /**
     * When true, updateAndPlay fetches the channel through mediaViewModel.update instead of
     * playing the stored entry.
     */
    private var update = true

    private val mediaViewModel: MediaLiveTvViewModel by viewModels { appViewModelFactory }

    private val recentViewModel: RecentLiveTvViewModel by viewModels { appViewModelFactory }

    private var programTimer: CountDownTimer? = null
    private var programIndex = 0
    private val buffer: LifecycleBuffer by lifecycleBuffer()
    /**
     * Set by onLiveTv so that the subtitle it writes does not start a program timer; only later
     * subtitle changes, from the program timer, do.
     */
    private var isFirstProgram = true
    /**
     * Fires once after 30 s and records whichever channel is at playedIndex then. onLiveTv
     * restarts it, so a channel left after 20 s is never recorded.
     */
    private val addToRecentTimer = object : CountDownTimer(30000 /* 30s */, 30000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            val liveTv = liveTvs.getOrNull(playedIndex)
            if (liveTv != null) recentViewModel.addToRecent(liveTv)
        }
    }

    override fun initViewModels() {
        super.initViewModels()

        mediaViewModel.itemLiveData.handle(this, {
            onLiveTv(it)
        })
        // Only the first channel in this list is read, for its program guide.
        mediaViewModel.channelLiveData.handle(this, {
            updateLiveTvEpg(it)
        })
        // Each time the program timer sets the next title, this starts a new timer for the program
        // that is now current.
        requireView().findViewById<TextView>(R.id.subtitle_text).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isFirstProgram) isFirstProgram = false
                else startProgramTimer()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Starts the channel at the start index with data error alerts turned on, the only path
        // that enables them.
        updateLink()
    }

    override fun initViews() {
        super.initViews()

        // Subtitles and the previous/next buttons are hidden because channels are switched with
        // D-pad up and down on the controls below.
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.back_button)
            .setOnKeyListener { view, keyCode, event ->
                onChannelSwitch(
                    view,
                    keyCode,
                    event
                )
            }
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text)
            .setOnKeyListener { view, keyCode, event ->
                onChannelSwitch(
                    view,
                    keyCode,
                    event
                )
            }

        requireView().findViewById<VerticalIconText>(R.id.resize_btn)
            .setOnKeyListener { view, keyCode, event ->
                onChannelSwitch(
                    view,
                    keyCode,
                    event
                )
            }

        // Posted so the changes run after the player view's own setup; the link player gets a
        // reduced control bar and a cancel icon on the back button.
        if (isLinkPlayer) {
            requireView().findViewById<PlayerView>(R.id.video_view).post {
                requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).visibility = View.GONE
                requireView().findViewById<VerticalIconText>(R.id.resize_btn).visibility = View.GONE
                requireView().findViewById<View>(R.id.bottom_gradient).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.back_button).setImageResource(R.drawable.ic_cancel)
            }
        }
    }

    override fun updateLink() = updateAndPlay(playedIndex, true)

    /**
     * Back with the controller hidden leaves the player; Back with it shown only hides it; any
     * other key shows the controller.
     */
    override fun showController(keyCode: Int) {
        var shouldShowController = true
        requireView().findViewById<PlayerView>(R.id.video_view)?.post {
            if (requireView().findViewById<PlayerView>(R.id.video_view)?.isControllerVisible == false) {
                // controller is not showing

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    shouldShowController = false
                    requireView().findViewById<ConstraintLayout>(R.id.player_navigation).visibility =
                        View.GONE
                    activity?.onBackPressed()
                }
            } else {
                // controller is showing

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    shouldShowController = false
                    requireView().findViewById<PlayerView>(R.id.video_view)?.hideController()
                }
            }

            if (shouldShowController) requireView().findViewById<PlayerView>(R.id.video_view)?.showController()
        }
    }

    override fun handleError(error: DataErrorType) {
        // Example: moving from index 5 to 4 gives pos 3, and moving from 4 to 5 gives pos 6. Equal
        // indexes, as on the first play, step up. Each skip runs with alerts off, so a run of
        // failing channels is passed over silently.
        if (error is DataErrorType.ApiError) {
            // skip to the neighbouring channel in the direction the user was moving
            val pos = if (playedIndex < previousPlayedIndex) playedIndex - 1
            else playedIndex + 1

            val numberOfChannels = liveTvs.size

            if (pos in 0 until numberOfChannels) updateAndPlay(pos)
            else {
                // No neighbour is left, so the failed channel's details are shown with the loader
                // but nothing plays, and then the base class handles the error.
                if (liveTvs.isNotEmpty()) onLiveTv(liveTvs[playedIndex], false)
                super.handleError(error)
            }
        } else super.handleError(error)
    }

    private fun updateAndPlay(pos: Int, isChannelErrorEnabled: Boolean = false) {
        (activity as? AbsActivity)?.showDataErrorAlerts = isChannelErrorEnabled
        shouldReset = true
        // Out-of-range positions are ignored, so D-pad up on the last channel does nothing.
        val liveTv = liveTvs.getOrNull(pos)
        if (liveTv != null) {
            previousPlayedIndex = playedIndex
            playedIndex = pos

            // When update is false, the channel is played from its own link without fetching it.
            if (!update) onLiveTv(liveTv)
            else mediaViewModel.update(liveTv)

            buffer.save("FOCUS_LIVE_TV", liveTv)
            // Saves the first index equal to the channel, not pos itself.
            buffer.save("LIVE_TV_CHANNEL_POSITION", liveTvs.indexOf(liveTv))
        }
    }

    private fun startProgramTimer() {
        // The time left in the current program, or null when there is no current program or stop
        // time; no timer starts then.
        val end = currentLiveTv?.now?.stop?.time?.minus(System.currentTimeMillis())
        if (end != null) {
            // when the current program ends, drop it and show the next one
            programTimer = object : CountDownTimer(end, 1) {
                override fun onTick(millisUntilFinished: Long) {}

                // The next title is read before the first entry of programs is removed. The
                // updated channel is written back into the list, and setting the subtitle starts
                // the next program's timer through the text watcher.
                override fun onFinish() {
                    val nextProgram = currentLiveTv?.next?.title ?: ""
                    currentLiveTv?.programs?.takeIf { it.isNotEmpty() }?.removeAt(0)
                    currentLiveTv?.let { if (liveTvs.isNotEmpty()) liveTvs[playedIndex] = it }
                    requireView().findViewById<TextView>(R.id.subtitle_text)?.text = nextProgram
                }
            }

            programTimer?.start()
        }
    }

    /**
     * Replaces the current channel's programs with the fetched programs that have not ended yet. A
     * program with no stop time counts as 0 and is dropped.
     */
    private fun updateLiveTvEpg(liveTvs: List<LiveTv>) {
        val now = System.currentTimeMillis()

        programTimer?.cancel()
        currentLiveTv?.programs?.clear()
        liveTvs.firstOrNull()?.programs?.filter { (it?.stop?.time ?: 0) > now }?.forEach {
            currentLiveTv?.programs?.add(LiveTv.Program(it?.title, null, it?.start, it?.stop))
        }
        programIndex = 0
        startProgramTimer()
    }

    private fun onLiveTv(liveTv: LiveTv, shouldPlay: Boolean = true) {
        isFirstProgram = true
        addToRecentTimer.cancel()
        programTimer?.cancel()
        val now = System.currentTimeMillis()
        // Trims programs that have already ended, so now and next start from the present.
        liveTv.programs.filter { (it?.stop?.time ?: 0) > now }.let {
            liveTv.programs.clear()
            liveTv.programs.addAll(it)
        }
        currentLiveTv = liveTv
        programIndex = 0
        // shouldPlay is false only from handleError: the player stops and a loader is shown
        // instead of playback.
        if (shouldPlay) {
            mediaViewModel.getLiveTvEpg(liveTv.id)
            playerViewModel.play(liveTv, shouldReset)
        } else {
            playerViewModel.stop()
            if (isLinkPlayer) {
                AnimationUtils.animateRotateInfinite(requireView().findViewById(R.id.player_playberry_loader))
                requireView().findViewById<View>(R.id.player_playberry_loader).visibility = View.VISIBLE
            } else requireView().findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.title_text)?.text = currentLiveTv?.title
        requireView().findViewById<TextView>(R.id.subtitle_text)?.text = currentLiveTv?.now?.title
        addToRecentTimer.start()
    }

    private fun onChannelSwitch(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Only key-down events act, so a press and its release switch channels once. Up goes to
        // the next index and down to the previous one.
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    updateAndPlay(playedIndex + 1)
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    updateAndPlay(playedIndex - 1)
                }

                else -> {
                    requireView().findViewById<ImageView>(R.id.back_button).clearFocus()
                }
            }
        }

        // Always returns false, so the key still reaches default handling such as focus movement.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are cancelled so neither runs its finish step after the fragment is
        // destroyed.
        programTimer?.cancel()
        programTimer = null
        addToRecentTimer.cancel()
    }

    override val hasControl = false

    companion object {
        /**
         * Sets state directly on the new instance: the full channel list, the start index from
         * playObject, and whether channels are fetched before playing.
         */
        fun create(
            playObject: LiveTvPlayObject,
            update: Boolean,
            liveTvCategory: String,
            isLinkPlayer: Boolean = false
        ): LiveTvExoPlayerFragment {
            val fragment = LiveTvExoPlayerFragment()
            fragment.liveTvCategory = liveTvCategory
            fragment.liveTvs.addAll(playObject.liveTvs)
            fragment.isLinkPlayer = isLinkPlayer
            fragment.playedIndex = playObject.index
            fragment.update = update
            return fragment
        }
    }
}
