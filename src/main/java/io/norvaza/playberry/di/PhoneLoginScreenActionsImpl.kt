/*
 * Gives the login screen this app's id, its two config URLs and its two exits, one to profiles and
 * one to the fake screen.
 */
package io.norvaza.playberry.di

import android.content.Context
import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.playberry.utils.objects.NavigationUtils
import javax.inject.Inject

class PhoneLoginScreenActionsImpl @Inject constructor() : PhoneLoginScreenActions {
    override fun getApplicationId(): String = "tv.playberry.android"

    /**
     * Both domain URLs append the application id to a fixed prefix and then pass the result
     * through WebServiceSetting.url, so changing getApplicationId changes both URLs.
     */
    override fun getDomainUrl(): String = WebServiceSetting.url(DOMAIN_URL_VALUE + getApplicationId())

    override fun getFallbackDomainUrl(): String = WebServiceSetting.url(FALLBACK_DOMAIN_URL_VALUE + getApplicationId())

    override fun navigateToProfiles(context: Context) {
        // Only context and isGoHome are named here, so every other profile-screen argument takes
        // its default.
        NavigationUtils.goToProfilesScreen(
            context = context,
            isGoHome = false
        )
    }

    override fun navigateToFakeScreen(context: Context) {
        NavigationUtils.gotoLinkActivity(
            context = context
        )
    }

    companion object {
        private const val DOMAIN_URL_VALUE = "https://www.config-host.example/reseller/"
        private const val FALLBACK_DOMAIN_URL_VALUE = "https://fallback-host.example/tvlink/"
    }
}
