/*
 * Plays a list of live TV channels in the shared ExoPlayer screen, switches between them with
 * previous and next, follows the current program from guide data, and records favourites and
 * recently watched channels. create fills liveTvs, currentIndex and update. initViewModels then
 * routes itemLiveData into onLiveTv and channelLiveData into updateLiveTvEpg, and plays the
 * current entry. A channel switch goes through updateAndPlay, which either asks mediaViewModel to
 * refresh the channel or calls onLiveTv directly. onLiveTv writes the channel back into liveTvs,
 * starts playback or casting, requests the guide and restarts the timers. The program timer and
 * the subtitle TextWatcher pass control to each other at each program end, using currentLiveTv and
 * currentIndex as shared state.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.mediarouter.app.MediaRouteButton
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.playberry.R
import io.norvaza.playberry.background.player.LiveTvExoPlayerService
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.widget.SideIconText
import io.norvaza.playberry.ui.widget.VerticalIconText
import io.norvaza.playberry.utils.objects.AnimationUtils
import io.norvaza.playberry.utils.objects.showRemoveFavoriteChannelDialog

/**
 * Fills the base player's hooks (service payload, cast item, link refresh, error handling, player
 * change) for live streams, which have no seek or progress controls.
 */
class LiveTvVideoPlayerFragment : AbsVideoPlayerFragment() {

    private val mediaViewModel: MediaLiveTvViewModel by viewModels { appViewModelFactory }
    private val favoriteViewModel: UpdateFavoriteLiveTvViewModel by viewModels { appViewModelFactory }
    private val recentViewModel: RecentLiveTvViewModel by viewModels { appViewModelFactory }

    /**
     * The entry at currentIndex is overwritten with each refreshed channel in onLiveTv and at each
     * program end, so other readers see the trimmed program list.
     */
    internal val liveTvs = mutableListOf<LiveTv>()
    internal var currentIndex = 0
    /**
     * Records the index before the last switch; handleError compares it with currentIndex to keep
     * moving in the same direction past a failing channel.
     */
    private var previousIndex = 0
    internal var currentLiveTv: LiveTv? = null
    private var hasControl = false
    private var programTimer: CountDownTimer? = null
    private var programIndex = 0
    /**
     * Keyed by channel id, it holds channels unfavourited during this session; favouriting a
     * channel again drops its entry.
     */
    private val favoriteRemoveMap = mutableMapOf<String, LiveTv>()
    private val buffer by lifecycleBuffer(this)
    /**
     * Stays true until the first onLiveTv, so onResume does not sync the play button before any
     * channel has loaded.
     */
    private var isFirstLoading = true
    /**
     * When true, a switch asks mediaViewModel for fresh channel data and waits for itemLiveData;
     * when false, the stored entry plays directly. The flag is also passed on to the VLC player.
     */
    private var update = true

    /**
     * Both the total and the interval are 30 s, so this fires once: a channel is added to recents
     * only after 30 s of uninterrupted viewing, because onLiveTv cancels it on every switch and
     * restarts it when the channel plays.
     */
    private val addToRecentTimer = object: CountDownTimer(30000, 30000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            recentViewModel.addToRecent(liveTvs[currentIndex])
        }
    }

    override fun getHasControl() = hasControl

    override fun getServiceCaller() = LiveTvExoPlayerService

    /**
     * Hands the current channel to the background playback service.
     */
    override fun getServiceData(): Bundle {
        return Bundle().apply {
            putSerializable("LIVETV_KEY", liveTvs[currentIndex])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the single saved channel is restored, so after recreation the list has one entry
        // and initViews and updateSwitch hide previous and next.
        val liveTv = savedInstanceState?.getSerializable(LIVETV_DATA_KEY) as? LiveTv
        if(liveTv != null) {
            liveTvs.setAll(listOf(liveTv))
            currentIndex = 0
        }
    }

    override fun initViewModels() {
        super.initViewModels()
        mediaViewModel.itemLiveData.handle(this, ::onLiveTv)
        mediaViewModel.channelLiveData.handle(this, ::updateLiveTvEpg)
        requireView().findViewById<TextView>(R.id.subtitle_text).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // onLiveTv sets isFirstProgram and then the subtitle, so the first change after a
                // load is skipped, because updateLiveTvEpg starts the timer once the guide
                // arrives. Later changes come from the program timer showing the next title, and
                // each one starts a timer for the new current program.
                if(isFirstProgram) {
                    isFirstProgram = false
                }
                else startProgramTimer()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Plays the initial or restored channel as soon as the observers exist, without waiting
        // for user input.
        liveTvs.getOrNull(currentIndex)?.let {
            onLiveTv(it)
            updateSwitch()
        }
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ImageView>(R.id.rewind_image).isVisible = false
        requireView().findViewById<ImageView>(R.id.forward_image).isVisible = false
        requireView().findViewById<ImageView>(R.id.play_img).isVisible = false
        requireView().findViewById<TextView>(R.id.exo_position).isVisible = false
        requireView().findViewById<PreviewTimeBar>(R.id.exo_progress).isVisible = false
        requireView().findViewById<TextView>(R.id.exo_duration).isVisible = false
        // A single channel or link-player mode gives nothing to step through, so both switch
        // buttons are removed.
        val isVisible = if(liveTvs.size == 1 || isLinkPlayer) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.previous).visibility = isVisible
        requireView().findViewById<ImageView>(R.id.next).visibility = isVisible
        requireView().findViewById<SideIconText>(R.id.episodes_icon_text).isVisible = false
        requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).isVisible = false
        requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).isVisible = false
        requireView().findViewById<SideIconText>(R.id.my_list_icon_text).isVisible = true
        requireView().findViewById<ImageView>(R.id.resize_btn).isVisible = true
        requireView().findViewById<ImageView>(R.id.previous).setOnClickListener {
            updateAndPlay(currentIndex - 1)
        }
        requireView().findViewById<ImageView>(R.id.next).setOnClickListener {
            updateAndPlay(currentIndex + 1)
        }
        if(isLinkPlayer){
            // Posted so it runs after the work already queued on the player view. Link mode shows
            // a cancel icon and removes the favourite, resize, cast, lock and sleep controls.
            requireView().findViewById<PlayerView>(R.id.video_view).post {
                requireView().findViewById<VerticalIconText>(R.id.sleep_timer_icon_text).isVisible = false
                requireView().findViewById<ImageView>(R.id.lock_button).isVisible = false
                requireView().findViewById<SideIconText>(R.id.my_list_icon_text).isVisible = false
                requireView().findViewById<ImageView>(R.id.resize_btn).isVisible = false
                requireView().findViewById<MediaRouteButton>(R.id.cast_button).isVisible = false
                requireView().findViewById<View>(R.id.bottom_gradient).isVisible = false
                requireView().findViewById<ImageView>(R.id.back_button).setImageResource(R.drawable.ic_cancel)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the current channel is saved, not the whole list or its position.
        outState.putSerializable(LIVETV_DATA_KEY, liveTvs[currentIndex])
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Resyncs the overlay play button with the real player state after the first load; the
        // click below pauses, or replays when paused.
        if(!isFirstLoading) togglePlayPause(playerViewModel.player.isPlaying, requireView().findViewById(R.id.play_img))
        requireView().findViewById<ImageView>(R.id.play_img).setOnClickListener{
            if(playerViewModel.player.isPlaying) playerViewModel.pause()
            else playerViewModel.replay(true)
        }
    }

    override fun handleError(error: DataErrorType) {
        if(error is DataErrorType.ApiError) {
            // On an API error, it skips to the neighbour in the direction of the last switch. For
            // example, previousIndex 2 and currentIndex 3 try index 4. With 5 channels at index 4,
            // the target 5 is out of range, so the channel is shown without playing and the base
            // class reports the error. At the start both indexes are 0, which counts as forward.
            val index = if(currentIndex < previousIndex) currentIndex - 1
            else currentIndex + 1
            if(index < 0 || index >= liveTvs.size) {
                onLiveTv(liveTvs[currentIndex], false)
                super.handleError(error)
            }
            else updateAndPlay(index)
        }
        else super.handleError(error)
    }

    override fun updateLink() {
        // The refreshed channel comes back through itemLiveData into onLiveTv.
        mediaViewModel.update(liveTvs[currentIndex])
    }

    override fun togglePlayPause(play: Boolean, imageView: ImageView) {
        super.togglePlayPause(play, imageView)
        // The central play overlay is shown only while paused.
        requireView().findViewById<ImageView>(R.id.play_img).isVisible = !play
    }

    override fun changePlayer() {
        super.changePlayer()
        (activity as? LiveTvPlayerActivity)?.changeToVlc(LiveTvPlayObject(liveTvs, currentIndex), update)
    }

    /**
     * Uses the programs of the first channel in the result and keeps those whose stop is after
     * now; a missing stop counts as 0 and is dropped. With now = 1000, stops of 900 and 1100 leave
     * only the 1100 program. The result replaces currentLiveTv's list and starts the program
     * timer.
     */
    private fun updateLiveTvEpg(liveTvs: List<LiveTv>) {
        val currentTime = System.currentTimeMillis()
        currentLiveTv?.programs?.clear()
        liveTvs.firstOrNull()?.programs?.filter {
            (it?.stop?.time ?: 0L) > currentTime
        }?.forEach {
            currentLiveTv?.programs?.add(LiveTv.Program(it?.title, it?.description, it?.start, it?.stop))
        }
        programIndex = 0
        startProgramTimer()
    }

    private fun onLiveTv(liveTv: LiveTv, shouldPlay: Boolean = true) {
        isFirstProgram = true
        // Both timers are cancelled first, so a program end or recents count from the previous
        // channel cannot apply to this one.
        programTimer?.cancel()
        addToRecentTimer.cancel()
        this.liveTvs[currentIndex] = liveTv
        val currentTime = System.currentTimeMillis()
        // Past programs are removed in place on the passed object, so the list stored at
        // currentIndex holds only current and future programs.
        val programs = liveTv.programs.filter {
            (it?.stop?.time ?: 0L) > currentTime
        }
        liveTv.programs.clear()
        liveTv.programs.addAll(programs)
        currentLiveTv = liveTv
        programIndex = 0
        isFirstLoading = false
        if (shouldPlay) {
            mediaViewModel.getLiveTvEpg(liveTv.id)
            // While casting, the stream goes to the cast session from position 0 instead of the
            // local player.
            if (castPlayerManager?.isCasting() == true) castPlayerManager?.prepare(getCastData(), 0L)
            else playWithPermission {
                playerViewModel.play(liveTv, shouldReset)
            }
        } else {
            // The path without playback, used by handleError, stops the player, shows the
            // link-player or normal loader, and only prepares the channel.
            playerViewModel.stop()
            if(isLinkPlayer) {
                AnimationUtils.animateRotateInfinite(requireView().findViewById<View>(R.id.player_playberry_loader))
                requireView().findViewById<View>(R.id.player_playberry_loader).isVisible = true
            }
            else requireView().findViewById<ProgressBar>(R.id.loader).isVisible = true
            playerViewModel.initPlayable(liveTv)
        }
        requireView().findViewById<TextView>(R.id.title_text).text = currentLiveTv?.title
        requireView().findViewById<TextView>(R.id.subtitle_text).text = currentLiveTv?.now?.title
        requireView().findViewById<SideIconText>(R.id.my_list_icon_text).setIcon(
            if (liveTv.isFavorite) R.drawable.ic_remove_my_list
            else R.drawable.ic_add_my_list
        )
        // Rebound on each load so the click acts on this channel; a confirmation dialog appears
        // only when removing a favourite.
        requireView().findViewById<SideIconText>(R.id.my_list_icon_text).setOnClickListener {
            ifNetworkConnected<AbsActivity> {
                if(liveTv.isFavorite) showRemoveFavoriteChannelDialog(it, liveTv.title) {
                    toggleFavorite()
                }
                else toggleFavorite()
            }
        }
        // Every switch to a played channel restarts the 30 s count, so only a channel watched
        // that long reaches recents.
        if (shouldPlay) addToRecentTimer.start()
    }

    internal fun toggleFavorite() {
        // The flag flips locally right after the view model call, so the icon and toasts show the
        // new state without waiting for a result.
        liveTvs[currentIndex].apply {
            favoriteViewModel.toggleFavorite(this)
            isFavorite = !isFavorite
            ToastUtils.showFavoriteToast(requireContext(), this)
            requireView().findViewById<SideIconText>(R.id.my_list_icon_text).setIcon(
                if (isFavorite) R.drawable.ic_remove_my_list
                else R.drawable.ic_add_my_list
            )
            ToastUtils.showQuickToast(
                requireContext(),
                getString(if(isFavorite) R.string.message_added_to_favorite else R.string.message_removed_from_favorite, title)
            )
            // Channels taken out of favourites are shared with other screens through the lifecycle buffer
            if(isFavorite) favoriteRemoveMap.remove(id)
            else favoriteRemoveMap[id] = this
            // The key is removed when the map becomes empty, so readers of the buffer do not get a
            // stale empty list.
            LifecycleBuffer.get(this@LiveTvVideoPlayerFragment)
                .run {
                    if(favoriteRemoveMap.isEmpty()) remove("LIVE_TV_FAVORITE_REMOVE_ITEM")
                    else save(
                        "LIVE_TV_FAVORITE_REMOVE_ITEM", favoriteRemoveMap.values.toList()
                    )
                }
        }
    }

    /**
     * With 5 channels at index 4, next is disabled and grey while previous stays enabled and
     * white; index 0 gives the mirror case.
     */
    private fun updateSwitch() {
        if(liveTvs.size == 1) {
            requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
        }
        else {
            requireView().findViewById<ImageView>(R.id.previous).isEnabled = currentIndex != 0
            requireView().findViewById<ImageView>(R.id.next).isEnabled =
                currentIndex != liveTvs.lastIndex
            requireView().findViewById<ImageView>(R.id.previous).setColorFilter(
                resources.getColor(
                    if (currentIndex == 0) R.color.gray
                    else R.color.white
                )
            )
            requireView().findViewById<ImageView>(R.id.next).setColorFilter(
                resources.getColor(
                    if (currentIndex == liveTvs.lastIndex) R.color.gray
                    else R.color.white
                )
            )
        }
    }

    /**
     * Out-of-range targets are clamped: 5 in a 5-item list becomes 4, and -1 becomes 0.
     * shouldReset is set before playback so the player resets for the new channel.
     */
    private fun updateAndPlay(index: Int) {
        previousIndex = currentIndex
        currentIndex = index
        shouldReset = true
        if(currentIndex >= liveTvs.size) currentIndex = liveTvs.lastIndex
        if(currentIndex < 0) currentIndex = 0
        updateSwitch()
        if (update) {
            mediaViewModel.update(liveTvs[currentIndex])
        } else {
            onLiveTv(
                liveTvs[currentIndex]
            )
        }
        liveTvs.getOrNull(currentIndex)?.apply {
            // Publishes the focused channel and its position through the lifecycle buffer; the
            // position comes from indexOf, which returns the first equal entry.
            buffer.save("FOCUS_LIVE_TV", this)
            buffer.save(
                "LIVE_TV_CHANNEL_POSITION",
                liveTvs.indexOf(this)
            )
        }
    }

    /**
     * Set by onLiveTv and cleared by the subtitle watcher, which skips its first change after each
     * load.
     */
    private var isFirstProgram = true

    private fun startProgramTimer() {
        // The timer runs for the current program's stop time minus now, with ticks ignored.
        // Without a current program or stop time, no timer is created.
        currentLiveTv?.now?.stop?.time?.minus(System.currentTimeMillis())?.let {
            programTimer = object: CountDownTimer(it, 1) {
                override fun onTick(millisUntilFinished: Long) = Unit

                override fun onFinish() {
                    // The next title is read before the first program is removed. Setting the
                    // subtitle then fires the watcher, which starts the timer for the following
                    // program.
                    val currentProgramTitle = currentLiveTv?.next?.title ?: ""
                    if(!currentLiveTv?.programs.isNullOrEmpty()) {
                        currentLiveTv?.programs?.removeAt(0)
                    }
                    currentLiveTv?.apply {
                        liveTvs[currentIndex] = this
                    }
                    view?.findViewById<TextView>(R.id.subtitle_text)?.text = currentProgramTitle
                }
            }.apply { start() }
        }
    }

    override fun onPause() {
        super.onPause()
        setMobileDialog(true)
        // Asks for fresh data for the current channel; when observed, the result lands in
        // onLiveTv. The program timer is stopped because nothing should change the subtitle while
        // paused.
        currentLiveTv?.let(mediaViewModel::update)
        programTimer?.cancel()
        programTimer = null
    }

    /**
     * Builds an HLS cast item for the current channel; a missing image becomes an empty artwork
     * Uri.
     */
    override fun getCastData(): MediaItem {
        return liveTvs[currentIndex].run {
            MediaItem.Builder()
                .setUri(mediaUrl)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .setMediaMetadata(MediaMetadata.Builder().setTitle(title).setArtworkUri(
                    Uri.parse(imageUrl ?: "")
                ).build())
                .build()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The recents timer outlives the view, so it is cancelled here to keep onFinish from
        // adding a channel after the fragment is gone.
        addToRecentTimer.cancel()
    }

    companion object {
        private const val LIVETV_DATA_KEY = "LIVETV_DATA_KEY"
        /**
         * State is set on the instance and not in arguments, so only the saved channel survives
         * recreation, and update returns to its default of true.
         */
        fun create(
            playObject: LiveTvPlayObject,
            update: Boolean,
            isLinkPlayer: Boolean = false
        ): LiveTvVideoPlayerFragment {
            return LiveTvVideoPlayerFragment().apply {
                liveTvs.addAll(playObject.liveTvs)
                this.isLinkPlayer = isLinkPlayer
                currentIndex = playObject.index
                this.update = update
            }
        }
    }
}
