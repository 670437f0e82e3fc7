/*
 * Opens the profiles screen by forwarding every argument to NavigationUtils.goToProfilesScreen in
 * the same order.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.mobile.GoToProfilesAction
import io.norvaza.data.enumes.AgeRating
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class GoToProfilesActionImpl @Inject constructor() : GoToProfilesAction {
    override fun goToProfiles(
        context: Context,
        isLaunch: Boolean,
        isGoHome: Boolean,
        shouldBack: Boolean,
        profileId: Int,
        isShare: Boolean,
        movieId: String?,
        tvShowId: String?,
        ageRating: AgeRating?,
    ) {
        // Arguments are passed by position, so the parameter order of goToProfilesScreen must
        // match this one. Swapping two of the Booleans would still compile but would change
        // behaviour.
        NavigationUtils.goToProfilesScreen(
            context,
            isLaunch,
            isGoHome,
            shouldBack,
            profileId,
            isShare,
            movieId,
            tvShowId,
            ageRating,
        )
    }
}
