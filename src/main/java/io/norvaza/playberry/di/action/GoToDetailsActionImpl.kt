/*
 * Routes detail-screen requests for movies, TV shows and live TV channels to the matching
 * NavigationUtils call. Each call passes the content item and the unavailable-content flag, plus
 * the touch coordinates except when coming from downloads.
 */
package io.norvaza.playberry.di.action

import android.content.Context

import io.norvaza.core.di.actions.mobile.GoToDetailsAction
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.playberry.utils.objects.NavigationUtils

import javax.inject.Inject

class GoToDetailsActionImpl @Inject constructor() : GoToDetailsAction {
    /**
     * The coordinates are passed as named arguments after the positional ones; goToTvShowDetails
     * follows the same pattern.
     */
    override fun goToMovieDetails(
        context: Context,
        movie: Movie,
        isContentUnavailable: Boolean,
        touchXCoordinate: Float,
        touchYCoordinate: Float,
    ) = NavigationUtils.gotoMovie(
        context,
        movie,
        isContentUnavailable,
        touchXCoordinate = touchXCoordinate,
        touchYCoordinate = touchYCoordinate
    )

    override fun goToTvShowDetails(
        context: Context,
        tvShow: TvShow,
        isContentUnavailable: Boolean,
        touchXCoordinate: Float,
        touchYCoordinate: Float,
    ) = NavigationUtils.gotoTvShow(
        context,
        tvShow,
        isContentUnavailable,
        touchXCoordinate = touchXCoordinate,
        touchYCoordinate = touchYCoordinate
    )

    /**
     * Unlike the other three methods, this one takes no touch coordinates and has a block body, so
     * it returns Unit rather than the NavigationUtils result.
     */
    override fun goToTvShowDetailsFromDownloads(
        context: Context,
        tvShow: TvShow,
        isContentUnavailable: Boolean,
    ) {
        NavigationUtils.gotoTvShowFromDownloads(context, tvShow, isContentUnavailable)
    }

    /**
     * Here all five values are passed by position, so their order must match the parameter order
     * of gotoChannelDetails.
     */
    override fun goToChannelDetails(
        context: Context,
        liveTv: LiveTv,
        isContentUnavailable: Boolean,
        touchXCoordinate: Float,
        touchYCoordinate: Float,
    ) = NavigationUtils.gotoChannelDetails(context, liveTv, isContentUnavailable, touchXCoordinate, touchYCoordinate)
}
