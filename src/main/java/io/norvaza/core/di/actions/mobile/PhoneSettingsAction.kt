/*
 * Gathers the phone settings operations and the app version. They cover navigation to the speed
 * test, recent changelogs, login, auth on TV, home and profile creation or editing, along with
 * download pausing and cleanup, a home category refresh and two separate setters that take the
 * same MobileNetworkType.
 */
package io.norvaza.core.di.actions.mobile

import android.content.Context
import io.norvaza.data.entity.Credentials
import io.norvaza.data.enumes.MobileNetworkType

interface PhoneSettingsAction {
    fun goToSpeedTest(context: Context)
    fun goToRecentChangelogs(context: Context)
    fun createProfile(context: Context)

    fun goToAuthOnTv(context: Context)

    val appVersion: String

    fun goToLogin(context: Context, m3uLink: String?, credentials: Credentials?)
    fun deleteUnfinishedDownloads(context: Context)

    fun editProfile(context: Context, profileId: Int)

    fun updateMobileNetworkType(mobileNetworkType: MobileNetworkType)

    fun updateDataUsageUtilsNetworkType(mobileNetworkType: MobileNetworkType)

    fun updateHomeScreenCategories(context: Context)

    fun goToHome(context: Context)

    fun pauseAllDownloads(context: Context)
}
