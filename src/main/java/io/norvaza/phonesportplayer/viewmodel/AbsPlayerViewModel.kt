/*
 * Defines the common contract for player view models. Subclasses supply playback control,
 * audio-track and speed selection, the sleep timer, lock mode, gesture flags and progress saving.
 * The base class only passes the mobile network type and VOD player type through to the injected
 * settings repository.
 */
package io.norvaza.phonesportplayer.viewmodel

import androidx.lifecycle.ViewModel

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType

import kotlinx.coroutines.Job

abstract class AbsPlayerViewModel constructor(private val settingsRepository: SettingsRepo) : ViewModel() {

    private var isIdle: Boolean = false
    /**
     * Open so a subclass can report its own idle state. The base version returns a private flag
     * that starts as false.
     */
    open fun isIdle(): Boolean = isIdle
    abstract fun changeLockMode(lockedCallback: (Boolean) -> Unit)
    abstract fun isEnded(): Boolean
    abstract fun isPlaying(): Boolean
    abstract fun initAudioTrack()
    abstract fun selectAudioTrack(index: Int)
    abstract fun setPlaybackSpeed(index: Int)
    abstract fun setTimer(time: Time, isTillTheEndMode: Boolean)
    abstract fun cancelTimer()
    abstract fun resume()
    abstract fun pause()
    abstract fun stop()
    abstract fun pressDoubleTap(isDoubleTap: Boolean)
    abstract fun volumeChanging(isVolumeChanging: Boolean)
    abstract fun brightnessChanging(isBrightnessChanging: Boolean)
    /**
     * Returns the Job so a caller can wait for the save to finish or cancel it.
     */
    abstract fun saveProgress(sportEvent: SportEventDownload): Job
    abstract fun getAudioTracks(): List<String>

    /**
     * Each call reads the repository again and keeps no cached copy, so a value written by
     * setMobileNetworkType is what the next call returns.
     */
    fun getMobileNetworkType(): MobileNetworkType {
        return settingsRepository.mobileNetworkType
    }

    fun getPlayerType(): PlayerType = settingsRepository.vodPlayerType

    fun setMobileNetworkType(value: MobileNetworkType) {
        settingsRepository.mobileNetworkType = value
    }

    /**
     * Writes straight to the repository, so getPlayerType reflects the change on its next call.
     */
    fun setPlayerType(value: PlayerType) {
        settingsRepository.vodPlayerType = value
    }
}
