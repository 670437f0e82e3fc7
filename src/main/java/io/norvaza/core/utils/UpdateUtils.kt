/*
 * Starts Play in-app immediate updates and compares app versions. updateWithPlayStore asks the
 * Play update manager for update info asynchronously and launches the immediate flow only when an
 * update is available and allowed. Any exception while creating the manager or launching the flow
 * is logged and hands control to playMarketCallback. A failed info request is retried once when
 * shouldRetry is true. shouldUpdate and versionCompare compare versions as sequences of integer
 * parts, taken from AppVersion objects or from dotted strings.
 */
package io.norvaza.core.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.norvaza.data.entity.AppVersion

object UpdateUtils {

    /**
     * Passed to startUpdateFlowForResult, so the activity receives the update flow's result under
     * this code.
     */
    private const val REQUEST_CODE = 69

    @Suppress("DEPRECATION")
    fun updateWithPlayStore(
        activity: Activity,
        shouldRetry: Boolean = true,
        playMarketCallback: (() -> Unit)? = null,
        changeInitialCallback: (() -> Unit)? = null
    ) {
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(activity)
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener {
                    try {
                        // When no update can be started, neither callback runs;
                        // changeInitialCallback always fires before the flow is launched.
                        if (it.canUpdate) {
                            changeInitialCallback?.invoke()
                            appUpdateManager.startUpdateFlowForResult(
                                it,
                                AppUpdateType.IMMEDIATE,
                                activity,
                                REQUEST_CODE
                            )
                        }
                    } catch (exception: Exception) {
                        CrashlyticsUtils.logException(exception)
                        playMarketCallback?.invoke()
                    }
                }
                .addOnFailureListener {
                    // The retry passes false, so there is at most one extra attempt, and failures
                    // of the info request never invoke playMarketCallback.
                    if (shouldRetry) updateWithPlayStore(activity, false, playMarketCallback, changeInitialCallback)
                    CrashlyticsUtils.logException(it)
                }
        } catch (exception: Exception) {
            CrashlyticsUtils.logException(exception)
            playMarketCallback?.invoke()
        }
    }

    /**
     * Zero-padding makes [1,2] against [1,2,0] compare as [1,2,0] against [1,2,0], so the result
     * is false; the ordering itself comes from AppVersion.compareTo.
     */
    fun shouldUpdate(latestVersion: AppVersion, currentVersion: AppVersion): Boolean {
        // Pad the shorter version with zeros so both have the same number of digits
        var latestVer = latestVersion
        var currentVer = currentVersion
        when {
            latestVer.versionDigits.size < currentVer.versionDigits.size -> {
                val newDigits = mutableListOf<Int>()
                repeat(currentVer.versionDigits.size) {
                    newDigits.add(if (it in latestVer.versionDigits.indices) latestVer.versionDigits[it] else 0)
                }
                latestVer = AppVersion(newDigits)
            }
            latestVer.versionDigits.size > currentVer.versionDigits.size -> {
                val newDigits = mutableListOf<Int>()
                repeat(latestVer.versionDigits.size) {
                    newDigits.add(if (it in currentVer.versionDigits.indices) currentVer.versionDigits[it] else 0)
                }
                currentVer = AppVersion(newDigits)
            }
        }
        return latestVer.compareTo(currentVer) > 0
    }

    /**
     * Both conditions are required, because the flow is always started as IMMEDIATE.
     */
    private val AppUpdateInfo.canUpdate: Boolean
        get() = updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

    /**
     * Returns 1 when v1 is newer, -1 when older and 0 when equal. An empty v2 returns 1 before v1
     * is checked, and a non-numeric part makes toInt throw NumberFormatException. Example: "1.10"
     * against "1.9" stops at index 1, and 10 > 9 gives 1.
     */
    fun versionCompare(v1: String, v2: String): Int {

        if (v2.isEmpty()) return 1
        if (v1.isEmpty()) return -1
        if (v1.isEmpty() && v2.isEmpty()) return 0

        val vals1: IntArray = v1.split(".").map { it.toInt() }.toIntArray()
        val vals2: IntArray = v2.split(".").map { it.toInt() }.toIntArray()
        var i = 0

        if (vals1.contentEquals(vals2)) return 0

        // The loop can only index up to the shorter array's size.
        val length = if (vals1.size > vals2.size) vals2.size else vals1.size

        // set index to first non-equal ordinal or length of shortest version string
        while (i < length && vals1[i] == vals2[i]) {
            i++
        }
        // compare first non-equal ordinal number
        return if (i < length) {
            // When one array is a prefix of the other, the longer one wins, so "1.2" against
            // "1.2.3" gives -1.
            if (vals1[i] > vals2[i]) 1 else if (vals1[i] < vals2[i]) -1 else 0
        } else vals1.size.compareTo(vals2.size)
    }
}
