/*
 * Groups three read-only strings with three Context-taking calls: one returns an app name and two
 * navigate.
 */
package io.norvaza.core.di.actions.tv

import android.content.Context

interface TvLoginScreenAction {
    val domainUrl: String
    val fallbackDomainUrl: String
    val versionName: String

    fun getAppName(context: Context): String

    fun goToProfiles(context: Context)

    fun goToFakeScreen(context: Context)
}
