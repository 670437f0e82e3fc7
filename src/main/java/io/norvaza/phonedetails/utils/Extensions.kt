/*
 * Converts downloaded movies, episodes and TV shows into the state objects used by the phone
 * details screens. The TV show conversion picks one episode: the recent episode, or else the first
 * of all episodes. It then uses the downloaded episodes of that episode's season to build the
 * episode list, the season download button, the banner and the recent-episode info. Progress and
 * duration are subtracted as milliseconds, and a progress above 30000 counts as started.
 */
package io.norvaza.phonedetails.utils

import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.getLastWatchedEpisode
import io.norvaza.data.getRecentEpisode
import io.norvaza.data.getSeasonSize
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.phonedetails.state.DownloadSeasonButtonState
import io.norvaza.phonedetails.state.EpisodeDetailsItemState
import io.norvaza.phonedetails.state.LastWatchedState
import io.norvaza.phonedetails.state.MoreEpisodesState
import io.norvaza.phonedetails.state.MovieDetailsState
import io.norvaza.phonedetails.state.PlayableBannerState
import io.norvaza.phonedetails.state.PlayableInfoState
import io.norvaza.phonedetails.state.RecentEpisodeInfo
import io.norvaza.phonedetails.state.TvShowDetailsState

fun MovieDownload.copyAsMovieDetailsState(): MovieDetailsState {
    // Remaining time is duration minus progress. The minute count is used only to hide the label
    // when it comes to zero, and the hour-minute form is the label text.
    val progressMin = TimeUtils.millsToMins(duration - progress)
    val durationHourMin = TimeUtils.getHourMin(duration)
    val progressHourMin = TimeUtils.getHourMin(duration - progress)

    // This uses the entity's own progressIsShowing flag, while the banner's progressIsShowing
    // below is recomputed from progress, so the two can disagree.
    val showTime = progressIsShowing
            && !isFinished
            && progressMin != 0

    val playableBannerState = PlayableBannerState(
        imageBanner = bannerUrl,
        timeRemaining = if (showTime) progressHourMin else null,
        progressPercentage = progressPercentage,
        // progress is in milliseconds; more than 30 seconds counts as started
        progressIsShowing = progress > 30000L
    )

    val playableInfoState = PlayableInfoState(
        title = title,
        description = description,
        year = "$releaseYear",
        imdb = "$imdbRating",
        imdbVotes = imdbVotes,
        isFavorite = isFavorite,
        ageRating = ageRating,
        userRating = userRating,
        writer = writer,
        cast = cast,
        director = director,
        genres = genres,
        audio = audio.joinToString(separator = ", "),
        trailerUrl = trailerUrl
    )

    return MovieDetailsState(
        movieId = id,
        duration = durationHourMin,
        bannerState = playableBannerState,
        playableInfoState = playableInfoState,
        downloadId = downloadId,
        pathToFile = pathToFile,
        byteSize = byteSize,
        totalByteSize = totalByteSize,
        status = status
    )
}

/**
 * isEpisodeUnavailable defaults to false, and the TV show conversion relies on that default, so
 * every episode it builds is marked available. A missing image falls back to the show banner, and
 * a null looksWatched counts as not watched.
 */
fun EpisodeDownload.copyAsEpisodeDetailsState(
    isEpisodeUnavailable: Boolean = false
): EpisodeDetailsItemState {
    return EpisodeDetailsItemState(
        tvShowId = tvShowId,
        id = id,
        imageUrl = imageUrl ?: tvShowBannerUrl,
        title = title,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        description = description,
        looksWatched = looksWatched ?: false,
        progress = progressPercentage.orZero(),
        progressIsShowing = progress > 30000L,
        date = TimeUtils.getShortMonthDateString(date),
        duration = TimeUtils.getHourMin(duration),
        isDownloaded = isDownloaded,
        isEpisodeUnavailable = isEpisodeUnavailable,
        downloadId = downloadId,
        pathToFile = pathToFile,
        byteSize = byteSize,
        totalByteSize = totalByteSize,
        status = status
    )
}

fun TvShowDownload.copyAsTvShowDetailsState(): TvShowDetailsState {
    // This is null when the show has no episodes at all. In that case the episode list is empty,
    // and the selected season, recent info and banner are all null.
    val downloadEpisode = getRecentEpisode() ?: getAllEpisodes().firstOrNull()

    // The season is matched by number. If no season matches, downloadedEpisodes stays null, and
    // each later step has its own fallback for that.
    val downloadedEpisodes = seasonsDownload
        .firstOrNull { season ->
            downloadEpisode != null && season.number == downloadEpisode.seasonNumber
        }?.episodesDownload

    val lastWatchedEpisode = getLastWatchedEpisode()

    // seasonsCount holds the result of getSeasonSize for the watched season, or 1 when that
    // returns null. Without a watched episode, the default LastWatchedState is used.
    val lastWatchedState = lastWatchedEpisode?.let { watchedEpisode ->
        LastWatchedState(
            lastWatchedSeasonNumber = watchedEpisode.seasonNumber.toString(),
            lastWatchedEpisodeNumber = watchedEpisode.episodeNumber.toString(),
            seasonsCount = (getSeasonSize(watchedEpisode.seasonNumber) ?: 1).toString(),
            isShowing = true
        )
    } ?: LastWatchedState()

    val episodes = downloadedEpisodes
        ?.map { it.copyAsEpisodeDetailsState() }
        .orEmpty()

    // With no matching season, the button falls back to Download.
    val downloadSeasonButtonState = downloadedEpisodes?.toSeasonButtonState()
        ?: DownloadSeasonButtonState.Download

    val moreEpisodesState = MoreEpisodesState(
        selectedSeasonNumber = downloadEpisode?.seasonNumber,
        seasonIsWatched = downloadedEpisodes?.all { it.looksWatched ?: false } == true,
        buttonSeasonState = downloadSeasonButtonState,
        seasons = seasons,
        episodes = episodes
    )

    val info = PlayableInfoState(
        title = title,
        description = description,
        year = "$releaseYear",
        imdb = "$imdbRating",
        imdbVotes = imdbVotes,
        isFavorite = isFavorite,
        ageRating = ageRating,
        userRating = userRating,
        writer = writer,
        cast = cast,
        director = director,
        genres = genres,
        audio = audio.joinToString(separator = ", "),
        trailerUrl = trailerUrl
    )

    return TvShowDetailsState(
        tvShowId = id,
        seasonsCount = seasons.size,
        ageRating = ageRating,
        lastWatchedState = lastWatchedState,
        recentEpisodeInfo = downloadEpisode?.copyAsRecentEpisodeInfo(),
        bannerState = downloadEpisode?.copyAsPlayableBannerState(bannerUrl),
        playableInfoState = info,
        moreEpisodesState = moreEpisodesState
    )
}

fun Episode.copyAsRecentEpisodeInfo(): RecentEpisodeInfo {
    return RecentEpisodeInfo(
        episodeId = id,
        recentEpisodeNumber = episodeNumber.toString(),
        recentSeasonNumber = seasonNumber.toString(),
        recentTitle = title
    )
}

/**
 * The banner follows the movie rules, except that progressIsShowing is derived only from progress
 * > 30000 and not from a stored flag. The remaining time shows only when progress is started, the
 * minute count is nonzero and the episode is not finished.
 */
fun Episode.copyAsPlayableBannerState(bannerUrl: String?): PlayableBannerState {
    val showProgress = progress > 30000L

    val progressWatchTimeMinutes = TimeUtils.millsToMins(duration - progress)
    val progressWatchTimeHours = TimeUtils.getHourMin(duration - progress)

    return PlayableBannerState(
        imageBanner = bannerUrl,
        timeRemaining = if (showProgress && progressWatchTimeMinutes != 0 && !isFinished) {
            progressWatchTimeHours
        } else null,
        progressPercentage = progressPercentage,
        progressIsShowing = showProgress
    )
}

/**
 * The order of checks decides ties. An empty list gives Downloaded, since all() is true. A list of
 * two downloaded episodes and one that can be downloaded gives Download. Downloading is chosen
 * only when something is not downloaded and nothing can be downloaded.
 */
fun List<EpisodeDownload>.toSeasonButtonState(): DownloadSeasonButtonState {
    return when {
        all { it.isDownloaded } -> DownloadSeasonButtonState.Downloaded
        any { it.isAbleToDownload } -> DownloadSeasonButtonState.Download
        else -> DownloadSeasonButtonState.Downloading
    }
}
