/*
 * Implements the phone settings action contract by forwarding each call to app-side helpers.
 * Network-type changes go into the shared DataUsageUtils.mobileNetworkType field. Download cleanup
 * and pausing become one-off WorkManager requests, and navigation goes to NavigationUtils with
 * flags that select the profiles-screen mode. The class keeps no state besides the fixed
 * appVersion string.
 */
package io.norvaza.playberry.di

import android.content.Context

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.data.entity.Credentials
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.playberry.background.workers.DeleteNotFinishedDownloadsWorker
import io.norvaza.playberry.background.workers.PauseAllDownloadsWorker
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.utils.objects.DataUsageUtils
import io.norvaza.playberry.utils.objects.NavigationUtils

import javax.inject.Inject

class PhoneSettingsActionImpl @Inject constructor() : PhoneSettingsAction {
    override val appVersion: String = "1.4.1"

    /**
     * Writes the same shared field as updateMobileNetworkType below, so whichever of the two runs
     * last wins.
     */
    override fun updateDataUsageUtilsNetworkType(mobileNetworkType: MobileNetworkType) {
        DataUsageUtils.mobileNetworkType = mobileNetworkType
    }

    /**
     * Sets the flag only when the given context is a MainActivity; any other context, such as an
     * application context, makes this a no-op.
     */
    override fun updateHomeScreenCategories(context: Context) {
        (context as? MainActivity)?.isUpdateCategories = true
    }

    /**
     * Enqueues a single unnamed work request, so calling this twice queues two separate runs; if
     * applicationContext is null, nothing is scheduled.
     */
    override fun deleteUnfinishedDownloads(context: Context) {
        context.applicationContext?.let { appContext ->
            WorkManager.getInstance(appContext)
                .beginWith(OneTimeWorkRequest.Builder(DeleteNotFinishedDownloadsWorker::class.java).build())
                .enqueue()
        }
    }

    override fun pauseAllDownloads(context: Context) {
        context.applicationContext?.let { appContext ->
            WorkManager.getInstance(appContext)
                .beginWith(OneTimeWorkRequest.Builder(PauseAllDownloadsWorker::class.java).build())
                .enqueue()
        }
    }

    override fun updateMobileNetworkType(mobileNetworkType: MobileNetworkType) {
        DataUsageUtils.mobileNetworkType = mobileNetworkType
    }

    override fun goToLogin(context: Context, m3uLink: String?, credentials: Credentials?) =
        NavigationUtils.gotoLogin(context, m3uLink, credentials)

    override fun goToHome(context: Context) = NavigationUtils.goToProfilesScreen(context, isGoHome = true)

    /**
     * Shares goToProfilesScreen with goToHome and editProfile; only the flags passed distinguish
     * the three entry points.
     */
    override fun createProfile(context: Context) =
        NavigationUtils.goToProfilesScreen(context, false, createProfileFromSettings = true)

    override fun editProfile(context: Context, profileId: Int) =
        NavigationUtils.goToProfilesScreen(
            context,
            false,
            editProfileFromSettings = true,
            editProfileId = profileId,
        )

    override fun goToAuthOnTv(context: Context) = NavigationUtils.goToAuthOnTv(context)
    override fun goToRecentChangelogs(context: Context) = NavigationUtils.goToRecentChangelogs(context)
    override fun goToSpeedTest(context: Context) = NavigationUtils.gotoSpeedTest(context)
}
