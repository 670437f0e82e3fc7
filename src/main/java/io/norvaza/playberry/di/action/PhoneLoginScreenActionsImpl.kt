/*
 * Gives the phone login module this app's identity and navigation hooks. It holds a fixed version
 * name and application id, and builds two domain URLs from private constants plus that id. It
 * reads the app name from resources and routes to the profiles and link screens through
 * NavigationUtils.
 */
package io.norvaza.playberry.di.action

import android.content.Context
import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.playberry.R
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class PhoneLoginScreenActionsImpl @Inject constructor() : PhoneLoginScreenActions {
    override val versionName: String
        get() = "1.4.1"
    override val applicationId: String
        get() = "tv.playberry.android"
    /**
     * Both URLs append applicationId to their base constant and pass the result through
     * WebServiceSetting.url, so changing applicationId changes both.
     */
    override val domainUrl: String
        get() = WebServiceSetting.url(DOMAIN_URL_VALUE + applicationId)
    override val fallbackDomainUrl: String
        get() = WebServiceSetting.url(FALLBACK_DOMAIN_URL_VALUE + applicationId)

    /**
     * A null context yields an empty string instead of null.
     */
    override fun getAppName(context: Context?) = context?.getString(R.string.app_name).orEmpty()

    /**
     * Only isGoHome is set here, so every other goToProfilesScreen argument keeps its default.
     */
    override fun navigateToProfiles(context: Context) {
        NavigationUtils.goToProfilesScreen(
            context = context,
            isGoHome = false,
        )
    }

    override fun navigateToFakeScreen(context: Context) {
        NavigationUtils.gotoLinkActivity(context)
    }

    companion object {
        private const val DOMAIN_URL_VALUE = "https://www.alpha-store.example/reseller/"
        private const val FALLBACK_DOMAIN_URL_VALUE = "https://beta-store.example/tvlink/"
    }
}
