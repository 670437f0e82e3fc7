/*
 * Plays live TV channels through VLC and lets the user step through a list of channels with the up
 * and down keys. A channel switch goes through updateAndPlay, which either shows the channel
 * directly or asks MediaLiveTvViewModel to refresh it; itemLiveData then feeds onLiveTv. onLiveTv
 * starts playback and requests the programme guide, which comes back through channelLiveData into
 * updateLiveTvEpg. A programme timer and a subtitle text watcher keep the "now playing" title
 * moving forward. A second timer records a channel as recent once it has stayed on screen for 30
 * seconds.
 */
package io.norvaza.tvplayberry.ui.fragment.player.vlc

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.activity.base.AbsActivity
import io.norvaza.tvplayberry.ui.widget.VerticalIconText

class LiveTvVlcPlayerFragment : AbsVlcPlayerFragment(false) {

    companion object {
        fun create(
            playObject: LiveTvPlayObject,
            update: Boolean,
            liveTvCategory: String
        ): LiveTvVlcPlayerFragment =
            LiveTvVlcPlayerFragment().apply {
                // The channel list is copied into the fragment's own list, so later edits to it do
                // not touch the play object.
                this.liveTvCategory = liveTvCategory
                liveTvs.addAll(playObject.liveTvs)
                playedIndex = playObject.index
                this.update = update
            }
    }

    override val hasControl = false

    var currentLiveTv: LiveTv? = null

    private var liveTvCategory: String? = null

    val liveTvs = mutableListOf<LiveTv>()
    var playedIndex: Int = 0
    private var previousPlayedIndex: Int = 0

    private var programIndex = 0
    private var programTimer: CountDownTimer? = null

    private var update: Boolean = true
    private val mediaViewModel: MediaLiveTvViewModel by viewModels { appViewModelFactory }
    private val recentViewModel: RecentLiveTvViewModel by viewModels { appViewModelFactory }

    private val buffer by lifecycleBuffer()

    /**
     * Runs once, 30 seconds after it is started. onLiveTv restarts it on every channel change, so
     * only a channel watched that long is added to recents.
     */
    private val addToRecentTimer = object : CountDownTimer(30000, 30000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            liveTvs.getOrNull(playedIndex)?.let { recentViewModel.addToRecent(it) }
        }
    }

    override fun initViewModels() {
        super.initViewModels()

        mediaViewModel.itemLiveData.handle(this, {
            onLiveTv(it)
        })

        mediaViewModel.channelLiveData.handle(this, {
            updateLiveTvEpg(it)
        })

        // Programme titles move on in a loop: the programme timer writes the next title, this
        // watcher restarts the timer, and the timer writes the title after that.
        requireView().findViewById<TextView>(R.id.subtitle_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The first title set for a channel comes from onLiveTv; later changes mean the program switched
                if (isFirstProgram) {
                    isFirstProgram = false
                } else {
                    startProgramTimer()
                }
            }
        })

        // The first load passes true to updateAndPlay, so data error alerts are shown for the
        // opening channel only. Later switches turn them off.
        updateLink()
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE

        // All three buttons share one key handler, so up and down switch channels whichever of
        // them has focus.
        requireView().findViewById<ImageView>(R.id.back_button).setOnKeyListener(::onChannelSwitch)
        requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).setOnKeyListener(this::onChannelSwitch)
        requireView().findViewById<VerticalIconText>(R.id.resize_btn).setOnKeyListener(this::onChannelSwitch)
    }

    override fun updateLink() {
        updateAndPlay(playedIndex, true)
    }

    override fun showController(keyCode: Int) {
        // The back key code is passed on only for KEYCODE_BACK. Every other key restarts the
        // controller without it.
        if (isControllerInitialized()) if (keyCode == KeyEvent.KEYCODE_BACK) {
            vlcControllerViewHolder.toggleViewAndRestartTimer(true, keyCode)
        } else {
            vlcControllerViewHolder.toggleViewAndRestartTimer(true)
        }
    }

    /**
     * For example, from channel 5 after moving down from 6, the next try is 4. If the next index
     * falls outside the list, the current channel is shown without playing and the base error
     * handling runs.
     */
    override fun handleError(error: DataErrorType) {
        if (error is DataErrorType.ApiError) {
            // Skip the failing channel in the direction the user was moving
            var playedIndex = playedIndex
            playedIndex =
                if (playedIndex < previousPlayedIndex) playedIndex - 1 else playedIndex + 1
            val size = liveTvs.size
            if (0 <= playedIndex && size > playedIndex) {
                updateAndPlay(playedIndex)
            } else {
                onLiveTv(liveTvs[this.playedIndex], false)
                super.handleError(error)
            }
        } else {
            super.handleError(error)
        }
    }

    /**
     * An out-of-range index does nothing at all, so pressing up on the last channel is ignored.
     * previousPlayedIndex keeps the old index so handleError can tell which way the user moved.
     */
    private fun updateAndPlay(index: Int, isChannelErrorEnabled: Boolean = false) {
        (activity as? AbsActivity)
                ?.showDataErrorAlerts = isChannelErrorEnabled
        liveTvs.getOrNull(index)?.let {
            previousPlayedIndex = playedIndex
            playedIndex = index
            if (!update) {
                onLiveTv(it)
            } else {
                mediaViewModel.update(it)
            }
            // Saves the chosen channel and its position in the list.
            buffer.save("FOCUS_LIVE_TV", it)
            buffer.save("LIVE_TV_CHANNEL_POSITION", liveTvs.indexOf(it))
        }
    }

    /**
     * Replaces the current channel's programmes with the future entries from the first returned
     * channel. Descriptions are dropped, and an entry with no stop time counts as 0 and is
     * removed.
     */
    private fun updateLiveTvEpg(liveTvs: List<LiveTv>) {
        val nowTime = System.currentTimeMillis()
        programTimer?.cancel()
        this.currentLiveTv?.programs?.clear()
        liveTvs.firstOrNull()?.programs?.filter { (it?.stop?.time ?: 0) > nowTime }?.forEach {
            this.currentLiveTv?.programs?.add(
                    LiveTv.Program(
                            it?.title,
                            null,
                            it?.start,
                            it?.stop
                    )
            )
        }
        programIndex = 0
        startProgramTimer()
    }

    private var isFirstProgram = true

    /**
     * Removes programmes that have already ended from the channel object itself, so its entry in
     * liveTvs is trimmed too.
     */
    private fun onLiveTv(liveTv: LiveTv, shouldPlay: Boolean = true) {
        isFirstProgram = true
        programTimer?.cancel()
        addToRecentTimer.cancel()
        val nowTime = System.currentTimeMillis()
        val programIterator = liveTv.programs.iterator()
        val programs = mutableListOf<LiveTv.Program>()
        while (programIterator.hasNext()) {
            val program = programIterator.next()
            if ((program?.stop?.time ?: 0) > nowTime) {
                programs.add(program)
            }
        }
        liveTv.programs.clear()
        liveTv.programs.addAll(programs)
        this.currentLiveTv = liveTv
        programIndex = 0
        if (shouldPlay) {
            // A failed channel stops the player and hides the surface. The next channel that plays
            // reattaches the video output to the surface first.
            if (isViewDetached) {
                if (playerViewModel.vlcPlayerManager.vlcVout.areViewsAttached()) playerViewModel.vlcPlayerManager.vlcVout.detachViews()
                isViewDetached = false
                requireView().findViewById<SurfaceView>(R.id.surface_view).visibility = View.VISIBLE
                playerViewModel.vlcPlayerManager.vlcVout.setVideoView(requireView().findViewById<SurfaceView>(R.id.surface_view))
                playerViewModel.vlcPlayerManager.vlcVout.attachViews()
            }
            currentLiveTv?.let {
                mediaViewModel.getLiveTvEpg(it.id)
            }
            playerViewModel.play(liveTv)
        } else {
            requireView().findViewById<SurfaceView>(R.id.surface_view).visibility = View.GONE
            playerViewModel.vlcPlayerManager.stop()
            handleLoading(true)
            isViewDetached = true
        }
        requireView().findViewById<TextView>(R.id.title_text).text = currentLiveTv?.title
        // Setting this title is the first change the subtitle watcher sees for the channel, so it
        // does not start a second programme timer.
        requireView().findViewById<TextView>(R.id.subtitle_text).text = currentLiveTv?.now?.title
        addToRecentTimer.start()
    }

    private fun startProgramTimer() {
        // Remaining time is the milliseconds until the current programme stops. With no current
        // programme or no stop time, no timer is started.
        val remaining = currentLiveTv?.now?.stop?.time?.minus(System.currentTimeMillis())
        remaining?.let {
            programTimer = object : CountDownTimer(it, 1) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    // The next title is read before the first programme is removed. The trimmed
                    // channel is then written back into the list at the played index.
                    val nextTitle = currentLiveTv?.next?.title ?: ""
                    if (currentLiveTv?.programs?.isNotEmpty() == true)
                        currentLiveTv?.programs?.removeAt(0)
                    if (currentLiveTv != null && liveTvs.isNotEmpty())
                        liveTvs[playedIndex] = currentLiveTv!!
                    view?.findViewById<TextView>(R.id.subtitle_text)?.text = nextTitle
                }

            }
            programTimer?.start()
        }
    }

    private fun onChannelSwitch(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            // Up moves to the next index and down to the previous one. Returning false lets the
            // view still handle the key itself.
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    updateAndPlay(playedIndex + 1)
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    updateAndPlay(playedIndex - 1)
                }
                else -> requireView().findViewById<ImageView>(R.id.back_button).clearFocus()
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers would otherwise keep running and fire after the fragment is gone.
        programTimer?.cancel()
        programTimer = null
        addToRecentTimer.cancel()
    }
}
