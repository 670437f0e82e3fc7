/*
 * Plays a list of live TV channels in a VLC player and shows the current and upcoming program for
 * the channel on screen. A channel switch goes through updateAndPlay. It either asks
 * MediaLiveTvViewModel for a fresh copy, which comes back to onLiveTv through itemLiveData, or it
 * calls onLiveTv directly. onLiveTv trims ended programs, starts playback and requests the guide,
 * whose result is handled by updateLiveTvEpg. currentLiveTv is the same object stored at
 * liveTvs[currentIndex], so program and favorite edits show in the list. Program timers and a
 * subtitle text watcher work together to move the subtitle to the next program as each one ends.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.utils.setAll
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.widget.SideIconText
import io.norvaza.playberry.utils.objects.showRemoveFavoriteChannelDialog

class LiveTvVlcPlayerFragment : AbsVLCPlayerFragment() {

	companion object {
		private const val LIVETV_DATA_KEY = "LIVETV_DATA_KEY"

		/**
		 * Sets fields on a new instance only and puts nothing in arguments. After recreation, only
		 * the channel saved in onSaveInstanceState survives.
		 */
		fun create(
			playObject: LiveTvPlayObject,
			update: Boolean
		) = LiveTvVlcPlayerFragment().also {
			it.liveTvs.addAll(playObject.liveTvs)
			it.currentIndex = playObject.index
			it.update = update
		}
	}

	private val mediaViewModel by viewModels<MediaLiveTvViewModel> { appViewModelFactory }
	private val favoriteViewModel by viewModels<UpdateFavoriteLiveTvViewModel> { appViewModelFactory }
	private val recentViewModel by viewModels<RecentLiveTvViewModel> { appViewModelFactory }

	internal val liveTvs = mutableListOf<LiveTv>()
	internal var currentIndex = 0
	internal var currentLiveTv: LiveTv? = null
	private var previousIndex = 0
	private var programIndex = 0

	/**
	 * Channels removed from favorites on this screen, keyed by id. Adding a channel back deletes
	 * its entry, and toggleFavorite publishes the values to LifecycleBuffer.
	 */
	private val favoriteRemoveMap = mutableMapOf<String, LiveTv>()
	private val buffer by lifecycleBuffer()
	/**
	 * When true, a switch fetches the channel again through mediaViewModel.update before playing.
	 * When false, it plays the stored entry directly.
	 */
	private var update = true

	private var programTimer: CountDownTimer? = null

	/**
	 * Set when a channel is shown as not working and its surface is hidden. The next channel that
	 * plays attaches the surface to the VLC output again before playback starts.
	 */
	private var isViewDetached = false

	/**
	 * A single 30,000 ms period with one tick. It fires onFinish once for whichever channel is
	 * current at that moment.
	 */
	private val addToRecentTimer = object : CountDownTimer(
		30_000,
		30_000
	) {
		override fun onTick(p0: Long) {
		}

		override fun onFinish() {
			recentViewModel.addToRecent(
				liveTvs[currentIndex]
			)
		}
	}

	override val hasControl = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		(savedInstanceState?.getSerializable(LIVETV_DATA_KEY) as? LiveTv)?.let { liveTv ->
			liveTvs.setAll(listOf(liveTv))
			// Only one channel is saved, so a restored fragment has a one-entry list, and
			// initViews hides the previous and next buttons.
			currentIndex = 0
		}
	}

	override fun initViewModels() {
		super.initViewModels()

		mediaViewModel.apply {
			itemLiveData.handle(this@LiveTvVlcPlayerFragment, ::onLiveTv)
			channelLiveData.handle(this@LiveTvVlcPlayerFragment, ::updateLiveTvEpg)
		}
		requireView().findViewById<TextView>(R.id.subtitle_text).addTextChangedListener(
			object : TextWatcher {
				override fun afterTextChanged(p0: Editable?) {
					// The first subtitle change after a switch is the one onLiveTv makes, and
					// updateLiveTvEpg starts the timer for that program. Each later change comes
					// from a finished program timer and chains a timer for the new program.
					if (isFirstProgram) {
						isFirstProgram = false
					} else {
						startProgramTimer()
					}
				}

				override fun beforeTextChanged(
					p0: CharSequence?,
					p1: Int,
					p2: Int,
					p3: Int
				) {
				}

				override fun onTextChanged(
					p0: CharSequence?,
					p1: Int,
					p2: Int,
					p3: Int
				) {
				}
			}
		)
		// Shows the starting channel at once, before any refreshed copy arrives through
		// itemLiveData.
		onLiveTv(liveTvs[currentIndex])
	}

	override fun initViews() {
		super.initViews()
		requireView().findViewById<SideIconText>(R.id.episodes_icon_text).visibility = View.GONE
		requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).visibility = View.GONE
		requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).visibility = View.GONE

		requireView().findViewById<SideIconText>(R.id.my_list_icon_text).visibility = View.VISIBLE
		requireView().findViewById<ImageView>(R.id.resize_btn).visibility = View.VISIBLE
		requireView().findViewById<ImageView>(R.id.lock_button).visibility = View.VISIBLE
		val visibility = if (liveTvs.size == 1) View.GONE else View.VISIBLE
		requireView().findViewById<ImageView>(R.id.previous).visibility = visibility
		requireView().findViewById<ImageView>(R.id.next).visibility = visibility

		updateSwitch()
		requireView().findViewById<ImageView>(R.id.previous).setOnClickListener {
			updateAndPlay(currentIndex - 1)
		}
		requireView().findViewById<ImageView>(R.id.next).setOnClickListener {
			updateAndPlay(currentIndex + 1)
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putSerializable(
			LIVETV_DATA_KEY,
			liveTvs[currentIndex]
		)
		super.onSaveInstanceState(outState)
	}

	override fun onResume() {
		playerViewModel.replay(false)
		super.onResume()
	}

	override fun onStop() {
		super.onStop()
		playerViewModel.vlcPlayerManager.stop()
	}

	override fun handleError(error: DataErrorType) {
		if (error is DataErrorType.ApiError) {
			// Skip on to the neighbouring channel in the direction of the last switch
			val index = if (currentIndex < previousIndex) currentIndex - 1 else currentIndex + 1
			val size = liveTvs.size
			// Example: with previousIndex 3 and currentIndex 2, the next try is 1. Going backwards
			// from index 0 there is no neighbour, so the channel is shown as not working and the
			// base error handling runs. On the first error both indexes are equal, so the skip
			// goes forward.
			if (index < 0 || index >= size) {
				onLiveTv(
					liveTvs[currentIndex],
					false
				)
				super.handleError(error)
			} else {
				updateAndPlay(index)
			}
		} else {
			super.handleError(error)
		}
	}

	override fun updateLink() {
		mediaViewModel.update(liveTvs[currentIndex])
	}

	/**
	 * Replaces the current channel's programs with copies of the guide programs that have not
	 * ended, taking only the first channel of the result. It then restarts the program timer.
	 */
	private fun updateLiveTvEpg(liveTvs: List<LiveTv>) {
		val currentTime = System.currentTimeMillis()
		currentLiveTv?.programs?.clear()
		liveTvs.firstOrNull()?.programs?.filter { (it?.stop?.time ?: 0L) > currentTime }?.forEach {
			currentLiveTv?.programs?.add(
				LiveTv.Program(
					it?.title,
					it?.description,
					it?.start,
					it?.stop
				)
			)
		}
		programIndex = 0
		startProgramTimer()
	}

	private var isFirstProgram = true
	private fun onLiveTv(
		liveTv: LiveTv,
		shouldPlay: Boolean = true
	) {
		// Every channel change resets program tracking and cancels the 30 s timer, which restarts
		// only for a channel that plays, so only one watched for 30,000 ms is added to recent.
		isFirstProgram = true
		programTimer?.cancel()
		addToRecentTimer.cancel()
		// Stores the received copy back into the list, so later switches, state saving and
		// favorites use it.
		this.liveTvs[currentIndex] = liveTv
		val currentTime = System.currentTimeMillis()
		// A program with no stop time counts as stopping at 0 and is dropped along with the ended
		// ones.
		val programs = liveTv.programs.filter { (it?.stop?.time ?: 0L) > currentTime }
		liveTv.programs.clear()
		liveTv.programs.addAll(programs)
		currentLiveTv = liveTv
		programIndex = 0
		setNotWorkingChannel(!shouldPlay)
		if (shouldPlay) {
			if (isViewDetached) {
				// Detaches any views still attached before pointing the output at the surface
				// again, so that attachViews starts from a clean state.
				if (playerViewModel.vlcPlayerManager.vlcVout.areViewsAttached()) {
					playerViewModel.vlcPlayerManager.vlcVout.detachViews()
				}
				isViewDetached = false
				requireView().findViewById<SurfaceView>(R.id.surface_view).visibility =
					View.VISIBLE
				playerViewModel.vlcPlayerManager.vlcVout.setVideoView(
					requireView().findViewById<SurfaceView>(
						R.id.surface_view
					)
				)
				playerViewModel.vlcPlayerManager.vlcVout.attachViews()
			}
			currentLiveTv?.let {
				mediaViewModel.getLiveTvEpg(it.id)
			}
			playWithPermission {
				playerViewModel.play(liveTv)
			}
		} else {
			// This is the not-working path: the surface is hidden, playback stops and the loader
			// stays visible. No guide request is made and the recent timer is not started.
			requireView().findViewById<SurfaceView>(R.id.surface_view).visibility = View.GONE
			playerViewModel.vlcPlayerManager.stop()
			requireView().findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
			isViewDetached = true
		}
		requireView().findViewById<TextView>(R.id.title_text).text = currentLiveTv?.title
		requireView().findViewById<TextView>(R.id.subtitle_text).text = currentLiveTv?.now?.title

		requireView().findViewById<SideIconText>(R.id.my_list_icon_text).apply {
			setIcon(if (liveTv.isFavorite) R.drawable.ic_remove_my_list else R.drawable.ic_add_my_list)
			// The click reads liveTv.isFavorite when it happens. toggleFavorite flips that flag on
			// the list entry, which is this same object once onLiveTv has stored it.
			setOnClickListener {
				ifNetworkConnected {
					if (liveTv.isFavorite) {
						it.showRemoveFavoriteChannelDialog(title = liveTv.title) {
							toggleFavorite()
						}
					} else toggleFavorite()
				}
			}
		}
		if (shouldPlay) addToRecentTimer.start()
	}

	private fun startProgramTimer() {
		// Example: if the current program stops 90,000 ms from now, the timer runs for 90,000 ms.
		// A zero or negative remain makes CountDownTimer finish at once.
		val remain = currentLiveTv?.now?.stop?.let { it.time - System.currentTimeMillis() }
		if (remain != null) {
			programTimer?.cancel()
			programTimer = object : CountDownTimer(
				remain,
				1L
			) {
				override fun onTick(p0: Long) {
				}

				override fun onFinish() {
					// Reads the next program's title before the first program is dropped, then
					// shows it as the subtitle. That text change makes the watcher start a timer
					// for the program that follows.
					val current = currentLiveTv?.next?.title ?: ""
					currentLiveTv?.programs?.apply {
						if (isNotEmpty()) {
							removeAt(0)
						}
					}
					currentLiveTv?.let { liveTvs[currentIndex] = it }

					requireView().findViewById<TextView>(R.id.subtitle_text)?.text = current
				}
			}.start()
		}
	}

	override fun onPause() {
		super.onPause()
		// Stops the program timer while the fragment is paused, so its finish cannot update the
		// view.
		programTimer?.cancel()
		programTimer = null
	}

	internal fun toggleFavorite() {
		liveTvs[currentIndex].apply {
			favoriteViewModel.toggleFavorite(this)
			// The local flag flips right after the request is sent, without waiting for its
			// result.
			isFavorite = !isFavorite
			requireView().findViewById<SideIconText>(R.id.my_list_icon_text)
				.setIcon(if (isFavorite) R.drawable.ic_remove_my_list else R.drawable.ic_add_my_list)
			ToastUtils.showQuickToast(requireContext(), getString(if (isFavorite) R.string.message_added_to_favorite else R.string.message_removed_from_favorite, title))
			if (isFavorite) favoriteRemoveMap.remove(id) else favoriteRemoveMap[id] = this
			LifecycleBuffer.get(this@LiveTvVlcPlayerFragment)
				.apply {
					// Publishes the channels removed from favorites under
					// LIVE_TV_FAVORITE_REMOVE_ITEM, or drops that key once every removal has been
					// undone.
					if (favoriteRemoveMap.isEmpty()) {
						remove("LIVE_TV_FAVORITE_REMOVE_ITEM")
					} else {
						save(
							"LIVE_TV_FAVORITE_REMOVE_ITEM",
							favoriteRemoveMap.values.toList()
						)
					}
				}
		}
	}

	private fun updateSwitch() {
		// With one channel the buttons are hidden. Otherwise a button at either end of the list is
		// disabled and grayed out.
		if (liveTvs.size == 1) {
			requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
			requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE
		} else {
			requireView().findViewById<ImageView>(R.id.previous).isEnabled = currentIndex != 0
			requireView().findViewById<ImageView>(R.id.next).isEnabled =
				currentIndex != liveTvs.lastIndex
			requireView().findViewById<ImageView>(R.id.previous)
				.setColorFilter(resources.getColor(if (currentIndex != 0) R.color.white else R.color.gray))
			requireView().findViewById<ImageView>(R.id.next).setColorFilter(
				resources.getColor(
					if (currentIndex == liveTvs.lastIndex) R.color.gray else R.color.white
				)
			)
		}
	}

	private fun updateAndPlay(index: Int) {
		previousIndex = currentIndex
		currentIndex = index
		shouldReset = true
		// Clamps the index into range. For example, next on the last of 5 channels gives 5, which
		// is held at 4, and the same channel is loaded again.
		if (currentIndex >= liveTvs.size) currentIndex = liveTvs.lastIndex
		if (currentIndex < 0) currentIndex = 0
		updateSwitch()
		if (update) {
			mediaViewModel.update(liveTvs[currentIndex])
		} else {
			onLiveTv(liveTvs[currentIndex])
		}
		// Records the focused channel and its position. indexOf matches by equality, so it returns
		// the first equal entry.
		liveTvs.getOrNull(currentIndex)?.let {
			buffer.save(
				"FOCUS_LIVE_TV",
				it
			)
			buffer.save(
				"LIVE_TV_CHANNEL_POSITION",
				liveTvs.indexOf(it)
			)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The recent timer keeps running through onPause and onStop. It is cancelled only here or
		// on a channel change.
		addToRecentTimer.cancel()
	}
}
