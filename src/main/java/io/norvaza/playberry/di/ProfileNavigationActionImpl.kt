/*
 * Decides where a profile flow lands: a shared link opens the shared movie or TV show page,
 * anything else goes home, and a changelog request opens the current changelog.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.general.ProfileNavigationAction
import io.norvaza.core.enums.AppCategory
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.AgeRating
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class ProfileNavigationActionImpl @Inject constructor() : ProfileNavigationAction {
    override fun navigateToHome(
        context: Context,
        appCategory: AppCategory?,
        isShare: Boolean,
        movieId: String?,
        tvShowId: String?,
        ageRating: AgeRating,
        isTrialAccount: Boolean
    ) {
        // The movie id wins when both ids are set, and a share with neither id falls back to home.
        if (isShare) {
            when {
                movieId != null -> {
                    // The Movie is built from only the id, an empty title and the age rating, so
                    // the page gets a minimal object; the TV show branch builds its TvShow the
                    // same way and passes the same trailing true.
                    NavigationUtils.gotoMovie(
                        context,
                        Movie(movieId, "", ageRating = ageRating),
                        isTrialAccount,
                        true
                    )
                }
                tvShowId != null -> {
                    NavigationUtils.gotoTvShow(
                        context,
                        TvShow(tvShowId, "", ageRating = ageRating),
                        isTrialAccount,
                        true
                    )
                }
                else -> NavigationUtils.gotoHome(context)
            }
        } else {
            NavigationUtils.gotoHome(context)
        }
    }

    override fun navigateToCreateProfile(context: Context) {}

    override fun navigateToProfileAvatars(context: Context) {}

    override fun navigateToProfileDetails(context: Context) {}

    override fun navigateToChooseProfile(context: Context) {}

    override fun navigateToAboutProfile(context: Context, shouldBack: Boolean) {}

    override fun getVersionName(): String = "1.3.7"

    override fun navigateToLiveTvPlayer(context: Context, liveTvId: String) {
    }

    override fun navigateToCurrentChangelog(
        context: Context,
        isAutoStartLiveTv: Boolean,
        autoStartLiveTvId: String?
    ) {
        // Both live TV auto-start arguments are ignored, and only the context reaches
        // gotoCurrentChangelog.
        NavigationUtils.gotoCurrentChangelog(context)
    }
}
