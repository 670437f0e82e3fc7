/*
 * Gives shared code an injectable way to open this app's profiles screen. It hands the caller's
 * navigation flags, the profile id and the optional shared movie, TV show and age rating to
 * NavigationUtils.goToProfilesScreen.
 */
package io.norvaza.playberry.di.action

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToProfilesAction
import io.norvaza.data.enumes.AgeRating
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class GoToProfilesActionImpl @Inject constructor() : GoToProfilesAction {
    /**
     * movieId, tvShowId and ageRating may be null, and this method passes them on without checking
     * them.
     */
    override fun goToProfiles(
        context: Context,
        isLaunch: Boolean,
        isGoHome: Boolean,
        shouldBack: Boolean,
        profileId: Int,
        isShare: Boolean,
        movieId: String?,
        tvShowId: String?,
        ageRating: AgeRating?
    ) {
        // Passes the arguments on by name to the profiles screen.
        NavigationUtils.goToProfilesScreen(
            context = context,
            isGoHome = isGoHome,
            shouldBack = shouldBack,
            profileId = profileId,
            isShare = isShare,
            movieId = movieId,
            tvShowId = tvShowId,
            ageRating = ageRating
        )
    }
}
