/*
 * Drives an episode player screen by forwarding playback, seek and track commands to
 * VLCPlayerManager and reshaping its UI state. Every UI change reads playerStateFlow's current
 * value, copies it with one field changed and hands it back through setVLCPlayerUIState. It also
 * runs a sleep countdown published on timerStateFlow, stores watch progress and ratings through
 * the repositories, and picks audio and subtitle tracks from saved choices or settings. play must
 * run before initSubtitles so that external subtitle names are known. The sentinel indexes make
 * track selection run once until reset, and the error flag lets restoreSubtitlesAndAudioAfterError
 * reapply choices after a replay.
 */
package io.norvaza.phonetvshowplayer.viewmodel

import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.view.SurfaceView
import androidx.lifecycle.SavedStateHandle
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.repository.interfaces.RatingRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getLanguageName
import io.norvaza.core.utils.getLanguageCode
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.phonecoreplayer.stateflow.TvShowVLCPlayerUIState
import io.norvaza.phonecoreplayer.utils.PlayerError
import io.norvaza.phonecoreplayer.utils.SubtitlesState
import io.norvaza.phonecoreplayer.utils.TimerState
import io.norvaza.phonecoreplayer.utils.VLCResizeMode
import io.norvaza.phonecoreplayer.utils.VLCTimerState
import io.norvaza.phonecoreplayer.utils.getPlaybackSpeedValues
import io.norvaza.phonetvshowplayer.manager.VLCPlayerManager
import io.norvaza.vlcdoubletap.overlay.Overlay
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Built through Factory.create, which supplies the SavedStateHandle at creation while the manager
 * and repositories come from injection.
 */
class TvShowVLCPlayerViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    playerManager: VLCPlayerManager,
    private val historyRepository: HistoryRepo,
    private val settingsRepository: SettingsRepo,
    private val ratingRepository: RatingRepo,
) : AbsPlayerViewModel(settingsRepository) {

    private val _playerManager = playerManager

    val playerStateFlow = playerManager.playerStateFlow

    val duration: Long
        get() = _playerManager.duration

    val seekDistance: Int
        get() = settingsRepository.playerSeekDistance

    val playWhenReady: Boolean
        get() = _playerManager.playWhenReady

    /**
     * Index 0 means subtitles are off, and any other value counts as enabled.
     */
    override val isSubtitlesEnabled: Boolean
        get() = currentSubtitlesIndex != 0

    override val isPlaying: Boolean
        get() = _playerManager.isPlaying

    override val isEnded: Boolean
        get() = _playerManager.isEnded

    /**
     * Any error other than NO_ERROR in the UI state counts, and resumeAfterError acts only while
     * this is true.
     */
    private val isError: Boolean
        get() = playerStateFlow.value.error != PlayerError.NO_ERROR

    val currentProgress: Long
        get() = _playerManager.currentProgress

    /**
     * At most one timer is held at a time, because setTimer cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    private val _timerStateFlow = MutableStateFlow(
        VLCTimerState(
            state = TimerState.OFF,
            time = Time(0, TimeUnit.MINUTES)
        )
    )
    val timerStateFlow = _timerStateFlow.asStateFlow()

    val progress: StateFlow<Long>
        get() = _playerManager.progress.asStateFlow()

    /**
     * Starts at the position of normal 1.0 speed in getPlaybackSpeedValues, or -1 if that value is
     * absent.
     */
    var currentPlaybackSpeedIndex: Int = getPlaybackSpeedValues().indexOf(1.0f)
        private set

    /**
     * While this holds the sentinel, initAudioTrack still has to choose a track, and
     * resetSubtitlesAndAudioTrack puts it back.
     */
    private var currentAudioTrackIndex: Int = AUDIO_TRACK_NOT_INITIALISED
    /**
     * Holds the sentinel until initSubtitles chooses, then 0 for off or the index last given to
     * enableSubtitles.
     */
    var currentSubtitlesIndex: Int = SUBTITLES_NOT_INITIALISED

    /**
     * Set by resumeAfterError or setErrorState and cleared after
     * restoreSubtitlesAndAudioAfterError reapplies the tracks, so the restore happens once per
     * error.
     */
    private var isRestoreAfterError = false

    /**
     * initAudioTrack prefers this name over the settings language, so a manual choice survives a
     * re-init.
     */
    var selectedAudioTrack = ""
    /**
     * Languages of the current episode's subtitle files in list order; initSubtitles assumes they
     * match the last entries of the player's subtitle list.
     */
    private val externalSubtitlesNames = mutableListOf<String>()
    /**
     * Pairs of code and display name built by initSubtitles; getSubtitles returns this same list.
     */
    private val allSubtitlesNames = mutableListOf<Pair<String, String>>()

    /**
     * Cancelling stops timer ticks from emitting after the ViewModel is gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    fun initSession(mediaSession: MediaSessionCompat) {
        _playerManager.initSession(mediaSession)
    }

    /**
     * Nothing is attached unless both surfaces are present.
     */
    fun attachViews(videoView: SurfaceView?, subtitlesView: SurfaceView?) {
        if (videoView != null && subtitlesView != null) {
            _playerManager.attachViews(videoView, subtitlesView)
        }
    }

    fun setWindowSize(videoView: SurfaceView?) {
        videoView?.let { _playerManager.setWindowSize(videoView) }
    }

    fun initDoubleTapOverlay(doubleTapOverlay: Overlay) {
        _playerManager.initDoubleTapOverlay(doubleTapOverlay)
    }

    fun play(episode: EpisodeDownload, currentProgress: Long? = null) {
        // Names from earlier calls are replaced; initSubtitles maps them onto the last entries of
        // the player's subtitle list.
        externalSubtitlesNames.clear()
        externalSubtitlesNames.addAll(episode.subtitlesList.map { it.language })
        // A finished episode restarts from 0, while an explicit currentProgress, such as the
        // position resumeAfterError passes, overrides the saved value.
        val savedProgress = if (episode.isFinished) 0L else episode.progress
        // isDownloaded is nullable, so null takes the streaming branch; a missing path or URL is
        // passed on as an empty string.
        if (episode.isDownloaded == true) {
            _playerManager.playLocal(episode.pathToFile ?: "", currentProgress ?: savedProgress)
            _playerManager.addLocalSubtitles(episode.subtitlesList.map { it.url })
        } else {
            _playerManager.playUrl(episode.mediaUrl ?: "", currentProgress ?: savedProgress)
            _playerManager.addRemoteSubtitles(episode.subtitlesList.map { it.url })
        }
    }

    override fun resume() {
        _playerManager.resume()
    }

    override fun pause() {
        _playerManager.pause()
    }

    /**
     * If subtitles were off, the sentinel makes initSubtitles choose again from settings after the
     * replay; a chosen subtitle index and the audio index are kept.
     */
    fun replay(episode: EpisodeDownload) {
        if (currentSubtitlesIndex == 0) {
            currentSubtitlesIndex = SUBTITLES_NOT_INITIALISED
        }
        if (episode.isDownloaded == true) {
            _playerManager.replayLocal(episode.pathToFile ?: "")
        } else {
            _playerManager.replayUrl(episode.mediaUrl ?: "")
        }
    }

    override fun stop() {
        _playerManager.stop()
    }

    /**
     * The flag is raised after play so that restoreSubtitlesAndAudioAfterError later reapplies the
     * subtitle and audio choices to the new stream.
     */
    fun resumeAfterError(episode: EpisodeDownload, progress: Long?) {
        if (isError) {
            play(episode, progress)
            isRestoreAfterError = true
        }
    }

    fun release() {
        _playerManager.release()
    }

    fun forward(shiftPosition: Long) {
        _playerManager.forward(shiftPosition)
    }

    fun rewind(shiftPosition: Long) {
        _playerManager.rewind(shiftPosition)
    }

    fun seekTo(position: Long) {
        _playerManager.seekTo(position)
    }

    override fun initRating(rating: Int?) {
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(currentRating = rating)
        )
    }

    /**
     * Toggles the rating panel; setUserRating calls this first, so the panel closes when a rating
     * is picked.
     */
    override fun pressRatingButton() {
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(isRatingOpened = !playerStateFlow.value.isRatingOpened)
        )
    }

    /**
     * Updates the entity and UI first, then calls the repository, and rolls back only on an ERROR
     * response that carries an error. Example: with a stored rating of 4, tapping 4 clears it and
     * deletes the rating; if that fails, 4 is restored. Both casts require the passed download to
     * also be a TvShow, or a ClassCastException is thrown.
     */
    override fun setUserRating(rating: Int, tvShow: TvShowDownload) {
        launchWithErrorHandler {
            pressRatingButton()

            val previousRating = tvShow.userRating
            val response = if (rating == previousRating) {
                tvShow.userRating = null

                _playerManager.setVLCPlayerUIState(
                    playerStateFlow.value.copy(currentRating = null)
                )

                ratingRepository.deleteTvShowRating(tvShow as TvShow)
            } else {
                tvShow.userRating = rating

                _playerManager.setVLCPlayerUIState(
                    playerStateFlow.value.copy(currentRating = rating)
                )

                ratingRepository.postTvShowRating(tvShow as TvShow)
            }

            when (response.state) {
                State.ERROR -> {
                    if (response.error != null) {
                        tvShow.userRating = previousRating
                        _playerManager.setVLCPlayerUIState(
                            playerStateFlow.value.copy(currentRating = previousRating)
                        )
                    }
                }
                else -> {
                    // nothing
                }
            }
        }
    }

    /**
     * Stores whether playback was running when the episode list opened, so the screen can decide
     * later whether to resume.
     */
    fun changeIsResumedBeforeMoreEpisodesOpen(isResumed: Boolean) {
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(isResumedBeforeMoreEpisodesOpen = isResumed)
        )
    }

    fun setNetworkError() {
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(error = PlayerError.NETWORK)
        )
    }

    /**
     * A true result from getProblematicNetwork is shown as REGION, and anything else as SOURCE;
     * the Job is returned so the caller can wait for it or cancel it.
     */
    fun checkRegionError(): Job = launchWithErrorHandler {
        val isError = NetworkUtils.getProblematicNetwork()
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(error = if (isError) PlayerError.REGION else PlayerError.SOURCE)
        )
    }

    override fun pressDoubleTap(isDoubleTap: Boolean) {
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(isDoubleTap = isDoubleTap)
        )
    }

    /**
     * The callback gets the new mode before the state changes, so the view applies it in the same
     * step.
     */
    fun changeResizeMode(resizeCallback: (VLCResizeMode) -> Unit) {
        val nextResizeMode = selectNextResizeMode(playerStateFlow.value.resizeMode)
        resizeCallback.invoke(nextResizeMode)
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(resizeMode = nextResizeMode)
        )
    }

    /**
     * Locking or unlocking also closes the rating panel.
     */
    override fun changeLockMode(lockedCallback: (Boolean) -> Unit) {
        val nextIsLocked = !playerStateFlow.value.locked
        lockedCallback.invoke(nextIsLocked)
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(locked = nextIsLocked, isRatingOpened = false)
        )
    }

    /**
     * Example: Time(30, MINUTES) gives a fraction of 60000 ms, a total of 1800000 ms and ticks
     * every 59990 ms. Each tick reports the remaining time rounded to whole units, so 1799990 ms
     * shows as 30. In till-the-end mode the state stays TILL_THE_END, even at finish.
     */
    override fun setTimer(time: Time, isTillTheEndMode: Boolean) {
        countDownTimer?.cancel()

        val timeFraction = time.timeUnit.toMillis(1)
        val timing = time.duration * timeFraction
        countDownTimer = object : CountDownTimer(timing, timeFraction - 10) {
            override fun onTick(millisUntilFinished: Long) {
                _timerStateFlow.tryEmit(
                    VLCTimerState(
                        state = if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.IN_PROGRESS,
                        time = Time(
                            (millisUntilFinished / timeFraction.toDouble()).roundToLong(),
                            time.timeUnit
                        )
                    )
                )
            }

            override fun onFinish() {
                _timerStateFlow.tryEmit(
                    VLCTimerState(
                        state = if (isTillTheEndMode) TimerState.TILL_THE_END else TimerState.FINISHED,
                        time = Time(0, TimeUnit.MINUTES)
                    )
                )
            }
        }.apply {
            start()
        }
    }

    /**
     * Resets the published state to OFF with zero minutes, so the UI no longer shows a countdown.
     */
    override fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        _timerStateFlow.tryEmit(
            VLCTimerState(
                state = TimerState.OFF,
                time = Time(0, TimeUnit.MINUTES)
            )
        )
    }

    /**
     * Once playback has ended the full duration is stored, so the episode is saved as watched to
     * the end; otherwise the live position is stored. The cast requires an Episode.
     */
    override fun saveProgress(episode: EpisodeDownload) = launchWithErrorHandler {
        episode.progress =
            if (isEnded) episode.duration else _playerManager.currentProgress
        historyRepository.updateProgress(episode = episode as Episode)
    }

    /**
     * Order of preference: the previously selected track name, then an exact match of the settings
     * audio language, else index 0 without calling selectAudioTrack. Example: with tracks eng and
     * rus, no selection and a setting of rus, index 1 is selected. The track button shows only
     * when there is more than one track.
     */
    override fun initAudioTrack() {
        if (currentAudioTrackIndex == AUDIO_TRACK_NOT_INITIALISED) {
            val audioTracks = getAudioTracks()
            val indexOfSelected = audioTracks.indexOf(selectedAudioTrack)
            // indexOf on the firstOrNull result gives -1 when nothing matches, which fails the
            // range check below.
            val indexOfSavedAudioTrack = if (indexOfSelected == AUDIO_TRACK_NOT_FOUND_INDEX) {
                audioTracks.indexOf(audioTracks.firstOrNull {
                    it == settingsRepository.audioLanguage
                })
            } else {
                indexOfSelected
            }
            if (indexOfSavedAudioTrack in audioTracks.indices) {
                currentAudioTrackIndex = indexOfSavedAudioTrack
                selectAudioTrack(indexOfSavedAudioTrack)
            } else {
                currentAudioTrackIndex = 0
            }
            _playerManager.setVLCPlayerUIState(
                playerStateFlow.value.copy(showAudioTracks = audioTracks.size > 1)
            )
        }
    }

    override fun getAudioTracks(): List<String> {
        return _playerManager.getAudioTracks()
    }

    override fun volumeChanging(isVolumeChanging: Boolean) {
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(isVolumeChanging = isVolumeChanging)
        )
    }

    override fun brightnessChanging(isBrightnessChanging: Boolean) {
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(isBrightnessChanging = isBrightnessChanging)
        )
    }

    /**
     * The manager's track numbers are one higher than this list's indexes, so list index 0 becomes
     * track 1; out-of-range indexes are ignored.
     */
    override fun selectAudioTrack(index: Int) {
        if (index in 0 until getAudioTracks().size) {
            _playerManager.setAudioTrack(index + 1)
            selectedAudioTrack = getAudioTracks()[index]
            currentAudioTrackIndex = index
        }
    }

    /**
     * Runs only while the index holds the sentinel. The wanted language is defaultSubtitles' name
     * if not blank, else the settings language, turned into a code and compared without case
     * against both parts of each pair; the first match wins.
     */
    override fun initSubtitles(defaultSubtitles: SubtitlesIdentity?) {
        if (currentSubtitlesIndex == SUBTITLES_NOT_INITIALISED) {
            allSubtitlesNames.clear()

            val init = _playerManager.getSubtitles()
            val additional = externalSubtitlesNames.map { Pair(it, it) }
            val subtitles = init.toMutableList()
            // External subtitles occupy the last entries of the player's track list
            additional.forEachIndexed { index: Int, pair: Pair<String, String> ->
                val actualIndex = subtitles.lastIndex - additional.lastIndex + index
                // Example: 5 player entries and 2 external names give actual indexes 3 and 4;
                // extra names that would fall below 0 are skipped.
                if (actualIndex >= 0 && actualIndex < subtitles.size)
                    subtitles[actualIndex] = Pair(
                        getLanguageCode(pair.first),
                        getLanguageName(pair.second)
                    )
            }

            allSubtitlesNames.addAll(subtitles)

            val savedSubtitles = allSubtitlesNames.firstOrNull { pair ->
                pair.first.equals(
                    (defaultSubtitles?.subtitlesName?.takeIf { it.isNotBlank() }
                        ?: settingsRepository.subtitlesLanguage)?.let { getLanguageCode(it) },
                    ignoreCase = true
                ) || pair.second.equals(
                    (defaultSubtitles?.subtitlesName?.takeIf { it.isNotBlank() }
                        ?: settingsRepository.subtitlesLanguage)?.let { getLanguageCode(it) },
                    ignoreCase = true
                )
            }
            // When nothing matched, indexOf(null) returns -1 and subtitles are turned off.
            val indexOfSavedSubtitles = allSubtitlesNames.indexOf(savedSubtitles)
            if (indexOfSavedSubtitles in allSubtitlesNames.indices) {
                currentSubtitlesIndex = indexOfSavedSubtitles + 1
                enableSubtitles(indexOfSavedSubtitles)
            } else {
                currentSubtitlesIndex = 0
                disableSubtitles()
            }
            // hasSubtitles reflects whether the player reported any entries, even when none was
            // enabled.
            _playerManager.setVLCPlayerUIState(
                playerStateFlow.value.copy(
                    hasSubtitles = allSubtitlesNames.isNotEmpty()
                )
            )
        }
    }

    override fun getSubtitles(): List<Pair<String, String>> {
        return allSubtitlesNames
    }

    /**
     * Stores the given index itself, so callers pass the index the manager expects.
     */
    override fun enableSubtitles(index: Int) {
        _playerManager.enableSubtitles(index)
        currentSubtitlesIndex = index
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(subtitlesState = SubtitlesState.TURN_ON)
        )
    }

    override fun disableSubtitles() {
        _playerManager.disableSubtitles()
        currentSubtitlesIndex = 0
        _playerManager.setVLCPlayerUIState(
            playerStateFlow.value.copy(subtitlesState = SubtitlesState.TURN_OFF)
        )
    }

    /**
     * Returning both to the sentinel makes the next initAudioTrack and initSubtitles choose tracks
     * again.
     */
    override fun resetSubtitlesAndAudioTrack() {
        currentAudioTrackIndex = AUDIO_TRACK_NOT_INITIALISED
        currentSubtitlesIndex = SUBTITLES_NOT_INITIALISED
    }

    /**
     * The index must fit getPlaybackSpeedValues, or the list lookup throws before anything
     * changes.
     */
    override fun setPlaybackSpeed(index: Int) {
        _playerManager.setPlaybackSpeed(getPlaybackSpeedValues()[index])
        currentPlaybackSpeedIndex = index
    }

    fun setAspectRatio(aspectRatio: String) = _playerManager.setAspectRatio(aspectRatio)

    /**
     * The sentinel leaves subtitles as they are, 0 turns them off and any other index re-enables
     * it; audio is reapplied only if it was chosen earlier.
     */
    fun restoreSubtitlesAndAudioAfterError() {
        if (isRestoreAfterError) {
            when (currentSubtitlesIndex) {
                SUBTITLES_NOT_INITIALISED -> {}
                0 -> disableSubtitles()
                else -> {
                    enableSubtitles(currentSubtitlesIndex)
                }
            }

            if (currentAudioTrackIndex != AUDIO_TRACK_NOT_INITIALISED) {
                selectAudioTrack(currentAudioTrackIndex)
            }
            isRestoreAfterError = false
        }
    }

    /**
     * Marks that tracks must be restored without starting a replay.
     */
    fun setErrorState() {
        isRestoreAfterError = true
    }

    /**
     * Cycles ZOOM to FILL to FOUR_BY_THREE to SIXTEEN_BY_NINE and back to ZOOM; no mode leads back
     * to DEFAULT, so it is only a starting point.
     */
    private fun selectNextResizeMode(currentResizeMode: VLCResizeMode): VLCResizeMode {
        return when (currentResizeMode) {
            VLCResizeMode.DEFAULT -> VLCResizeMode.ZOOM
            VLCResizeMode.FOUR_BY_THREE -> VLCResizeMode.SIXTEEN_BY_NINE
            VLCResizeMode.FILL -> VLCResizeMode.FOUR_BY_THREE
            VLCResizeMode.ZOOM -> VLCResizeMode.FILL
            VLCResizeMode.SIXTEEN_BY_NINE -> VLCResizeMode.ZOOM
        }
    }

    companion object {

        /**
         * The sentinel differs from 0, which means subtitles off, and from -1, which indexOf
         * returns on a miss, so it cannot be confused with either.
         */
        private const val SUBTITLES_NOT_INITIALISED = -69
        private const val AUDIO_TRACK_NOT_INITIALISED = -69
        /**
         * The value List.indexOf returns when nothing matches.
         */
        private const val AUDIO_TRACK_NOT_FOUND_INDEX = -1
    }

    // Dagger
    @AssistedFactory
    interface Factory {

        /**
         * Supplies the runtime SavedStateHandle; the other constructor arguments are injected.
         */
        fun create(savedStateHandle: SavedStateHandle): TvShowVLCPlayerViewModel
    }
}
