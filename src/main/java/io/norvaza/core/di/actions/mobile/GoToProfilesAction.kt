/*
 * Declares profile navigation in which every argument but context has a default, so a bare call is
 * a launch that goes home with profile id 1 and nothing shared.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context
import io.norvaza.data.enumes.AgeRating

interface GoToProfilesAction {
    fun goToProfiles(
        context: Context,
        isLaunch: Boolean = true,
        isGoHome: Boolean = true,
        shouldBack: Boolean = false,
        profileId: Int = 1,
        isShare: Boolean = false,
        movieId: String? = null,
        tvShowId: String? = null,
        ageRating: AgeRating? = null,
    )
}
