/*
 * Defines the contract that every concrete player view model fills in. Playback, track, subtitle,
 * rating, timer and gesture actions are all abstract. Settings-backed values go straight through
 * SettingsRepo: mobileNetworkType and playerType keep no local copy, so each read hits the
 * repository and each write is stored at once. The PiP helpers read isIdle(), isEnded and
 * isPlaying to choose which single button to show.
 */
package io.norvaza.phonemovieplayer.viewmodel

import androidx.lifecycle.ViewModel

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType

import kotlinx.coroutines.Job

abstract class AbsPlayerViewModel(private val settingsRepository: SettingsRepo) : ViewModel() {

    /**
     * Read only once, when the view model is built.
     */
    val subtitlesSize = settingsRepository.subtitlesFontSize

    /**
     * Nothing in this class ever sets this, so isIdle() returns false unless a subclass overrides
     * it.
     */
    private var isIdle = false

    var mobileNetworkType: MobileNetworkType
        get() = settingsRepository.mobileNetworkType
        set(value) {
            settingsRepository.mobileNetworkType = value
        }

    var playerType: PlayerType
        get() = settingsRepository.vodPlayerType
        set(value) {
            settingsRepository.vodPlayerType = value
        }

    abstract fun getAudioTracks(): List<String>

    abstract fun stop()

    open fun isIdle() = isIdle

    abstract fun getSubtitles(): List<Pair<String, String>>

    abstract fun saveProgress(movie: MovieDownload): Job?

    abstract fun changeLockMode(lockedCallback: (Boolean) -> Unit)

    abstract fun brightnessChanging(isBrightnessChanging: Boolean)

    abstract fun volumeChanging(isVolumeChanging: Boolean)

    abstract fun pause()

    abstract fun setPlaybackSpeed(index: Int)

    abstract fun resume()

    abstract fun initRating(rating: Int?)

    abstract fun pressRatingButton()

    abstract fun selectAudioTrack(index: Int)

    abstract fun initAudioTrack()

    abstract fun enableSubtitles(index: Int)

    abstract fun disableSubtitles()

    abstract fun initSubtitles(defaultSubtitles: SubtitlesIdentity?)

    abstract val isSubtitlesEnabled: Boolean

    abstract fun setUserRating(rating: Int, movie: MovieDownload)

    abstract fun setTimer(time: Time, isTillTheEndMode: Boolean)

    abstract fun cancelTimer()

    abstract fun pressDoubleTap(isDoubleTap: Boolean)

    abstract val isPlaying: Boolean

    abstract val isEnded: Boolean
}
