/*
 * Converts download entities for movies, TV shows, episodes and sport events into their Compose
 * models, and flattens a TV show's seasons into one list of episodes. Every converter passes
 * constructor arguments by position, so their order has to follow the Compose class constructors.
 * If two neighbouring values have the same type and are swapped, the code still compiles.
 */
package io.norvaza.downloads.utils

import io.norvaza.data.copyAsSeasonDownloads
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.enumes.AgeRating
import io.norvaza.downloads.model.compose.EpisodeDownloadCompose
import io.norvaza.downloads.model.compose.MovieDownloadCompose
import io.norvaza.downloads.model.compose.SportEventDownloadCompose
import io.norvaza.downloads.model.compose.TvShowDownloadCompose

/**
 * Copies twelve fields in constructor order. Progress and the two byte sizes are passed as they
 * are, with no recalculation.
 */
internal fun MovieDownload.copyAsMovieDownloadCompose(): MovieDownloadCompose {
    return MovieDownloadCompose(
        id, title, imageUrl, bannerUrl, progress,
        progressPercentage, ageRating, downloadId, pathToFile, byteSize, totalByteSize, status
    )
}

/**
 * Seasons are converted by copyAsSeasonDownloads; the other five values are copied unchanged.
 */
internal fun TvShowDownload.copyAsTvShowDownloadCompose(): TvShowDownloadCompose {
    return TvShowDownloadCompose(
        id,
        title,
        imageUrl,
        bannerUrl,
        ageRating,
        seasons.copyAsSeasonDownloads()
    )
}

/**
 * Gives the episodes in season order, then in each season's own order, and an empty season list
 * gives an empty list. The list is rebuilt on every access, because this is a getter with no
 * stored value.
 */
internal val TvShowDownloadCompose.allEpisodes: List<EpisodeDownload>
    get() = seasonsDownload.flatMap {
        it.episodesDownload
    }

/**
 * The show's id, title and banner come from the episode itself.
 */
internal fun EpisodeDownload.copyAsEpisodeDownloadCompose(): EpisodeDownloadCompose {
    // The argument after tvShowBannerUrl, the age rating, is always none here.
    return EpisodeDownloadCompose(
        title, tvShowId, seasonNumber, episodeNumber, id, imageUrl, progress,
        progressPercentage, tvShowTitle, tvShowBannerUrl, AgeRating.NO_RATING,
        downloadId, pathToFile, byteSize, totalByteSize, status
    )
}

internal fun SportEventDownload.copyAsSportEventDownloadCompose(): SportEventDownloadCompose {
    // The age rating is always none. The arguments after it stay positional.
    return SportEventDownloadCompose(
        id, title, imageUrl, progress, progressPercentage,
        ageRating = AgeRating.NO_RATING, downloadId, pathToFile, byteSize, totalByteSize, status
    )
}
