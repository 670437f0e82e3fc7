/*
 * Joins the movie, episode and sport event download lists into one list, in that order, keeping
 * duplicates; the body makes no suspending call and changes no input.
 */
package io.norvaza.core.viewmodel

import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload

private suspend fun fetchDownloadsStatus(
        movies : List<MovieDownload>,
        tvShows : List<EpisodeDownload>,
        sportEvents : List<SportEventDownload>) = movies + tvShows + sportEvents
