/*
 * Sends requests to open detail screens for movies, TV shows and channels to the matching
 * NavigationUtils call. Each entity and its unavailability flag are passed through unchanged. TV
 * shows have a second route, used when the screen is opened from downloads, which calls a separate
 * navigation method.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToDetailsAction
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class GoToDetailsActionImpl @Inject constructor() : GoToDetailsAction {
    override fun goToMovieDetails(context: Context, movie: Movie, isContentUnavailable: Boolean) {
        NavigationUtils.gotoMovie(context, movie, isContentUnavailable)
    }

    override fun goToTvShowDetails(context: Context, tvShow: TvShow, isContentUnavailable: Boolean) {
        NavigationUtils.gotoTvShow(context, tvShow, isContentUnavailable)
    }

    override fun goToTvShowDetailsFromDownloads(
        context: Context,
        tvShow: TvShow,
        isContentUnavailable: Boolean
    ) {
        // Differs from goToTvShowDetails only in which navigation method receives the call.
        NavigationUtils.gotoTvShowFromDownloads(context, tvShow, isContentUnavailable)
    }

    override fun goToChannelDetails(context: Context, liveTv: LiveTv, isContentUnavailable: Boolean) {
        NavigationUtils.gotoChannelDetails(context, liveTv, isContentUnavailable)
    }
}
