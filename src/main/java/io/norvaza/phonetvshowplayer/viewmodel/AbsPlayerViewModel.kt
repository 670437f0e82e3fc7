/*
 * Base view model for the show player: the settings-backed properties read and write SettingsRepo
 * on every access, while playback, rating, timer, gesture, subtitle and audio operations are left
 * abstract for subclasses. It also counts episodes played back to back and, while the inactivity
 * alert is on, refuses to advance past a fixed count. The PiP button builder reads isIdle, isEnded
 * and isPlaying from this type to choose its middle icon.
 */
package io.norvaza.phonetvshowplayer.viewmodel

import androidx.lifecycle.ViewModel
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.Time
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.PlayerType
import kotlinx.coroutines.Job

abstract class AbsPlayerViewModel(
    private val settingsRepository: SettingsRepo
) : ViewModel() {

    private var isIdle: Boolean = false

    /**
     * Read once at construction, unlike the properties below whose getters go to the repository on
     * each access.
     */
    val subtitlesSize = settingsRepository.subtitlesFontSize
    val isAutoPlayNextEpisode = settingsRepository.autoPlayNextEpisode
    /**
     * Turning the counter off resets it, so turning it back on counts from the current episode
     * again.
     */
    var isEpisodesCounterEnabled = true
        set(value) {
            if (!value) resetEpisodesCounter()
            field = value
        }

    private var episodesCounter = 1

    var mobileNetworkType: MobileNetworkType
        get() = settingsRepository.mobileNetworkType
        set(value) {
            settingsRepository.mobileNetworkType = value
        }

    var playerType: PlayerType
        get() = settingsRepository.vodPlayerType
        set(value) { settingsRepository.vodPlayerType = value }

    var inactivityAlert: Boolean
        get() = settingsRepository.inactivityAlert
        set(value) { settingsRepository.inactivityAlert = value }

    // With the inactivity alert on, only a limited number of episodes play in a row
    fun canGoToNextEpisode(): Boolean {
        return if (inactivityAlert && isEpisodesCounterEnabled) {
            // With the limit 3 and the counter starting at 1, successive calls return true, true,
            // false as the counter reaches 2, 3, then 4; every later call keeps returning false
            // until resetEpisodesCounter runs.
            ++episodesCounter <= EPISODE_WITHOUT_PAUSE_COUNT
        } else {
            // Outside the limited mode the count restarts, so switching the alert on later does
            // not inherit earlier episodes.
            resetEpisodesCounter()
            true
        }
    }

    fun resetEpisodesCounter() {
        episodesCounter = 1
    }

    abstract fun resume()
    abstract fun pause()
    abstract fun stop()

    abstract fun initRating(rating: Int?)
    abstract fun setUserRating(rating: Int, tvShow: TvShowDownload)
    abstract fun pressRatingButton()

    abstract fun cancelTimer()
    abstract fun setTimer(time: Time, isTillTheEndMode: Boolean)

    abstract fun pressDoubleTap(isDoubleTap: Boolean)
    abstract fun volumeChanging(isVolumeChanging: Boolean)
    abstract fun brightnessChanging(isBrightnessChanging: Boolean)
    abstract fun changeLockMode(lockedCallback: (Boolean) -> Unit)

    abstract fun setPlaybackSpeed(index: Int)

    abstract fun saveProgress(episode: EpisodeDownload): Job

    open fun isIdle(): Boolean = isIdle
    abstract val isPlaying: Boolean
    abstract val isEnded: Boolean

    abstract fun getSubtitles(): List<Pair<String, String>>
    abstract fun getAudioTracks(): List<String>

    abstract fun initSubtitles(defaultSubtitles: SubtitlesIdentity?)
    abstract fun disableSubtitles()
    abstract fun resetSubtitlesAndAudioTrack()
    abstract val isSubtitlesEnabled: Boolean

    abstract fun enableSubtitles(index: Int)

    abstract fun initAudioTrack()
    abstract fun selectAudioTrack(index: Int)

    companion object {
        private const val EPISODE_WITHOUT_PAUSE_COUNT = 3
    }
}
