package io.norvaza.core.viewmodel.player

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.managers.VlcPlayerManager
import io.norvaza.core.utils.limitedBy
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.playable.Playable
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import javax.inject.Inject
import org.videolan.libvlc.MediaPlayer

/**
 * The VLC counterpart of PlayerViewModel: one VlcPlayerManager per view model, released when the
 * view model is cleared. Subtitle indexes are positions in the VLC track list, whose first entry
 * is VLC's own "disable" track, so index 0 means subtitles are off.
 */
class VlcPlayerViewModel @Inject constructor(
    context: Context,
    settingsRepository: SettingsRepository
) : ViewModel() {

    val vlcPlayerManager = VlcPlayerManager(
        context,
        VlcPlayerManager.SubtitlesParameters(
            bgOpacity = settingsRepository.subtitlesBgOpacity / 100f,
            color = Color.WHITE,
            fontSize = settingsRepository.subtitlesFontSize
        )
    )

    private var playable: Playable? = null
    private var errorCounter = 0
    /** Applied on the first Playing event, since VLC ignores seeks before playback starts. */
    private var pendingPosition: Long? = null

    private val _subtitlesLiveData = MutableLiveData<List<String>>()
    val subtitlesLiveData: LiveData<List<String>> get() = _subtitlesLiveData

    private val _errorLiveData = MutableLiveData<Error>()
    val errorLiveData: LiveData<Error> get() = _errorLiveData

    private val _eventLiveData = MutableLiveData<MediaPlayer.Event>()
    val eventLiveData: LiveData<MediaPlayer.Event> get() = _eventLiveData

    var subtitlesIndex: Int = 0
        private set

    val subtitles: List<String> get() = _subtitlesLiveData.value.orEmpty()

    val hasEnded: Boolean get() = vlcPlayerManager.getHasEnded()

    val isStream: Boolean get() = playable is PlayableStream

    init {
        vlcPlayerManager.setEventListener(::onEvent)
    }

    /**
     * A downloaded item plays from its file; otherwise from its URL. With reset, playback starts
     * from the stored progress (0 once the item is finished).
     */
    fun play(playable: PlayableVod, reset: Boolean = true) {
        this.playable = playable
        val path = (playable as? Downloadable)
            ?.takeIf { it.status == Downloadable.Status.SUCCESS }
            ?.pathToFile
        if (path != null) vlcPlayerManager.prepareFile(path) else vlcPlayerManager.prepareUrl(playable.mediaUrl.orEmpty())
        if (playable is SubtitlesHolder) vlcPlayerManager.addSubtitles(playable.subtitlesList.map { it.url })
        if (reset) {
            pendingPosition = if (playable.isFinished) 0L else playable.progress.limitedBy(0L, playable.duration)
        }
        vlcPlayerManager.resume()
    }

    fun play(playable: PlayableStream) {
        this.playable = playable
        pendingPosition = null
        vlcPlayerManager.prepareUrl(playable.mediaUrl.orEmpty())
        vlcPlayerManager.resume()
    }

    /**
     * A VOD item resumes where it stopped; a stream starts again. Nothing happens before the first
     * play.
     */
    fun replay(resetErrorCounter: Boolean) {
        if (resetErrorCounter) errorCounter = 0
        when (val playable = playable) {
            is PlayableVod -> {
                val position = vlcPlayerManager.getCurrentPosition()
                play(playable, reset = false)
                if (position > 0L) pendingPosition = position
            }
            is PlayableStream -> play(playable)
            else -> {}
        }
    }

    fun <T : PlayableVod> saveProgress(playable: T): T {
        playable.progress = vlcPlayerManager.getCurrentPosition().limitedBy(0L, playable.duration)
        return playable
    }

    fun resume() {
        vlcPlayerManager.resume()
    }

    fun pause() {
        vlcPlayerManager.pause()
    }

    fun enableSubtitles(index: Int) {
        vlcPlayerManager.enableSubtitles(index)
        subtitlesIndex = index
    }

    fun disableSubtitles() {
        vlcPlayerManager.disableSubtitles()
        subtitlesIndex = 0
    }

    private fun onEvent(event: MediaPlayer.Event) {
        when (event.type) {
            MediaPlayer.Event.Playing -> {
                // Playback started, so the error streak ends.
                errorCounter = 0
                pendingPosition?.let { vlcPlayerManager.setCurrentPosition(it) }
                pendingPosition = null
                _subtitlesLiveData.postValue(vlcPlayerManager.getSubtitles().orEmpty())
            }
            // ESAdded, ESDeleted: the track list changed
            276, 277 -> _subtitlesLiveData.postValue(vlcPlayerManager.getSubtitles().orEmpty())
            MediaPlayer.Event.EncounteredError -> {
                // Only the error after ERROR_LIMIT consecutive ones is shown.
                errorCounter++
                _errorLiveData.postValue(Error(PlayerErrorType.SOURCE_ERROR, errorCounter > ERROR_LIMIT))
            }
        }
        _eventLiveData.postValue(event)
    }

    override fun onCleared() {
        vlcPlayerManager.release()
        super.onCleared()
    }

    data class Error(
        val playerErrorType: PlayerErrorType,
        val shouldShow: Boolean = true
    )

    companion object {
        private const val ERROR_LIMIT = 3
    }
}
