/*
 * Implements GoToConcreteChangelogAction by handing the context, the version string and the
 * new-changelog flag unchanged to NavigationUtils.gotoConcreteChangelog.
 */
package io.norvaza.playberry.di.action

import android.content.Context

import io.norvaza.core.di.actions.general.GoToConcreteChangelogAction
import io.norvaza.playberry.utils.objects.NavigationUtils

import javax.inject.Inject

class GoToConcreteChangelogActionImpl @Inject constructor() : GoToConcreteChangelogAction {
    override fun navigate(context: Context, version: String, isNewChangelog: Boolean) =
        NavigationUtils.gotoConcreteChangelog(context, version, isNewChangelog)
}
