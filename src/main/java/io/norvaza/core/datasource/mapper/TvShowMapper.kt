/*
 * Builds TvShow entities, with their seasons, episodes and watch summaries, from TV show response
 * items. Both the range-response mapper and the shared mapTvShows extension send each item through
 * mapTvShow. That function drops items without an IMDb id, builds seasons through mapSeason and
 * mapEpisode, and derives watch state from the item's history map. History entries are matched to
 * episodes by season and episode number, while Coordinates carry list positions. No state is kept
 * between calls; each result is rebuilt from the item.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getLanguageName
import io.norvaza.core.utils.notNull
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.LastWatchedEpisode
import io.norvaza.data.entity.tvshow.LooksWatchedEpisodes
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.WatchedStatus
import io.norvaza.data.enumes.toAgeRating
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.history.TvShowHistoryItem
import io.norvaza.data.response.item.TvShowItem

object TvShowMapper : Mapper<CategoryItemRangeResponse<TvShowItem>, List<TvShow>> {
    override fun fromRequestToResult(data: CategoryItemRangeResponse<TvShowItem>): List<TvShow> {
        // The range response nests the items one level deeper, under data.infos; if either level
        // is missing, the result is an empty list.
        return data.data?.infos?.mapTvShows() ?: emptyList()
    }

    /**
     * Joins the ids of the given shows, in iteration order, with toComaString.
     */
    fun toIds(tvShows: Collection<TvShow>): String = tvShows.map { it.id }.toComaString()

    fun idsToString(ids: Collection<String>): String = ids.toComaString()
}

/**
 * Null items and items without an IMDb id are skipped, so the result can be shorter than the
 * input.
 */
fun List<TvShowItem?>.mapTvShows(): List<TvShow> = mapNotNull { it.mapTvShow() }

internal fun TvShowItem?.mapTvShow(): TvShow? {
    val data = this ?: return null
    // The IMDb id becomes the entity id; an item without one yields null instead of a show.
    val tvShowId = data.imdbId ?: return null
    val tvShowTitle = data.title.orEmpty()
    val tvShowImageUrl = data.meta?.poster
    val tvShowBannerUrl = data.meta?.fanart
    // Seasons are ordered by seasonNumber, with null numbers sorting first, and each list position
    // becomes Season.index. The same history list is passed to every season so each episode can
    // find its own entry.
    val seasons = data.metaEpisodes
        ?.filterNotNull()
        ?.sortedBy { it.seasonNumber }
        ?.mapIndexed { index, season ->
            mapSeason(
                tvShowId,
                tvShowTitle,
                tvShowImageUrl,
                tvShowBannerUrl,
                index,
                season,
                data.history?.data?.values?.filterNotNull(),
            )
        }.orEmpty()
        .ifEmpty {
            // Without episode data, empty seasons are built from seasonsIndexes: [1, 2, null]
            // gives Season(0, 1), Season(1, 2) and Season(2, 0).
            data.meta?.seasonsIndexes?.mapIndexed { index, seasonNumber ->
                Season(index, seasonNumber ?: 0, mutableListOf())
            }.orEmpty()
        }

    // seasonsCount is the number of the last season in sorted order, not the list size: seasons
    // numbered 1, 2 and 5 give 5. A missing or non-numeric runtime gives a duration of -1.
    return TvShow(
        id = tvShowId,
        title = tvShowTitle,
        imageUrl = tvShowImageUrl,
        bannerUrl = tvShowBannerUrl,
        duration = data.meta?.runtime?.toIntOrNull()?.let { TimeUtils.minsToMills(it) } ?: -1L,
        description = data.meta?.plot.orEmpty(),
        releaseYear = data.meta?.year,
        imdbRating = data.meta?.rank?.toFloatOrNull(),
        imdbVotes = data.meta?.votes?.toIntOrNull(),
        creator = data.meta?.creator,
        writer = data.meta?.writer,
        cast = data.meta?.cast,
        audio = mapLanguages(data.languages.orEmpty()),
        director = data.meta?.director,
        genres = data.meta?.genres,
        trailerUrl = data.meta?.trailer,
        isFavorite = data.isFavorite ?: false,
        userRating = data.rating,
        ageRating = data.meta?.mppa.toAgeRating(),
        seasonsCount = seasons.lastOrNull()?.number ?: 0,
        seasons = seasons.toMutableList(),
        lastWatchedEpisode = data.mapLastWatchedEpisode(),
        recentEpisodeCoordinates = data.history?.recent?.let { recent ->
            if (recent.season == null || recent.episode == null) return@let null
            Coordinates(recent.season, recent.episode)
        },
        looksWatchedEpisodes = data.mapLooksWatchedEpisodes(),
        watchedStatus = data.mapWatchedStatus(),
    )
}

/**
 * The total is the sum of the non-null episodesPerSeason entries, and full watches count the
 * history entries flagged looksWatched. The reported episode is the first history entry, in map
 * iteration order, with at least 30 seconds played.
 */
private fun TvShowItem.mapLooksWatchedEpisodes(): LooksWatchedEpisodes {
    val totalEpisodes = meta?.episodesPerSeason?.filterNotNull()?.sum() ?: 0
    val watchedEpisodes = history?.data?.values?.filterNotNull()
    val watchedEpisodesCount = watchedEpisodes?.count { it.looksWatched == true } ?: 0
    val lastWatchedEpisode = watchedEpisodes
        ?.filter { it.seconds.notNull() }
        ?.firstOrNull { it.seconds!! >= 30 }
    return LooksWatchedEpisodes(
        episodes = totalEpisodes,
        fullWatchedEpisodes = watchedEpisodesCount,
        season = lastWatchedEpisode?.season,
        episode = lastWatchedEpisode?.episode,
        seconds = lastWatchedEpisode?.seconds,
        watched = lastWatchedEpisode?.watched,
        looksWatched = lastWatchedEpisode?.looksWatched,
    )
}

/**
 * When episodesPerSeason is absent, only playback progress decides. Otherwise, episodesPerSeason
 * [10, 8] gives a total of 18. Eighteen entries flagged looksWatched give WATCHED, while 5 flagged
 * entries plus any entry with 30 or more seconds give UNWATCHED_EPISODES.
 */
private fun TvShowItem.mapWatchedStatus(): WatchedStatus {
    val seasonsCount = meta?.episodesPerSeason?.reduceOrNull { acc, i -> acc + i } ?: 0
    val watchedEpisodes = history?.data?.values?.count { data ->
        data?.looksWatched == true
    } ?: 0
    val hasProgress = history?.data?.values?.any { data ->
        (data?.seconds ?: 0) >= 30
    } ?: false
    return when {
        meta?.episodesPerSeason == null -> if (hasProgress) WatchedStatus.UNWATCHED_EPISODES else WatchedStatus.NOT_WATCHED
        watchedEpisodes == seasonsCount -> WatchedStatus.WATCHED
        hasProgress -> WatchedStatus.UNWATCHED_EPISODES
        else -> WatchedStatus.NOT_WATCHED
    }
}

/**
 * Takes the highest season among looksWatched entries and the highest episode within it, then zips
 * seasonsIndexes with episodesPerSeason by position to get that season's episode count. With [1,
 * 2], [10, 8] and watched (2, 3), (2, 6), (1, 9), the result is season 2, lastEpisode 6, episodes
 * 8. It is null when no entry qualifies or the season is absent from seasonsIndexes.
 */
private fun TvShowItem.mapLastWatchedEpisode(): LastWatchedEpisode? {
    val watchedEpisodes = history?.data?.values?.filterNotNull()?.filter { watchedEpisode ->
        watchedEpisode.looksWatched == true
    }?.mapNotNull { watchedEpisode ->
        watchedEpisode.map()
    } ?: return null

    val maxWatchedSeason = watchedEpisodes.maxByOrNull { it.season } ?: return null

    val maxWatchedEpisode = watchedEpisodes.filter { watchedEpisode ->
        watchedEpisode.season == maxWatchedSeason.season
    }.maxByOrNull { it.episode } ?: return null

    return meta?.seasonsIndexes?.filterNotNull().orEmpty()
        .zip(meta?.episodesPerSeason?.filterNotNull().orEmpty())
        .find { it.first == maxWatchedSeason.season }
        ?.let {
            LastWatchedEpisode(
                season = maxWatchedSeason.season,
                episodes = it.second,
                lastEpisode = maxWatchedEpisode.episode,
            )
        }
}

private fun mapSeason(
    tvShowId: String,
    tvShowTitle: String,
    tvShowImageUrl: String?,
    tvShowBannerUrl: String?,
    seasonIndex: Int,
    season: TvShowItem.Season?,
    history: List<TvShowHistoryItem.Data>?,
): Season {
    // The season number falls back to the list position when the response has none.
    val seasonName = season?.seasonNumber ?: seasonIndex
    val episodes = season?.episodes
        ?.filterNotNull()
        ?.sortedBy { it.episode }
        ?.mapIndexed { episodeIndex, episode ->
            val episodeName = episode.episode ?: episodeIndex
            // History is matched on season and episode numbers, not positions, and only the first
            // matching entry is used.
            val watchedEpisode = history?.find {
                it.season == seasonName && it.episode == episodeName
            }
            mapEpisode(
                tvShowId,
                tvShowTitle,
                tvShowImageUrl,
                tvShowBannerUrl,
                seasonIndex,
                seasonName,
                episodeIndex,
                episodeName,
                episode,
                watchedEpisode,
            )
        }.orEmpty()

    return Season(
        index = seasonIndex,
        number = seasonName,
        episodes = episodes.toMutableList(),
    )
}

/**
 * Coordinates hold list positions, while seasonNumber and episodeNumber hold numbers. Episode 5,
 * listed first in season 3, which sits second, gets numbers (3, 5) and coordinates (1, 0).
 */
private fun mapEpisode(
    tvShowId: String,
    tvShowTitle: String,
    tvShowImageUrl: String?,
    tvShowBannerUrl: String?,
    seasonIndex: Int,
    seasonName: Int,
    episodeIndex: Int,
    episodeName: Int,
    episode: TvShowItem.Season.Episode,
    history: TvShowHistoryItem.Data?,
): Episode {
    // A missing duration becomes -1, and getProgress receives that same value.
    val duration = episode.duration?.let { TimeUtils.minsToMills(it) } ?: -1L
    return Episode(
        title = episode.title.orEmpty(),
        tvShowId = tvShowId,
        seasonNumber = seasonName,
        episodeNumber = episodeName,
        description = episode.plot,
        duration = duration,
        date = episode.released?.let { TimeUtils.getDate(it, "yyyy-MM-dd'T'HH:mm:ss") },
        imageUrl = episode.screenshot,
        tvShowTitle = tvShowTitle,
        tvShowImageUrl = tvShowImageUrl,
        tvShowBannerUrl = tvShowBannerUrl,
        progress = history.getProgress(duration),
        looksWatched = history?.looksWatched,
        coordinates = Coordinates(seasonIndex, episodeIndex),
    )
}

/**
 * Each entry is passed through getLanguageName, keeping order and duplicates.
 */
private fun mapLanguages(languages: List<String>): List<String> = languages.map(::getLanguageName)
