/*
 * Routes profile-related navigation to NavigationUtils. Its main logic is in navigateToHome, which
 * decides whether a shared link opens a movie, a TV show or the home screen. versionName is a
 * fixed string kept apart from the identical one in the phone login actions.
 */
package io.norvaza.playberry.di.action

import android.content.Context
import io.norvaza.core.di.actions.general.ProfileNavigationAction
import io.norvaza.core.enums.AppCategory
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.AgeRating
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class ProfileNavigationActionImpl @Inject constructor() : ProfileNavigationAction {
    override val versionName: String
        get() = "1.4.1"

    override fun navigateToCreateProfile(context: Context) {
    }

    override fun navigateToChooseProfile(context: Context) {
    }

    override fun navigateToProfileDetails(context: Context) {
    }

    override fun navigateToProfileAvatars(context: Context) {
    }

    override fun navigateToAboutProfile(
        context: Context,
        shouldBack: Boolean,
    ) {
    }

    override fun navigateToCurrentChangelog(
        context: Context,
        isAutoStartLiveTv: Boolean,
        autoStartLiveTvId: String?,
    ) {
        NavigationUtils.gotoCurrentChangelog(context)
    }

    override fun navigateToLiveTvPlayer(
        context: Context,
        liveTvId: String,
    ) {
    }

    /**
     * Branch order matters. When isShare is true, a non-null movieId is tried first. Each elvis
     * falls through only when the let before it yields null, so a null movieId tries tvShowId, and
     * both null opens home. For example, isShare = true, movieId = null and tvShowId = "42" opens
     * that TV show.
     */
    override fun navigateToHome(
        context: Context,
        appCategory: AppCategory?,
        isShare: Boolean,
        movieId: String?,
        tvShowId: String?,
        ageRating: AgeRating,
        isTrialAccount: Boolean
    ) {
        if (isShare) {
            movieId?.let {
                // The Movie holds only the id, an empty title and the passed age rating, and every
                // other field keeps its default.
                val movie =
                    Movie(
                        id = it,
                        title = "",
                        ageRating = ageRating,
                    )
                // isTrialAccount is passed as isContentUnavailable, so a trial account opens the
                // shared title marked unavailable. isShareAction is always true on this path.
                NavigationUtils.gotoMovie(
                    context = context,
                    movie = movie,
                    isContentUnavailable = isTrialAccount,
                    isShareAction = true,
                )
            } ?: tvShowId?.let {
                // The TvShow is built the same way as the Movie, from the id, an empty title and
                // the age rating.
                val tvShow =
                    TvShow(
                        id = it,
                        title = "",
                        ageRating = ageRating,
                    )
                NavigationUtils.gotoTvShow(
                    context = context,
                    tvShow = tvShow,
                    isContentUnavailable = isTrialAccount,
                    isShareAction = true,
                )
            } ?: NavigationUtils.gotoHome(context = context)
        } else {
            // When isShare is false, the method always goes home, whatever ids or age rating are
            // passed.
            NavigationUtils.gotoHome(
                context = context,
            )
        }
    }
}
