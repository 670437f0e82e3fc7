/*
 * Declares navigation to the changelog for a version string, flagged as new or not.
 */
package io.norvaza.core.di.actions.general

import android.content.Context

interface GoToConcreteChangelogAction {

    fun navigate(context: Context, version: String, isNewChangelog: Boolean)
}
