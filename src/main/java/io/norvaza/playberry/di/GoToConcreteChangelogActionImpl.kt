/*
 * Opens the changelog screen for one version by passing the context, the version and the
 * new-changelog flag unchanged to NavigationUtils.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.general.GoToConcreteChangelogAction
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class GoToConcreteChangelogActionImpl @Inject constructor() : GoToConcreteChangelogAction {
    override fun navigate(context: Context, version: String, isNewChangelog: Boolean) {
        NavigationUtils.gotoConcreteChangelog(context, version, isNewChangelog)
    }
}
