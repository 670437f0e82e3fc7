/*
 * Saves episode history and keeps the parent show's records current. Saving an episode sets its
 * watched flag, updates the show's recent episode, then writes progress. saveLastWatchedEpisode
 * separately records the season position on the IO dispatcher.
 */
package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.LastWatchedEpisode
import io.norvaza.data.entity.tvshow.TvShow

import javax.inject.Inject

class SaveHistoryTvShowEpisodeViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsSaveHistoryViewModel<Episode>(historyRepository, settingsRepository) {

    override suspend fun requestSavingHistory(item: Episode): StatefulData<Episode> {
        // isFinished is copied into looksWatched before both repository writes, so each write
        // stores the updated flag.
        item.looksWatched = item.isFinished
        tvShowRepository.updateTvShowRecentEpisode(item)
        return historyRepository.updateProgress(item)
    }

    fun saveLastWatchedEpisode(tvShow: TvShow, item: Episode) {
        // Nothing is saved when the episode's season is absent or has a null episode list. For
        // example, seasonNumber 3 with seasons 1–2 returns early.
        val season = tvShow.seasons.find { it.number == item.seasonNumber } ?: return
        val totalEpisodes = season.episodes?.size ?: return
        val info = LastWatchedEpisode(
            season = item.seasonNumber,
            episodes = totalEpisodes,
            lastEpisode = item.episodeNumber,
        )

        // The block runs on dispatcherIO through launchWithErrorHandler, and nothing is published
        // to updateEvent.
        launchWithErrorHandler(dispatcherIO) {
            tvShowRepository.updateTvShowLastWatchedEpisode(
                tvShowId = tvShow.id,
                lastWatchedEpisode = info
            )
        }
    }
}
