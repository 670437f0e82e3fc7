/*
 * Drives playback through PlayerManager for on-demand items and live streams, and exposes playback
 * state, errors and subtitle choices to the UI as LiveData. The play overloads, initPlayable and
 * replay each install a Player.Listener through setEventListener, which first detaches the
 * previous one. That listener routes state changes to handlePlayerStateChange and errors to
 * handleError, which counts failures and posts Error values. Subtitles are resolved by a separate
 * one-shot listener when the player first reaches STATE_READY, and position moves from
 * PlayerManager are checked for a paused arrival at the end.
 */
package io.norvaza.core.viewmodel.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.IExoPlayerController
import io.norvaza.core.player.PlayerManager
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.playable.Playable
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import javax.inject.Inject
import timber.log.Timber

class PlayerViewModel @Inject constructor(
    private val playerManager: PlayerManager,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository), IExoPlayerController {

    private var playable: Playable? = null
    /**
     * Incremented by each handleError call and reset to 0 on STATE_READY or by replay(true); while
     * it is at most ERROR_LIMIT, posted errors carry shouldShow = false.
     */
    private var errorCounter = 0
    /**
     * Previous position seen by handlePositionMoved, kept so the synthetic ENDED state is posted
     * once on arrival at the end rather than on every report there.
     */
    private var lastMovedPosition = 0L
    private var eventListener: Player.Listener? = null

    var subtitleBgOpacity: Int = 0
        private set

    val subtitlesSize = settingsRepository.subtitlesFontSize

    /**
     * 1-based subtitle track index where 0 means subtitles are off; enableSubtitles posts index +
     * 1.
     */
    private val currentSubtitlesIndexLiveData by lazy { MutableLiveData<Int>().apply { value = 0 } }
    private val subtitlesLiveData by lazy { MediatorLiveData<List<String>>() }
    private val errorLiveData by lazy { MediatorLiveData<Error>() }
    private val eventLiveData by lazy { MediatorLiveData<PlayerState>() }

    init {
        playerManager.setOnPositionMovedListener(::handlePositionMoved)
    }

    val currentSubtitlesIndexData: LiveData<Int> get() = currentSubtitlesIndexLiveData
    val playerErrorData: LiveData<Error> get() = errorLiveData
    val eventData: LiveData<PlayerState> get() = eventLiveData
    val subtitlesData: LiveData<List<String>> get() = subtitlesLiveData

    /**
     * Order matters: the listener is attached before prepare so early errors are caught, progress
     * is zeroed for a restart before it is used as the start position, and playable is stored last
     * for replay.
     */
    fun play(playable: PlayableVod, enableExternalSubtitles: Boolean = true, reset: Boolean = true, shouldRestart: Boolean = false) {
        initEventListener(playable)

        if (playable.mediaType == MediaType.AVI) {
            // Posted with shouldShow = false and playback still proceeds; the UI decides how to
            // use it.
            errorLiveData.postValue(Error(PlayerErrorType.AVI_ERROR, false))
        }

        playerManager.prepare(playable, enableExternalSubtitles, reset)

        if (shouldRestart) {
            playable.progress = 0L
        }

        // A finished item starts at 0; otherwise the stored progress passes through limitedBy with
        // 0 and the duration, or zero when duration is null.
        if (reset) {
            playerManager.presetPosition(
                if (!playable.isFinished) playable.progress.limitedBy(0, playable.duration.orZero())
                else 0L
            )
        }

        playerManager.resume()

        if (playable is SubtitlesHolder) {
            initSubtitles(playable.defaultSubtitles)
        }

        this.playable = playable
    }

    /**
     * Streams get no preset position and no subtitle setup, and the default reset is true even
     * when called from replay.
     */
    fun play(playable: PlayableStream, reset: Boolean = true) {
        initEventListener()

        playerManager.prepare(playable, reset)
        playerManager.resume()

        this.playable = playable
    }

    fun checkVideoFormat(): Boolean = playerManager.checkVideoFormat()

    /**
     * Reattaches to playback that PlayerManager already holds, without preparing again: it
     * restores the listener and the subtitle state, and restarts only if the player reports an
     * error.
     */
    fun initPlayable(playable: Playable) {
        this.playable = playable

        if (playable is PlayableVod) {
            initEventListener(playable)

            if (playable is SubtitlesHolder) {
                // The stored subtitlesIndex is posted as is because it already uses the 1-based
                // form.
                currentSubtitlesIndexLiveData.postValue(playable.defaultSubtitles?.subtitlesIndex.orZero())
                subtitlesLiveData.postValue(playerManager.getSubtitles().orEmpty())
            }
        } else {
            initEventListener()
        }

        if (player.playerError != null) replay(true)
    }

    /**
     * Does nothing while no playable has been stored. A VOD is replayed with reset = false, so its
     * position is not preset again.
     */
    fun replay(resetErrorCounter: Boolean) {
        if (resetErrorCounter) errorCounter = 0

        playable.let { playable ->
            if (playable is PlayableVod) play(playable, reset = false)
            else if (playable is PlayableStream) play(playable)
        }
    }

    /**
     * Removing before adding keeps at most one event listener from this ViewModel on the player.
     */
    private fun setEventListener(listener: Player.Listener) {
        eventListener?.let { player.removeListener(it) }
        eventListener = listener
        player.addListener(listener)
    }

    private fun initEventListener(playable: PlayableVod) {
        setEventListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                handlePlayerStateChange(playWhenReady, playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)

                // An error message containing the URL of an external subtitle counts as a broken
                // subtitle file. Playback restarts without external subtitles and without reset,
                // and errorCounter is not incremented.
                if (playable is SubtitlesHolder &&
                    playable.subtitlesList.any { error.localizedMessage?.contains(it.url).isTrue()
                    }) {
                    //Detected broken subtitles
                    play(playable, false, false)
                } else {
                    handleError(error as ExoPlaybackException)
                    // The listener stays attached only for BehindLiveWindowException, which
                    // handleError recovers with retry. For any other error it detaches, so later
                    // state changes are not posted until a new listener is installed.
                    if (error.cause !is BehindLiveWindowException) player.removeListener(this)
                }
            }
        })
    }

    private fun initEventListener() {
        setEventListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                handlePlayerStateChange(playWhenReady, playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)

                handleError(error as ExoPlaybackException)
                if (error.cause !is BehindLiveWindowException) player.removeListener(this)
            }
        })
    }

    private fun handlePlayerStateChange(playWhenReady: Boolean, playbackState: Int) {
        // Reaching READY clears the counter, so the limit applies only to errors with no
        // successful preparation between them.
        if (playbackState == Player.STATE_READY) errorCounter = 0
        eventLiveData.postValue(PlayerState(playWhenReady, playbackState))
    }

    private fun handleError(error: ExoPlaybackException) {
        Timber.e(error)

        errorCounter++
        val isErrorLimitReached = errorCounter > ERROR_LIMIT

        when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> {
                if (error.cause is BehindLiveWindowException) {
                    // Recovers a live stream that fell behind the live window; no Error is posted,
                    // but the error is still counted.
                    playerManager.retry()
                } else {
                    // The network check runs in a coroutine, so this Error is posted later than
                    // those of other error types.
                    launchWithErrorHandler {
                        val problematicNetwork = NetworkUtils.getProblematicNetwork()
                        errorLiveData.postValue(
                            Error(
                                if (problematicNetwork.isTrue()) PlayerErrorType.REGION_ERROR else PlayerErrorType.SOURCE_ERROR,
                                isErrorLimitReached
                            )
                        )
                    }
                }
            }

            else -> {
                val errorType = when (error.type) {
                    ExoPlaybackException.TYPE_RENDERER -> {
                        PlayerErrorType.RENDERER_ERROR
                    }

                    ExoPlaybackException.TYPE_REMOTE -> {
                        PlayerErrorType.REMOTE_ERROR
                    }

                    else -> {
                        PlayerErrorType.UNEXPECTED_ERROR
                    }
                }

                errorLiveData.postValue(Error(errorType, isErrorLimitReached))
            }
        }

        if (isErrorLimitReached) CrashlyticsUtils.logException(error)
    }

    private fun initSubtitles(defaultSubtitles: SubtitlesIdentity?) {
        // Added directly rather than through setEventListener, so it runs alongside the event
        // listener and removes itself after the first READY.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)

                if (state == Player.STATE_READY) {
                    playerManager.getSubtitles().orEmpty().let { subtitles ->
                        subtitlesLiveData.postValue(subtitles)

                        val defaultLanguageIndex = defaultSubtitles?.let {
                            // Example: a stored index of 2 named "English" checks subtitles[1]
                            // ignoring case; on a mismatch the exact settings language is searched
                            // instead, giving -1 when absent.
                            val index = it.subtitlesIndex - 1
                            if (it.subtitlesName.equals(subtitles.getOrNull(index), true)) {
                                //Get subtitles language by definite index if it corresponds stored name
                                index
                            } else {
                                null
                            }
                        } ?: subtitles.indexOfFirst { it == settingsRepository.subtitlesLanguage }

                        // Both a failed search (-1) and an index past the end turn subtitles off
                        // instead of enabling a missing track.
                        if (defaultLanguageIndex < 0 || subtitles.lastIndex < defaultLanguageIndex) {
                            disableSubtitles()
                        } else {
                            enableSubtitles(defaultLanguageIndex)
                        }
                        player.removeListener(this)
                    }
                }
            }
        })
    }

    private fun handlePositionMoved(position: Long) {
        // Example: while paused, a report at the duration after an earlier report below it posts
        // ENDED; a second report at the duration posts nothing.
        player.duration.let { duration ->
            if (!player.playWhenReady &&
                position == duration &&
                lastMovedPosition != duration) {
                eventLiveData.postValue(PlayerState(false, Player.STATE_ENDED))
            }
            lastMovedPosition = position
        }
    }

    fun stop() {
        playerManager.stop(true)
    }

    /**
     * Returns null when PlayerManager reports no error; otherwise the error goes through
     * handleError and counts toward the limit.
     */
    fun checkError(): Unit? = playerManager.getPlaybackError()?.let { error -> handleError(error) }

    /**
     * Writes the current position, passed through limitedBy with 0 and the duration, into the
     * given object and returns that same object.
     */
    fun <T : PlayableVod> saveProgress(playable: T): T {
        playable.progress = playerManager.getCurrentPosition().limitedBy(
            0L, playable.duration.orZero()
        )
        return playable
    }

    override fun resume() {
        playerManager.resume()
    }

    override fun pause() {
        playerManager.pause()
    }

    override fun enableSubtitles(index: Int) {
        playerManager.enableSubtitles(index)
        // Stores the 1-based form so that 0 can mean off.
        currentSubtitlesIndexLiveData.postValue(index + 1)
    }

    override fun disableSubtitles() {
        playerManager.disableSubtitles()
        currentSubtitlesIndexLiveData.postValue(0)
    }

    /**
     * Reads the cached value, which stays empty until the first READY posts a list; postValue also
     * delivers asynchronously, so a read made right after posting can still return the older
     * value.
     */
    override fun getSubtitles(): List<String> = subtitlesLiveData.value.orEmpty()

    override fun getSubtitlesIndex(): Int = currentSubtitlesIndexLiveData.value.orZero()

    override fun forward(mills: Long) {
        playerManager.forward(mills)
    }

    override fun rewind(mills: Long) {
        playerManager.rewind(mills)
    }

    override fun seekTo(position: Long) {
        playerManager.setCurrentPosition(position)
    }

    override val player: Player get() = playerManager.getPlayer()

    /**
     * Detaches the position callback and the event listener so the player, which lives in
     * PlayerManager, no longer calls into this cleared ViewModel.
     */
    override fun onCleared() {
        playerManager.removeOnPositionMovedListener()
        eventListener?.let { player.removeListener(it) }
        eventListener = null
        super.onCleared()
    }

    data class PlayerState(
        val playWhenReady: Boolean,
        val playbackState: Int
    )

    /**
     * shouldShow is false while errorCounter is at most ERROR_LIMIT, and always false for the AVI
     * warning.
     */
    data class Error(
        val playerErrorType: PlayerErrorType,
        val shouldShow: Boolean = true
    )

    companion object {
        private const val ERROR_LIMIT = 3
    }
}
