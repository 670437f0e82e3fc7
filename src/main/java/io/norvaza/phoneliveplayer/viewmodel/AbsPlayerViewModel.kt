/*
 * Declares the shared contract for the phone player view models. Playback, locking, the sleep
 * timer, gesture flags and subtitle and audio-track control are left abstract for subclasses to
 * implement. Subtitle font size and mobile network type are backed by the injected settings
 * repository.
 */
package io.norvaza.phoneliveplayer.viewmodel

import androidx.lifecycle.ViewModel

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.data.entity.Time
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.phonecoreplayer.utils.SubtitlesState

abstract class AbsPlayerViewModel(
    private val settingsRepository: SettingsRepo,
) : ViewModel() {

    abstract val isPlaying: Boolean
    abstract val isEnded: Boolean
    abstract fun getAudioTracks(): List<String>
    abstract fun getSubtitles(): List<String>
    abstract val isSubtitlesEnabled: Boolean

    abstract fun pause()
    abstract fun resume()

    abstract fun stop()

    abstract fun changeLockMode(lockedCallback: (Boolean) -> Unit)

    abstract fun setTimer(time: Time)
    abstract fun cancelTimer()

    abstract fun volumeChanging(isVolumeChanging: Boolean)

    abstract fun brightnessChanging(isBrightnessChanging: Boolean)

    abstract fun initSubtitles()

    abstract fun initAudioTrack()
    abstract fun toggleSubtitles(callback: (SubtitlesState) -> Unit)

    abstract fun resetSubtitlesAndAudioTrack()

    abstract fun selectAudioTrack(index: Int)

    /**
     * Evaluated once when the view model is built, so this holds whatever the repository returned
     * at that moment.
     */
    val subtitlesSize =
        settingsRepository.subtitlesFontSize

    /**
     * Has no backing field, so every read and write goes straight to the repository.
     */
    var mobileNetworkType: MobileNetworkType
        get() =
            settingsRepository.mobileNetworkType
        set(value) {
            settingsRepository.mobileNetworkType = value
        }
}
