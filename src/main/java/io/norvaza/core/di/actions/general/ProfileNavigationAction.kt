/*
 * Groups navigation entry points for the profile flow and exposes a version name. Each entry point
 * takes the Context to navigate from, and the home, about-profile and changelog calls carry extra
 * flags or ids.
 */
package io.norvaza.core.di.actions.general

import android.content.Context
import io.norvaza.core.enums.AppCategory
import io.norvaza.data.enumes.AgeRating

interface ProfileNavigationAction {
    val versionName: String

    /**
     * Every parameter but context has a default, so a bare call navigates home with no category,
     * no shared content, AgeRating.NO_RATING and a non-trial account.
     */
    fun navigateToHome(
        context: Context,
        appCategory: AppCategory? = null,
        isShare: Boolean = false,
        movieId: String? = null,
        tvShowId: String? = null,
        ageRating: AgeRating = AgeRating.NO_RATING,
        isTrialAccount: Boolean = false,
    )

    fun navigateToLiveTvPlayer(
        context: Context,
        liveTvId: String,
    )

    fun navigateToCurrentChangelog(
        context: Context,
        isAutoStartLiveTv: Boolean,
        autoStartLiveTvId: String?,
    )

    fun navigateToChooseProfile(context: Context)
    fun navigateToCreateProfile(context: Context)
    fun navigateToAboutProfile(context: Context, shouldBack: Boolean = false)
    fun navigateToProfileDetails(context: Context)
    fun navigateToProfileAvatars(context: Context)
}
