/*
 * Navigation contract for opening movie, TV show and channel details screens, which feature
 * modules call without knowing the screens themselves.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context

import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

/**
 * Opens the details screens. touchX and touchY are where the item was touched.
 */
interface GoToDetailsAction {
    fun goToMovieDetails(
        requireContext: Context,
        movie: Movie,
        isTrialAccount: Boolean,
        touchX: Float,
        touchY: Float,
    )

    fun goToTvShowDetails(
        requireContext: Context,
        tvShow: TvShow,
        isTrialAccount: Boolean,
        touchX: Float,
        touchY: Float,
    )

    /**
     * Unlike the other three methods, this takes no touch position, so the caller has no touched
     * point to pass.
     */
    fun goToTvShowDetailsFromDownloads(
        context: Context,
        tvShow: TvShow,
        isTrialAccount: Boolean,
    )

    fun goToChannelDetails(
        requireContext: Context,
        channel: LiveTv,
        isTrialAccount: Boolean,
        touchX: Float,
        touchY: Float,
    )
}
