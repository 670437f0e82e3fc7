package io.norvaza.core.di.actions.mobile

import android.content.Context

/**
 * What the login screens need from the app: its identity, the domain lookup URLs and the screens
 * that follow a login.
 */
interface PhoneLoginScreenActions {
    val versionName: String
    val applicationId: String
    val domainUrl: String
    val fallbackDomainUrl: String

    fun getAppName(context: Context?): String

    fun navigateToProfiles(context: Context)

    fun navigateToFakeScreen(context: Context)
}
